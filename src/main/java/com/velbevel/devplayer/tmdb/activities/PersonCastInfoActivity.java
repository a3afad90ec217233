/*
 * Shows details for one cast member passed in the launching intent under "model": name, known-for
 * department, profile image and gender. onCreate inflates the layout, checks each required view by
 * ID and throws a NullPointerException naming any that is missing, then builds the binding
 * objects. It fills the views from the model, subscribes two observers to the
 * MovieSeriesViewModel's castDetails and loadingState, and launches a MovieInfoJob with the cast
 * member's id. getBinding may only be used after onCreate has set the binding. onResume passes the
 * two ad containers to loadAds.
 */
package com.velbevel.devplayer.tmdb.activities;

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
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.velbevel.devplayer.tmdb.models.TMDBCastModel;
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel;
import com.velbevel.iptvxtreamplayer.R;
import com.google.android.play.core.appupdate.b_2;
import com.squareup.picasso.Picasso;

import utils.AppUtils;

import text.StringSplitter;

import listeners.ClickListener;

import tasks.MovieInfoJob;

import common.UnitValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import observers.MovieObserver;

import databinding.AppBarBinding;
import databinding.DetailsBinding;
import databinding.PersonCastInfoBinding;

import base.ActivityLambda;
import base.BaseActivity2;
import base.LiveDataObserver;
import base.ViewModelFactoryLambda;

import adapters.CastAdapter;

import compat.Drawables;
import compat.Sync;

import reflect.ClassReflection;

public final class PersonCastInfoActivity extends BaseActivity2 {

    /**
     * Set once in onCreate, and read through getBinding, which throws while this is still null.
     */
    public PersonCastInfoBinding binding;
    public final ViewModelLazy viewModel;
    public TMDBCastModel castModel;
    /**
     * Fallback id for the info job when the model carries no id.
     */
    public static final int defaultId = 0;

    public PersonCastInfoActivity() {
        super();

        // ViewModelLazy does not create the ViewModel here; it builds it from these producers on
        // the first getValue and returns that same instance afterwards.
        ViewModelFactoryLambda factoryProducer = new ViewModelFactoryLambda(this, 6);
        this.viewModel = new ViewModelLazy(ClassReflection.kotlinClass(MovieSeriesViewModel.class),
                new ViewModelFactoryLambda(this, 7), factoryProducer, new ActivityLambda(this, 18));
    }

    public final PersonCastInfoBinding getBinding() {
        PersonCastInfoBinding personCastInfoBinding = this.binding;
        if (personCastInfoBinding != null) {
            return personCastInfoBinding;
        }
        // The helper reports the uninitialized property; the throw after it gives this path the
        // ending the compiler requires.
        AppUtils.throwUninitializedProperty("binding");
        throw null;
    }

