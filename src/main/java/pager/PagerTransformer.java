package pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Page transformer of the backdrop sliders: pages fade as they move off centre. */
public final class PagerTransformer implements ViewPager.PageTransformer {
    public final int caseId;

    public PagerTransformer(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
