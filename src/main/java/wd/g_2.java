package wd;

import java.util.function.Supplier;

/** Builds the application component once, from its supplier, on first request. */
public final class g_2 implements yd.b_2 {

    private final Supplier<Object> supplier;
    private volatile Object component;

    public g_2(Supplier<Object> supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object d() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = supplier.get();
                }
            }
        }
        return component;
    }
}
