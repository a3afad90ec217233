// Stand-in for the RippleBackground widget (com.skyfishjy:ripple-background, not served): a plain
// RelativeLayout holding its children; the ripple animation is not drawn.
package com.skyfishjy.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleBackground extends RelativeLayout {
    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopRippleAnimation() {
    }
}
