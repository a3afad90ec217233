/*
 * Shows a channel's catch-up programmes one day at a time. initViews wires the header and the
 * observers, reads "stream_id" from the extras and launches fetchCatchUpCoroutine in the view
 * model's scope. The view model's epgListings and dateList LiveData then report back through
 * CatchUpObserverLambda. filterListingsByDate rebuilds the adapter from epgListings, keeping the
 * entries whose start string contains the chosen date, and uses the streamId and popUpHelper held
 * in this activity's fields.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.EpgListing;
import com.velbevel.iptvxtreamplayer.viewmodels.CatchUpViewModel;

import app.library.actions.FetchCatchUpCoroutineKt;

import app.solnevex.StreamOptionsMenu;

import java.util.ArrayList;

import app.reflect.KClassFactory;

import ui.ActivityProducer;
import ui.ExtrasProducer;
import app.ui.CatchUpBindingFactory;
import app.ui.CatchUpClickListener;
import app.ui.CatchUpObserverLambda;
import app.ui.CatchUpPlayListener;
import app.ui.LiveDataObserver;
import app.ui.BaseActivity2;

import app.ui.adapters.CatchUpAdapter;

import app.ui.binding.ActivityCatchUpBinding;
import app.ui.binding.SortAlertBoxBinding;

public final class CatchUpActivity extends BaseActivity2 {
    public static int requestCode;
    public final ViewModelLazy viewModel = new ViewModelLazy(KClassFactory.getOrCreate(CatchUpViewModel.class), new ActivityProducer(this, 5), new ActivityProducer(this, 4), new ExtrasProducer(this, 17));

    public CatchUpAdapter epgAdapter;
    public StreamOptionsMenu popUpHelper;
    /**
     * Starts empty so a missing extra can be detected by length alone.
     */
    public String streamId = "";
    public final ArrayList allListings = new ArrayList();
    /**
     * The complete fetched list. filterListingsByDate reads from it and never changes it.
     */
    public ArrayList epgListings = new ArrayList();

    /**
     * The date most recently chosen, which is also the text shown in the header's date view.
     */
    public String selectedDate;
    /** The archive's days (categories whose id is the date "yyyy-MM-dd") and the day shown. */
    public final ArrayList categoryList = new ArrayList();
    public CategoryModel currentCategory;

    public CatchUpActivity() {
        super(3, CatchUpBindingFactory.INSTANCE);
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void observeViewModel() {
        ((CatchUpViewModel) viewModel.getValue()).epgListings.observe(this, new LiveDataObserver(3, new CatchUpObserverLambda(this, 0)));
        ((CatchUpViewModel) viewModel.getValue()).dateList.observe(this, new LiveDataObserver(3, new CatchUpObserverLambda(this, 1)));
    }

    @Override
    public final void initViews() {
        ActivityCatchUpBinding b = (ActivityCatchUpBinding) getBinding();
        // include_header as SortAlertBoxBinding.bindHeader stores it: ivAdd is the back arrow,
        // tvDate the title, ivBack the add button, llAdd the date layout.
        SortAlertBoxBinding header = b.appBar;
        ((TextView) header.tvDate).setText(R.string.catch_up);
        com.bumptech.glide.c_2.L((View) header.ivBack, true);
        View dateLayout = (LinearLayout) header.llAdd;
        com.bumptech.glide.c_2.o0(dateLayout, true);
        dateLayout.setOnClickListener(new CatchUpClickListener(this, 0));
        ((ImageView) header.ivAdd).setOnClickListener(new CatchUpClickListener(this, 1));
        // The observers are registered before the fetch is launched below.
        observeViewModel();

        Bundle extras = this.getIntent().getExtras();
        String string = extras != null ? extras.getString("stream_id") : null;
        // A null extras bundle and a missing key both become the empty id.
        this.streamId = string == null ? "" : string;
        // With an empty id, no fetch is launched and the screen closes.
        if (this.streamId.length() == 0) {
            finish();
        } else {
            CatchUpViewModel catchUpViewModel = (CatchUpViewModel) viewModel.getValue();
            String streamID = this.streamId;
            // The view model and the id are copied into locals so the coroutine lambda captures
            // fixed values.
            com.bumptech.glide.c_2.U(d_2.o(catchUpViewModel), (scope, continuation) -> FetchCatchUpCoroutineKt.fetchCatchUpCoroutine(catchUpViewModel, streamID, (kotlin.coroutines.Continuation) continuation));
            ActivityCatchUpBinding b2 = (ActivityCatchUpBinding) getBinding();

            // The layout manager is set only when a fetch was started, since the screen otherwise
            // finishes.
            LinearLayoutManager mLayoutManagerLive = new LinearLayoutManager(this);
            b2.recyclerView.setLayoutManager(mLayoutManagerLive);
        }
    }

    /**
     * Matching is by substring on the start string. A start such as "yyyy-MM-dd HH:mm:ss" matches
     * when it contains the date. A null start becomes "", which matches only an empty date, and an
     * empty date matches every listing.
     */
    public final void filterListingsByDate(String date) {
        // Calling this first hides any no-data layout left from an earlier empty day before the
        // new result is checked.
        this.showLoading(true);
        ArrayList fltered = new ArrayList();

        ArrayList data = epgListings;
        this.selectedDate = date;
        ((TextView) ((ActivityCatchUpBinding) this.getBinding()).appBar.llDateTime).setText(date);

        for (EpgListing element : (ArrayList<EpgListing>) data) {
            String start = element.getStart();
            if (start == null) {
                start = "";
            }

            if (start.contains(date)) {
                fltered.add(element);
            }
        }

        // The match replaces the adapter, so the list always matches the header date. An empty
        // match also shows the no-data layout.
        String streamID = this.streamId;
        StreamOptionsMenu popupHelper = this.popUpHelper;

        // A fresh adapter is built on every call rather than updating the old one.
        this.epgAdapter = new CatchUpAdapter(this, streamID, fltered, popupHelper, new CatchUpPlayListener(this));
        ((ActivityCatchUpBinding) this.getBinding()).recyclerView.setAdapter(this.epgAdapter);
        if (fltered.isEmpty()) {
            ((ActivityCatchUpBinding) this.getBinding()).noDataView.first.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The no-data layout is always hidden. show=true hides the progress container and shows
     * the list and the date layout.
     */
    public final void showLoading(boolean show) {
        // Reads the no-data, progress, list and date views from one binding.
        ActivityCatchUpBinding b = (ActivityCatchUpBinding) getBinding();
        View llNoInternet = b.noDataView.first;
        llNoInternet.setVisibility(View.GONE);
        com.bumptech.glide.c_2.L(b.progressBar.progressBarLayout, show);
        com.bumptech.glide.c_2.o0(b.recyclerView, show);
        com.bumptech.glide.c_2.o0((View) b.appBar.llAdd, show);
    }
}
