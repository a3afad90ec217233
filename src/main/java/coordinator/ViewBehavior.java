package coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * CoordinatorLayout behavior under the names FabButton uses: dependsOn(child, dependency) and
 * onDependencyChanged(parent, child, dependency).
 */
public abstract class ViewBehavior extends CoordinatorLayout.Behavior<View> {
    public abstract boolean dependsOn(View child, View dependency);

    public abstract boolean onDependencyChanged(CoordinatorLayout parent, View child, View dependency);

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependsOn(child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return onDependencyChanged(parent, child, dependency);
    }
}
