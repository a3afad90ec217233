/*
 * Inflates the speed-test screen layout and builds its SpeedTestBinding from views found in a
 * fixed order. It fails with an exception that names the first missing view. The shared INSTANCE
 * serves as a one-argument function from LayoutInflater to binding, and viewId holds the ID under
 * search at each step.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.SortAlertBoxBinding;
import app.ui.binding.SpeedTestBinding;
import app.util3.app.CoreUtils;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import com.velbevel.iptvxtreamplayer.R;
import app.util.ViewBindings;

public final class SpeedTestBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final SpeedTestBindingInflater INSTANCE = new SpeedTestBindingInflater(1, SpeedTestBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivitySpeedTestBinding;", 0);

    public SpeedTestBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        LayoutInflater layoutInflater = (LayoutInflater)value;
        CoreUtils.checkParameterNotNull(layoutInflater, "p0");
        // With a null parent and attachToRoot false, the returned root stands alone, and every
        // lookup below searches inside it.
        View root = layoutInflater.inflate(R.layout.activity_speed_test, null, false);
        // viewId is set to each ID before its lookup, so whichever null check fails leaves viewId
        // pointing at that view.
        int viewId = R.id.barSpeed;
        // The found view is cast to ImageView, so a different view type under this ID throws
        // ClassCastException instead of reaching the null check.
        ImageView barSpeed = (ImageView)ViewBindings.findChildView(root, R.id.barSpeed);
        if (barSpeed != null) {
            viewId = R.id.downText;
            TextView downText = (TextView)ViewBindings.findChildView(root, R.id.downText);
            if (downText != null) {
                viewId = R.id.download;
                LinearLayout download = (LinearLayout)ViewBindings.findChildView(root, R.id.download);
                if (download != null) {
                    viewId = R.id.graphChart;
                    LinearLayout graphChart = (LinearLayout)ViewBindings.findChildView(root, R.id.graphChart);
                    if (graphChart != null) {
                        viewId = R.id.includeAdLayout;
                        View includeAdLayout = ViewBindings.findChildView(root, R.id.includeAdLayout);
                        if (includeAdLayout != null) {
                            // The ad include is wrapped in IncludeLayoutBinding only after its own
                            // null check passes.
                            IncludeLayoutBinding includeAdLayoutBinding = IncludeLayoutBinding.bind(includeAdLayout);
                            viewId = R.id.includeAppBar;
                            View includeAppBar = ViewBindings.findChildView(root, R.id.includeAppBar);
                            if (includeAppBar != null) {
                                // The app-bar include uses the header binding of
                                // SortAlertBoxBinding, the same binding the back-up screen uses
                                // for its app bar.
                                SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(includeAppBar);
                                viewId = R.id.ping;
                                LinearLayout ping = (LinearLayout)ViewBindings.findChildView(root, R.id.ping);
                                if (ping != null) {
                                    viewId = R.id.pingText;
                                    TextView pingText = (TextView)ViewBindings.findChildView(root, R.id.pingText);
                                    if (pingText != null) {
                                        viewId = R.id.testButton;
                                        Button testButton = (Button)ViewBindings.findChildView(root, R.id.testButton);
                                        if (testButton != null) {
                                            viewId = R.id.uplText;
                                            TextView uplText = (TextView)ViewBindings.findChildView(root, R.id.uplText);
                                            if (uplText != null) {
                                                viewId = R.id.upload;
                                                LinearLayout upload = (LinearLayout)ViewBindings.findChildView(root, R.id.upload);
                                                if (upload != null) {
                                                    // Constructor order: the root, the bar image, the
                                                    // download text, the graph container, the two
                                                    // include bindings, the ping text, the test button
                                                    // and the upload text.
                                                    return new SpeedTestBinding(root, barSpeed, downText, graphChart, includeAdLayoutBinding, appBarBinding, pingText, testButton, uplText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only through a failed lookup. For example, a layout missing uplText leaves
        // viewId at R.id.uplText, and that view's resource name is appended to the message.
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
