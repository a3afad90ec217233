/*
 * Shows a person's details from a parcelable passed in the launching intent. onCreate inflates the
 * layout and binds every required view into one binding object, failing at the first missing view
 * and naming its resource. It then hides or loads the banner ads depending on a TV flag in the
 * preferences, and fills in the name, known-for text, gender and profile image from the
 * parcelable. Finally it observes the view model's personInfo and loadingState, and asks the view
 * model to fetch details for the person's id. The binding field must be set before getBinding is
 * called, because getBinding throws otherwise.
 */
package com.velbevel.iptvxtreamplayer.tmdb.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import actions.FetchCastDetails;

import adapters.StringListAdapter;

import app.ads.AdBanner;

import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.PersonInfoContentBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.person.PersonInfoCallback;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastModel;
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel;
import com.google.android.play.core.appupdate.b_2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.playerui.app.ClickHandler;

import app.prefs.AppPreferences;

import app.ui.BaseActivity;
import ui.ExtrasProducer;
import app.ui.LiveDataObserver;
import ui.ActivityProducer;

import app.util.CollectionUtils;

/**
 * Activity for displaying detailed information about a cast member, including their profile image, name,
 * known-for department and gender. Uses TMDBCastModel for cast data and Picasso for image loading.
 */
public final class PersonCastInfoActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled from the "model" intent extra in onCreate. When the extra is absent it stays null,
     * and both the UI fill and the detail fetch are skipped.
     */
    public TMDBCastModel castModel;
    /**
     * Assigned once in onCreate after every required view is found. Read it through getBinding,
     * which fails on access before then.
     */
    public SortAlertBoxBinding binding;
    /**
     * Resolved on the first getValue call and reused afterwards, so both observers and the fetch
     * request work on the same MovieSeriesViewModel.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MovieSeriesViewModel.class), new ActivityProducer(this, 9), new ActivityProducer(this, 8), new ExtrasProducer(this, 19));

    /**
     * Returns the binding, or throws Kotlin's uninitialized-property exception naming "binding" if
     * onCreate has not assigned it yet.
     */
    public final SortAlertBoxBinding getBinding() {
        SortAlertBoxBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Initializes the activity, setting up the cast details UI and fetching cast data.
     *
     * @param savedInstanceState The saved instance state bundle, or null if none.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        CollectionUtils.prepareActivity(this);
        onCreateBase(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent; the root is attached later by setContentView.
        View view = layoutInflater.inflate(R.layout.activity_person_cast_info, null, false);

        // Binds the required views; the first missing one is reported with its resource name.
        SortAlertBoxBinding activityBinding = null;
        // These two values record where the lookup currently stands, so the failure message can
        // name the first view that was not found.
        View missingParent = view;
        int missingId = R.id.cardPoster;
        // Any break leaves activityBinding null, which the check after the block turns into an
        // exception.
        bind:
        {
            CardView cardPoster = (CardView) ViewBindings.findChildViewById(view, R.id.cardPoster);
            if (cardPoster == null) break bind;
            missingId = R.id.castRecyclerView;
            RecyclerView castRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.castRecyclerView);
            if (castRecyclerView == null) break bind;
            missingId = R.id.details;
            View detailsView = ViewBindings.findChildViewById(view, R.id.details);
            if (detailsView == null) break bind;

            // Lookups from here to the details binding search inside the details view, so that
            // view becomes the parent used to resolve the failing resource name.
            missingParent = detailsView;
            missingId = R.id.layoutRating;
            // The rating layout and the next few views are only checked for presence; no reference
            // to them is kept.
            if ((LinearLayout) ViewBindings.findChildViewById(detailsView, R.id.layoutRating) == null) break bind;
            missingId = R.id.llDateOfBirth;
            if ((LinearLayout) ViewBindings.findChildViewById(detailsView, R.id.llDateOfBirth) == null) break bind;
            // The details root is cast to LinearLayout, so a different root type there would throw
            // ClassCastException.
            LinearLayout detailsLayout = (LinearLayout) detailsView;
            missingId = R.id.llGender;
            if ((LinearLayout) ViewBindings.findChildViewById(detailsView, R.id.llGender) == null) break bind;
            missingId = R.id.llKnownFor;
            if ((LinearLayout) ViewBindings.findChildViewById(detailsView, R.id.llKnownFor) == null) break bind;
            missingId = R.id.llName;
            if ((LinearLayout) ViewBindings.findChildViewById(detailsView, R.id.llName) == null) break bind;
            missingId = R.id.llPlaceOfBirth;
            if ((LinearLayout) ViewBindings.findChildViewById(detailsView, R.id.llPlaceOfBirth) == null) break bind;
            missingId = R.id.ratingBar;
            if ((RatingBar) ViewBindings.findChildViewById(detailsView, R.id.ratingBar) == null) break bind;
            missingId = R.id.tvDateOfBirth;
            TextView tvDateOfBirth = (TextView) ViewBindings.findChildViewById(detailsView, R.id.tvDateOfBirth);
            if (tvDateOfBirth == null) break bind;
            missingId = R.id.tvGender;
            TextView tvGender = (TextView) ViewBindings.findChildViewById(detailsView, R.id.tvGender);
            if (tvGender == null) break bind;
            missingId = R.id.tvKnownFor;
            TextView tvKnownFor = (TextView) ViewBindings.findChildViewById(detailsView, R.id.tvKnownFor);
            if (tvKnownFor == null) break bind;
            missingId = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(detailsView, R.id.tvName);
            if (tvName == null) break bind;
            missingId = R.id.tvNameText;
            TextView tvNameText = (TextView) ViewBindings.findChildViewById(detailsView, R.id.tvNameText);
            if (tvNameText == null) break bind;
            missingId = R.id.tvPlaceOfBirth;
            TextView tvPlaceOfBirth = (TextView) ViewBindings.findChildViewById(detailsView, R.id.tvPlaceOfBirth);
            if (tvPlaceOfBirth == null) break bind;
            PersonInfoContentBinding detailsBinding = new PersonInfoContentBinding(detailsLayout, tvDateOfBirth, tvGender,
                    tvKnownFor, tvName, tvNameText, tvPlaceOfBirth);

            // The remaining views are direct children of the inflated root again.
            missingParent = view;
            missingId = R.id.includeAdLayout;
            View adLayoutView = ViewBindings.findChildViewById(view, R.id.includeAdLayout);
            if (adLayoutView == null) break bind;
            // The included ad layout is bound by its own binding class, which performs its own
            // child lookups.
            IncludeLayoutBinding adLayoutBinding = IncludeLayoutBinding.bind(adLayoutView);
            missingId = R.id.includeAppBar;
            View appBarView = ViewBindings.findChildViewById(view, R.id.includeAppBar);
            if (appBarView == null) break bind;
            SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(appBarView);
            missingId = R.id.itemRatingBar;
            RatingBar itemRatingBar = (RatingBar) ViewBindings.findChildViewById(view, R.id.itemRatingBar);
            if (itemRatingBar == null) break bind;
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar == null) break bind;
            missingId = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
            if (tvDescription == null) break bind;
            missingId = R.id.tvPoster;
            ImageView tvPoster = (ImageView) ViewBindings.findChildViewById(view, R.id.tvPoster);
            if (tvPoster == null) break bind;
            activityBinding = new SortAlertBoxBinding((ConstraintLayout) view, cardPoster, castRecyclerView, detailsBinding,
                    adLayoutBinding, appBarBinding, itemRatingBar, progressBar, tvDescription, tvPoster, 0);
        }
        if (activityBinding == null) {
            // For example, if tvGender is absent, missingId holds R.id.tvGender and missingParent
            // is the details view, so the message ends with that view's resource name.
            String resourceName = missingParent.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = activityBinding;
        // rootView is the ConstraintLayout that was inflated above.
        setContentView((ConstraintLayout) getBinding().rootView);

        // Sets up the top and bottom banner ads; both are hidden when running on TV.
        RelativeLayout adLayoutTop = (RelativeLayout) ((IncludeLayoutBinding) getBinding().llAdd).adViewTop;
        RelativeLayout adLayoutBottom = (RelativeLayout) ((IncludeLayoutBinding) getBinding().llAdd).adViewBottom;
        SharedPreferences sharedPref = AppPreferences.preferences;
        // A missing preferences object or a missing key counts as not running on TV, so the ads
        // are loaded in that case.
        if (sharedPref != null && sharedPref.getBoolean("isAppRunningInTV", false)) {
            if (adLayoutTop != null) adLayoutTop.setVisibility(View.GONE);
            if (adLayoutBottom != null) adLayoutBottom.setVisibility(View.GONE);
        } else {
            // Top ad
            if (adLayoutTop != null) adView = AdBanner.loadBanner(this, adLayoutTop);
            // Bottom ad
            if (adLayoutBottom != null) adView = AdBanner.loadBanner(this, adLayoutBottom);
        }

        // Retrieves the cast model parcelable.
        if (b_2.B()) {
            // When b_2.B() is true, the typed getParcelableExtra overload is used; otherwise the
            // untyped one is used with a cast. A null intent gives a null castModel.
            Intent intent = getIntent();
            this.castModel = intent != null ? intent.getParcelableExtra("model", TMDBCastModel.class) : null;
        } else {
            Intent intent = getIntent();
            this.castModel = intent != null ? (TMDBCastModel) intent.getParcelableExtra("model") : null;
        }
        // Populates UI.
        if (this.castModel != null) {
            ((TextView) ((SortAlertBoxBinding) getBinding().llDateTime).tvDate).setText(this.castModel.getName());
            ((PersonInfoContentBinding) getBinding().ivBack).tvName.setText(this.castModel.getName());
            // The known-for text is only set for a non-empty department; otherwise the layout's
            // own text stays in place.
            if (this.castModel.getKnown_for_department() != null && !this.castModel.getKnown_for_department().isEmpty()) {
                String knownFor = this.castModel.getKnown_for_department();
                ((PersonInfoContentBinding) getBinding().ivBack).tvKnownFor.setText(knownFor == null ? "" : knownFor);
            }

            // The profile path is appended to a fixed image base URL. Nothing is loaded when the
            // path is null or empty.
            String string = this.castModel.getProfile_path();
            if (string != null && string.length() != 0) {
                loadProfileImage("https://image.tmdb.org/t/p/w200/" + this.castModel.getProfile_path());
            }
            // setGender is called even when getGender returns null; it handles the null case
            // itself.
            setGender(this.castModel.getGender());
        }
        ((RecyclerView) getBinding().ivAdd).setLayoutManager(new LinearLayoutManager(this, 0, false));
        ((MovieSeriesViewModel) this.viewModel.getValue()).personInfo.observe(this, new LiveDataObserver(26, new PersonInfoCallback(this, 0)));
        ((MovieSeriesViewModel) this.viewModel.getValue()).loadingState.observe(this, new LiveDataObserver(26, new PersonInfoCallback(this, 1)));
        ((ImageView) ((SortAlertBoxBinding) getBinding().llDateTime).ivAdd).setOnClickListener(new ClickHandler(this, 18));

        // Requests the cast member's details.
        if (this.castModel != null) {
            // A null id is sent as 0, so the fetch still runs with that value.
            MovieSeriesViewModel movieSeriesViewModel = (MovieSeriesViewModel) this.viewModel.getValue();
            Integer id = this.castModel.getId();
            int castId = id != null ? id.intValue() : 0;
            com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(movieSeriesViewModel),
                    new FetchCastDetails(movieSeriesViewModel, castId, null));
        }
    }

    /**
     * Loads and displays the cast member's profile image using Picasso, with a placeholder fallback.
     *
     * @param profile The profile image URL to load; nothing is loaded when null or empty.
     */
    public final void loadProfileImage(String profile) {
        // Any exception from the drawable lookup or from Picasso is printed and swallowed, which
        // leaves the poster view unchanged.
        try {
            Unit unit;
            if (profile == null || profile.length() == 0) {
                return;
            }
            // The same placeholder is shown while the image loads and if the load fails.
            Drawable placeholder = ContextCompat.getDrawable(this, R.drawable.placeholder);
            if (placeholder != null) {
                com.squareup.picasso.Picasso.get().load(profile)
                        .placeholder(placeholder).error(placeholder)
                        .into((ImageView) getBinding().tvTitle);
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            // When the placeholder drawable cannot be resolved, the image is loaded without a
            // placeholder or error image.
            if (unit == null) {
                com.squareup.picasso.Picasso.get().load(profile).into((ImageView) getBinding().tvTitle);
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    /**
     * Populates the RecyclerView with the entries of a comma-separated string.
     *
     * @param string The comma-separated string; nothing is shown when null or empty.
     */
    public final void setKnownForList(String string) {
        // An empty input returns early, so any adapter already set on the recycler stays in place.
        if (string == null || string.length() == 0) {
            return;
        }
        // Splits the string on every comma, keeping empty parts.
        Pattern pattern = Pattern.compile(",");
        // The pattern matches a literal comma. Parts are not trimmed, so "Acting, Directing" gives
        // "Acting" and " Directing".
        Matcher matcher = pattern.matcher(string);
        List parts;
        // A string with no comma becomes a one-item list holding the whole string.
        if (!matcher.find()) {
            parts = CollectionUtils.singletonList(string.toString());
        } else {
            // Each loop pass adds the text between the previous match end and the current match
            // start. Empty parts are kept, so "Acting,,Directing" yields "Acting", "" and
            // "Directing".
            ArrayList splitParts = new ArrayList<>(10);
            int start = 0;
            do {
                splitParts.add(string.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            // The text after the last comma is added as the final part, so "a," yields "a" and "".
            splitParts.add(string.subSequence(start, string.length()).toString());
            parts = splitParts;
        }
        // The parts go through an array and a fixed list, then into a new ArrayList that the
        // adapter receives.
        String[] items = (String[]) ((Collection) parts).toArray(new String[0]);
        Collection collection = (Collection) CollectionUtils.asList(Arrays.copyOf(items, items.length));
        ArrayList arrayList = new ArrayList<>(collection);
        StringListAdapter adapter = new StringListAdapter(this, arrayList);
        ((RecyclerView) getBinding().ivAdd).setAdapter(adapter);
    }

    /**
     * Displays the cast member's gender as "Male" or "Female" based on a nullable integer.
     *
     * @param gender The gender code (2 for male, anything else including null for female).
     */
    public final void setGender(Integer gender) {
        String gender2;
        // Only a non-null value of 2 selects the male string. Every other value, including null, 0
        // and 1, selects the female string.
        if (gender != null && gender.intValue() == 2) {
            gender2 = getString(R.string.male);
        } else {
            gender2 = getString(R.string.female);
        }
        ((PersonInfoContentBinding) getBinding().ivBack).tvGender.setText(gender2);
    }
}
