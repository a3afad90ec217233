package app.ui;

import com.velbevel.iptvxtreamplayer.activities.CatchUpActivity;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.viewmodels.CatchUpViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The catch-up screen's observers: case 0 takes the archived listings (null after a failed
 * request: an empty list and the no-data view), case 1 the days they fall on (the date dialog's
 * list) and shows the day of the programme on now.
 */
public final class CatchUpObserverLambda implements Function1<Object, Unit> {
    public final CatchUpActivity activity;
    public final int caseId;

    public CatchUpObserverLambda(CatchUpActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public Unit invoke(Object value) {
        if (caseId == 0) {
            activity.epgListings = value instanceof ArrayList ? (ArrayList) value : new ArrayList();
            com.bumptech.glide.c_2.o0(((app.ui.binding.ActivityCatchUpBinding) activity.getBinding()).noDataView.first, activity.epgListings.isEmpty());
            return Unit.INSTANCE;
        }
        ArrayList<CategoryModel> days = (ArrayList<CategoryModel>) value;
        activity.categoryList.clear();
        activity.categoryList.addAll(days);
        CategoryModel day = CatchUpViewModel.today(days, activity.epgListings);
        if (day != null) {
            activity.currentCategory = day;
            activity.filterListingsByDate(day.getCategoryId());
        }
        return Unit.INSTANCE;
    }
}
