package profiles;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.EnterActivity;
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui2.LoginFragment;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DebugTmpTest {
    @Test
    public void debug() throws Exception {
        StubServer.start();
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        System.out.println("DBG fragment=" + f);
        LoginFragment lf = (LoginFragment) f;
        System.out.println("DBG binding=" + lf.binding);
        Flow.type(activity, R.id.etName, "Home");
        Flow.type(activity, R.id.etP1, "demo");
        Flow.type(activity, R.id.etP2, "wrong");
        Flow.type(activity, R.id.etP3, StubServer.baseUrl());
        LogViewModel vm = (LogViewModel) lf.viewModelLazy.getValue();
        System.out.println("DBG model name=" + vm.userModel.getName() + " p1=" + vm.userModel.getP1() + " p3=" + vm.userModel.getP3());
        Flow.click(activity, R.id.buttonPositive);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("DBG entries=" + vm.entries + " index=" + vm.index + " result=" + vm.resultLiveData.getValue() + " err=" + vm.errorLiveData.getValue());
        System.out.println("DBG toasts=" + ShadowToast.shownToastCount() + " last=" + Flow.lastToast());
    }
}