    /**
     * A null or empty URL does nothing. Any exception from loading is printed and swallowed, so a
     * bad URL leaves the poster as it was.
     */
    public final void loadProfileImage(String imageUrl) {
        try {
            if (!(imageUrl == null || imageUrl.length() == 0)) {
                Object lock = Sync.LOCK;
                Drawable placeholder = Drawables.getDrawable(this, R.drawable.placeholder);
                // A null result marks that the placeholder drawable could not be found, which
                // selects the plain load below.
                UnitValue result = null;
                if (placeholder != null) {
                    Picasso.get().load(imageUrl).placeholder(placeholder).error(placeholder).into(getBinding().tvPoster);
                    result = UnitValue.INSTANCE;
                }
                if (result == null) {
                    Picasso.get().load(imageUrl).into(getBinding().tvPoster);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty string leaves the list's adapter unchanged; otherwise the text is split on
     * commas and the pieces become the adapter's items.
     */
    public final void setupKnownForList(String knownFor) {
        if (!(knownFor == null || knownFor.length() == 0)) {
            StringSplitter splitter = new StringSplitter(",");
            List<String> split = splitter.split(knownFor);
            Object[] array = split.toArray(new String[0]);
            String[] items = (String[]) array;
            ArrayList<String> knownForList = new ArrayList<>(d_2.Y(Arrays.copyOf(items, items.length)));
            CastAdapter adapter = new CastAdapter(this, knownForList);
            getBinding().castRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Only the code 2 gives the male text; any other value, including null, gives the female text,
     * so 1 or null both show female.
     */
    public final void showGender(Integer genderCode) {
        String genderText =
                (genderCode != null && genderCode == 2) ? getString(R.string.male) : getString(R.string.female);
        getBinding().details.tvGender.setText(genderText);
    }

    private static NullPointerException missingView(View root, int id) {
        // getResourceName throws Resources.NotFoundException if the id does not exist, instead of
        // this exception being returned.
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        b_2.b0(this);
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent; setContentView attaches it later.
        View view = layoutInflater.inflate(R.layout.activity_person_cast_info, null, false);

        // Optional view, may be missing from the layout
        ConstraintLayout adGroup = (ConstraintLayout) e_2.z(view, R.id.adGroup);

        // The poster card is only required to exist; it is not kept in the binding.
        if ((CardView) e_2.z(view, R.id.cardPoster) == null) {
            throw missingView(view, R.id.cardPoster);
        }
        RecyclerView castRecyclerView = (RecyclerView) e_2.z(view, R.id.castRecyclerView);
        if (castRecyclerView == null) {
            throw missingView(view, R.id.castRecyclerView);
        }
        View detailsView = e_2.z(view, R.id.details);
        if (detailsView == null) {
            throw missingView(view, R.id.details);
        }

        // Views inside the included details layout
        if ((LinearLayout) e_2.z(detailsView, R.id.layoutRating) == null) {
            throw missingView(detailsView, R.id.layoutRating);
        }
        if ((LinearLayout) e_2.z(detailsView, R.id.llDateOfBirth) == null) {
            throw missingView(detailsView, R.id.llDateOfBirth);
        }
        // The included details root must be a LinearLayout, or this cast throws
        // ClassCastException.
        LinearLayout detailsRoot = (LinearLayout) detailsView;
        if ((LinearLayout) e_2.z(detailsView, R.id.llGender) == null) {
            throw missingView(detailsView, R.id.llGender);
        }
        if ((LinearLayout) e_2.z(detailsView, R.id.llKnownFor) == null) {
            throw missingView(detailsView, R.id.llKnownFor);
        }
        if ((LinearLayout) e_2.z(detailsView, R.id.llName) == null) {
            throw missingView(detailsView, R.id.llName);
        }
        if ((LinearLayout) e_2.z(detailsView, R.id.llPlaceOfBirth) == null) {
            throw missingView(detailsView, R.id.llPlaceOfBirth);
        }
        if ((RatingBar) e_2.z(detailsView, R.id.ratingBar) == null) {
            throw missingView(detailsView, R.id.ratingBar);
        }
        TextView tvDateOfBirth = (TextView) e_2.z(detailsView, R.id.tvDateOfBirth);
        if (tvDateOfBirth == null) {
            throw missingView(detailsView, R.id.tvDateOfBirth);
        }
        TextView tvGender = (TextView) e_2.z(detailsView, R.id.tvGender);
        if (tvGender == null) {
            throw missingView(detailsView, R.id.tvGender);
        }
        TextView tvKnownFor = (TextView) e_2.z(detailsView, R.id.tvKnownFor);
        if (tvKnownFor == null) {
            throw missingView(detailsView, R.id.tvKnownFor);
        }
        TextView tvName = (TextView) e_2.z(detailsView, R.id.tvName);
        if (tvName == null) {
            throw missingView(detailsView, R.id.tvName);
        }
        TextView tvNameText = (TextView) e_2.z(detailsView, R.id.tvNameText);
        if (tvNameText == null) {
            throw missingView(detailsView, R.id.tvNameText);
        }
        TextView tvPlaceOfBirth = (TextView) e_2.z(detailsView, R.id.tvPlaceOfBirth);
        if (tvPlaceOfBirth == null) {
            throw missingView(detailsView, R.id.tvPlaceOfBirth);
        }
        DetailsBinding details = new DetailsBinding(detailsRoot, tvDateOfBirth, tvGender,
                tvKnownFor, tvName, tvNameText, tvPlaceOfBirth);

        View appBarView = e_2.z(view, R.id.includeAppBar);
        if (appBarView == null) {
            throw missingView(view, R.id.includeAppBar);
        }
        AppBarBinding appBar = AppBarBinding.bind(appBarView);
        if ((RatingBar) e_2.z(view, R.id.itemRatingBar) == null) {
            throw missingView(view, R.id.itemRatingBar);
        }
        ProgressBar progressBar = (ProgressBar) e_2.z(view, R.id.progressBar);
        if (progressBar == null) {
            throw missingView(view, R.id.progressBar);
        }
        RelativeLayout rlAds = (RelativeLayout) e_2.z(view, R.id.rlAds);
        if (rlAds == null) {
            throw missingView(view, R.id.rlAds);
        }
        // Unlike rlAds, this container is not checked and may be null in the binding and in
        // loadAds.
        RelativeLayout rlAds2 = (RelativeLayout) e_2.z(view, R.id.rlAds2);
        TextView tvDescription = (TextView) e_2.z(view, R.id.tvDescription);
        if (tvDescription == null) {
            throw missingView(view, R.id.tvDescription);
        }
        ImageView tvPoster = (ImageView) e_2.z(view, R.id.tvPoster);
        if (tvPoster == null) {
            throw missingView(view, R.id.tvPoster);
        }

        // The layout's root must be a ConstraintLayout, or this cast throws.
        this.binding = new PersonCastInfoBinding((ConstraintLayout) view, castRecyclerView, details,
                appBar, progressBar, rlAds, rlAds2, tvDescription, tvPoster);
        setContentView(getBinding().root);

        // getParcelableExtra returns null when the extra is absent; then the model blocks below
        // are skipped and no info job is started.
        castModel = getIntent().getParcelableExtra("model");

        TMDBCastModel model = castModel;
        if (model != null) {
            getBinding().includeAppBar.tvTitle.setText(model.getName());
            getBinding().details.tvName.setText(model.getName());

            String department = model.getKnown_for_department();
            if (!(department == null || department.length() == 0)) {
                String knownForDepartment = model.getKnown_for_department();
                getBinding().details.tvKnownFor.setText(knownForDepartment == null ? "" : knownForDepartment);
            }

            String profileImg = model.getProfile_path();
            if (!(profileImg == null || profileImg.length() == 0)) {
                // The profile path is appended to a fixed image base with size w200, so "/abc.jpg"
                // becomes ".../t/p/w200/abc.jpg".
                loadProfileImage("https://image.tmdb.org/t/p/w200/" + model.getProfile_path());
            }
            // A missing gender arrives as null and shows the female text.
            showGender(model.getGender());
        }

        // Setup RecyclerView
        PersonCastInfoBinding b = getBinding();
        // Horizontal and not reversed, so items run left to right.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        b.castRecyclerView.setLayoutManager(layoutManager);

        ViewModelLazy viewModelLazy = this.viewModel;
        // Each getValue call returns the same cached ViewModel, so all three uses below share one
        // instance.
        MovieSeriesViewModel viewModel = (MovieSeriesViewModel) viewModelLazy.getValue();
        MovieObserver observer = new MovieObserver(this, 0);
        LiveDataObserver liveObserver = new LiveDataObserver(25, observer);
        // Observing with the activity as lifecycle owner delivers updates only while it is started
        // and removes the observer when it is destroyed.
        viewModel.castDetails.observe(this, liveObserver);

        MovieSeriesViewModel viewModel2 = (MovieSeriesViewModel) viewModelLazy.getValue();
        MovieObserver observer2 = new MovieObserver(this, 1);
        LiveDataObserver liveObserver2 = new LiveDataObserver(25, observer2);
        viewModel2.loadingState.observe(this, liveObserver2);
        ImageView imageView = (ImageView) getBinding().includeAppBar.ivBack;
        ClickListener clickListener = new ClickListener(16, this);
        imageView.setOnClickListener(clickListener);

        TMDBCastModel model2 = castModel;
        if (model2 != null) {
            MovieSeriesViewModel viewModel3 = (MovieSeriesViewModel) viewModelLazy.getValue();

            final Integer getId = model2.getId();
            // A missing id falls back to defaultId, which is 0.
            int id = getId != null ? getId.intValue() : Integer.valueOf(defaultId).intValue();
            AppUtils.launch(d_2.M(viewModel3),
                    new MovieInfoJob(viewModel3, id, null));
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Ads are loaded again on every resume, not only on the first start.
        loadAds(getBinding().rlAds, getBinding().rlAds2);
    }

}
