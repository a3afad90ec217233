package z3;

import android.app.Application;

import java.util.function.Supplier;

import app.di.Injector;
import app.ui.AppComponent;

/** Merged supplier; case 17 supplies the application component of owner (the Application). */
public final class c_2 implements Supplier<Object> {

    public final Object owner;
    public final int caseId;

    public c_2(Object owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public Object get() {
        Injector.init((Application) owner);
        return new AppComponent();
    }
}
