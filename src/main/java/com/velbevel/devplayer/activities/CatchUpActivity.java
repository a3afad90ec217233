package com.velbevel.devplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.models.EpgListing;
import com.velbevel.devplayer.viewmodels.CatchUpViewModel;

import logging.ErrorLogger;

import utils.AppUtils;
import utils.ViewExtensionsKt;

import handlers.MessageHandler;

import popup.PopUpHelper;

import coroutines.EpgFetchCoroutine;

import java.util.ArrayList;

import reflect.Reflection;

import base.ViewModelStoreLambda;
import base.ActivityLambda;
import base.CatchUpBindingFactory;
import base.CatchUpClickListener;
import base.CatchUpObserverLambda;
import base.CatchUpPlayListener;
import base.LiveDataObserver;
import base.BaseViewBindingActivity;

import adapters.EpgAdapter;

import databinding.ActivityCatchUpBinding;
import databinding.Header;

/**
 * Catch-up screen for one stream. It fetches that stream's EPG listings and shows the ones for the
 * date the user picks.
 */
public final class CatchUpActivity extends BaseViewBindingActivity {
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getKotlinClass(CatchUpViewModel.class), new ViewModelStoreLambda(this, 9), new ViewModelStoreLambda(this, 8), new ActivityLambda(this, 4));

    public EpgAdapter epgAdapter;
    public PopUpHelper popUpHelper;
    public String streamId = "";
    public final ArrayList allListings = new ArrayList();
    /**
     * filterListingsByDate reads whatever list this field holds at the moment it runs.
     */
    public ArrayList epgListings = new ArrayList();

    public String selectedDate;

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
        Header header = b.header;
        ViewExtensionsKt.hide(header.logo, true);
        ViewExtensionsKt.hide((ImageView) header.searchIcon, true);
        ViewExtensionsKt.hide((ImageView) header.menuIcon, true);
        View dateLayout = header.dateLayout;
        ViewExtensionsKt.show(dateLayout, true);
        dateLayout.setOnClickListener(new CatchUpClickListener(this, 0));
        header.backButton.setOnClickListener(new CatchUpClickListener(this, 1));

        Bundle extras = this.getIntent().getExtras();
        String string = extras != null ? extras.getString("stream_id") : null;
        // A missing extras bundle and a missing "stream_id" key both become "", so one length
        // check covers both cases.
        this.streamId = string == null ? "" : string;
        // With an empty id, no fetch is launched and the recycler view never gets a layout
        // manager.
        if (this.streamId.length() == 0) {
            h.b();
        } else {
            CatchUpViewModel catchUpViewModel = (CatchUpViewModel) viewModel.getValue();
            String streamID = this.streamId;
            AppUtils.launch(d_2.M(catchUpViewModel), new EpgFetchCoroutine(catchUpViewModel, streamID, null));
            ActivityCatchUpBinding b2 = (ActivityCatchUpBinding) getBinding();

            LinearLayoutManager mLayoutManagerLive = new LinearLayoutManager(1);
            b2.recyclerView.setLayoutManager(mLayoutManagerLive);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshLayout(((ActivityCatchUpBinding) this.getBinding()).rootLayout, null);
    }

    /**
     * A listing is kept when its raw start text contains the date string, so the date must be in
     * the same format as start.
     */
    public final void filterListingsByDate(String date) {
        // Passing true here hides the progress container and shows the list and the date layout.
        this.showLoading(true);
        ArrayList fltered = new ArrayList();

        ArrayList data = epgListings;
        this.selectedDate = date;
        ((ActivityCatchUpBinding) this.getBinding()).header.dateText.setText(ErrorLogger.formatDisplayDate(date));

        for (EpgListing element : (ArrayList<EpgListing>) data) {
            String start = element.getStart();
            // A null start becomes "" and so never matches a non-empty date.
            if (start == null) {
                start = "";
            }

            if (MessageHandler.contains(start, date, false)) {
                fltered.add(element);
            }
        }

        // An empty result leaves the current adapter in place. Only a non-empty match replaces it,
        // while the header text has already changed to the new date.
        if (!fltered.isEmpty()) {
            String streamID = this.streamId;
            PopUpHelper popupHelper = this.popUpHelper;

            this.epgAdapter = new EpgAdapter(this, streamID, fltered, popupHelper, new CatchUpPlayListener(this));
            ((ActivityCatchUpBinding) this.getBinding()).recyclerView.setAdapter(this.epgAdapter);
        }
    }

    /**
     * The no-internet layout is always hidden. show=true hides the progress container and shows
     * the list and the date layout.
     */
    public final void showLoading(boolean show) {
        ActivityCatchUpBinding b = (ActivityCatchUpBinding) getBinding();
        LinearLayout llNoInternet = (LinearLayout) b.noInternetInclude.noInternetLayout;
        llNoInternet.setVisibility(View.GONE);
        ViewExtensionsKt.hide(b.progressInclude.progressContainer, show);
        ViewExtensionsKt.show(b.recyclerView, show);
        ViewExtensionsKt.show(b.header.dateLayout, show);
    }
}
