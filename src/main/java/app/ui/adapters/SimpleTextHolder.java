/*
 * Holds a title view and an outer layout found by id in the row view. The Kotlin checks throw at
 * construction if either id is missing, so both fields are non-null once built.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleTextHolder extends RecyclerView.ViewHolder {

    public final LinearLayout outerLayout;
    public final TextView titleView;

    public SimpleTextHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById<TextView>(R.id.tvTitle)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.ll_outer);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById<LinearLayout>(R.id.ll_outer)");
        this.outerLayout = (LinearLayout) findViewById2;
    }
}
