/*
 * Plays live streams from a list kept in static fields of BasePlayerActivity: episodeList,
 * currentSeekIndex, streamData and category. onCreate picks the layout, registers eight view-model
 * observers, reads the launch intent and asks the view model to load the streams for a category.
 * playNext, playPrevious and selectStreamById only move currentSeekIndex, then call
 * playCurrentStream, which copies the chosen entry into streamData, updates the title, icon and
 * URL, and starts an EPG load. The static ViewBindings.isDestroyed flag is cleared in onCreate and
 * set in onDestroy, and dismissDialogOrExit checks it before posting its exit runnable.
 */
package com.velbevel.iptvxtreamplayer.players.exo;

import app.playback.PlayerEventListener;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel;
import com.google.android.play.core.appupdate.b_2;

import app.ui.DialogDismissClickListener;
import app.ui.LiveDataObserver;

import app.ui.adapters.EpgAdapter;

import app.drarivan.EpgView;
import app.drarivan.ExternalEpgJob;
import app.drarivan.InternalEpgJob;

import kotlin.Unit;

import app.iptv.dialog.ViewUtils;

import app.player2.PlayerControls;
import app.player2.HostActivity;
import app.player2.PlayerRunnable;
import app.player2.PlayerClickListener;
import app.player2.PlayerObserverCallback;

import androidx.core.content.ContextCompat;
import app.util.CollectionUtils;
import app.prefs.AppPreferences;
import app.util.ViewBindings;
import app.util3.app.CoreUtils;

import java.util.ArrayList;

public final class StreamLiveExoIJKPlayerActivity extends HostActivity implements PlayerEventListener {
  public static final int INITIAL_INDEX = 0;

  /**
   * Starts as "live"; onCreate replaces it with the "type" extra, turning a missing value or
   * "playlist" into "live" and keeping any other value.
   */
  public String contentType = "live";

  /**
   * Set by playCurrentStream from the current streamData; it is passed to playUrl only for
   * direct-URL streams.
   */
  public String streamUrl;

  /**
   * Action of the launch intent; onCreate compares it with "live_category" to choose how the
   * stream list is found.
   */
  public String intentAction;

  /**
   * Raw list handed to EpgAdapter by showCategoryDialog, which opens nothing while the list is
   * empty.
   */
  public ArrayList categoryList = new ArrayList<>();

  /**
   * A single instance is kept so that removeCallbacks in hideControlsDelayed can find and cancel
   * the earlier post. A new instance per call could not be removed.
   */
  private final PlayerRunnable hideControlsRunnable = new PlayerRunnable(this, 0);

  public StreamLiveExoIJKPlayerActivity() {
    super(2);
  }

  @Override
  public final void onProgressUpdate(long time, boolean enabled) {}

  @Override
  public final void onIdle() {}

  @Override
  public final void onSelectionChanged(int index) {
    // Only index 0 reloads the EPG, and it passes false so the current now/next texts are not
    // reset first.
    if (index == 0)
      loadEpg(false); 
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The flag is static and shared by every instance; once it is true, dismissDialogOrExit no
    // longer posts its runnable.
    ViewBindings.isDestroyed = true;
  }

  @Override
  public final void hideControlsDelayed() {
    // Each call posts the hide runnable (3000 ms). The earlier pending post is removed first.
    handler.removeCallbacks(hideControlsRunnable);
    handler.postDelayed(hideControlsRunnable, 3000L);
  }

  @Override
  public final void playNext() {
    // With an empty list the index stays as it is, and playCurrentStream then does nothing.
    if (!BasePlayerActivity.episodeList.isEmpty()) {
      int i = BasePlayerActivity.currentSeekIndex;
      // Wraps from the last entry to the first: with 3 entries, index 2 becomes 0 and index 0
      // becomes 1.
      if (i == BasePlayerActivity.episodeList.size() - 1) {
        i = 0;
      } else {
        i += 1;
      } 
      BasePlayerActivity.currentSeekIndex = i;
    } 
    playCurrentStream();
  }

  @Override
  public final void playPrevious() {
    if (!BasePlayerActivity.episodeList.isEmpty()) {
      int i = BasePlayerActivity.currentSeekIndex;
      // Wraps from the first entry to the last: with 3 entries, index 0 becomes 2 and index 2
      // becomes 1.
      if (i == 0) {
        BasePlayerActivity.currentSeekIndex = BasePlayerActivity.episodeList.size() - 1;
      } else {
        BasePlayerActivity.currentSeekIndex = i - 1;
      } 
    } 
    playCurrentStream();
  }

  /**
   * With isLoading true, the progress is reset to 0 and both now and next show the "no program
   * found" text with empty times before a job starts, so the previous channel's entries are gone
   * while the new ones load. Without stream data nothing happens at all.
   */
  public final void loadEpg(boolean isLoading) {
    StreamDataModel streamDataModel = BasePlayerActivity.streamData;
    if (streamDataModel != null) {
      PlayerViewModel playerViewModel = getViewModel();
      if (isLoading) {
        String str = playerViewModel.stringProvider.getString(R.string.no_program_found);
        EpgView playerEpgState = playerViewModel.epgState;
        playerEpgState.viewModel.epgProgress.postValue(Integer.valueOf(0));
        playerEpgState.setNowTitle(str);
        playerEpgState.setNowTime("");
        playerEpgState.setNextTitle(str);
        playerEpgState.setNextTime("");
      } 
      boolean bool;
      // When the preferences object is missing, the code takes the same default as a missing key,
      // which is the external EPG.
      SharedPreferences sharedPreferences = AppPreferences.preferences;
      if (sharedPreferences != null) {
        bool = sharedPreferences.getBoolean("external_epg", true);
      } else {
        bool = true;
      } 
      // True starts an ExternalEpgJob and false an InternalEpgJob; both get the view model and the
      // current stream and go to the same launcher.
      if (bool) {
        ExternalEpgJob externalEpgJob = new ExternalEpgJob(playerViewModel, streamDataModel, 4, null);
        com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(playerViewModel), externalEpgJob);
      } else {
        InternalEpgJob internalEpgJob = new InternalEpgJob(streamDataModel, playerViewModel, null);
        com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(playerViewModel), internalEpgJob);
      } 
    } 
  }

  public final void showCategoryDialog() {
    // While the controls are hidden, the first call only shows them, so the dialog opens on a
    // later call once the controls are visible.
    if (isControllerVisible()) {
      if (!this.categoryList.isEmpty()) {
        ArrayList arrayList = this.categoryList;
        try {
          Dialog dialog = new Dialog(this);
          Window window = dialog.getWindow();
          WindowManager.LayoutParams layoutParams;
          if (window != null) {
            layoutParams = window.getAttributes();
          } else {
            layoutParams = null;
          } 
          if (layoutParams != null)
            layoutParams.windowAnimations = R.style.DialogAnimationBottomToTop; 
          // The value 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
          // because Android rejects window features once content has been added.
          dialog.requestWindowFeature(1);
          dialog.setContentView(R.layout.show_category_dialog);
          if (dialog.getWindow() != null) {
            ImageView imageView = dialog.findViewById(
                R.id.ivCancel);
            RecyclerView recyclerView = dialog.findViewById(
                R.id.recyclerView);
            // The list is vertical (1) and not reversed, and it shows every entry of categoryList
            // through EpgAdapter.
            if (recyclerView != null)
              recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false)); 
            EpgAdapter epgAdapter = new EpgAdapter(this, arrayList);
            if (recyclerView != null)
              recyclerView.setAdapter(epgAdapter); 
            imageView.setOnClickListener(new DialogDismissClickListener(dialog, 23));
            window = dialog.getWindow();
            // Both -1 values are MATCH_PARENT, so the dialog fills the screen over the overlay
            // color set below.
            if (window != null)
              window.setLayout(-1, -1); 
            window = dialog.getWindow();
            if (window != null)
              window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorOverlay))); 
            dialog.show();
          } 
        } catch (Exception exception) {
          // If building or showing the dialog throws, the error is only printed and no dialog
          // appears.
          exception.printStackTrace();
        } 
      } 
    } else {
      showControls();
    } 
  }

  public final void playCurrentStream() {
    try {
      if (!BasePlayerActivity.episodeList.isEmpty()) {
        // An index outside the list throws here; the catch below prints the error, so streamData
        // and the screen stay as they were.
        StreamDataModel streamDataModel = (StreamDataModel) BasePlayerActivity.episodeList.get(BasePlayerActivity.currentSeekIndex);
        BasePlayerActivity.streamData = streamDataModel;
        CoreUtils.checkNotNull(streamDataModel);
        int i = streamDataModel.getNum();
        streamDataModel = BasePlayerActivity.streamData;
        CoreUtils.checkNotNull(streamDataModel);
        String str2 = streamDataModel.getName();
        if (str2 == null)
          str2 = ""; 
        // The title joins the number and the name with a dash. Number 5 with name "News" gives
        // "5-News", and a null name gives "5-".
        setTitle(i + "-" + str2);
        streamDataModel = BasePlayerActivity.streamData;
        if (streamDataModel != null) {
          str2 = streamDataModel.getStreamIcon();
        } else {
          str2 = null;
        } 
        loadStreamIcon(str2);
        this.streamUrl = ViewUtils.buildStreamUrl(BasePlayerActivity.streamData);
        streamDataModel = BasePlayerActivity.streamData;
        CoreUtils.checkNotNull(streamDataModel);
        // A stream that is not a direct URL still has streamUrl updated, but this method does not
        // start playback for it.
        if (streamDataModel.isDirectUrl())
          playUrl(this.streamUrl); 
        // Runs after the stream switch so the EPG reset and load match the new streamData.
        loadEpg(true);
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }

  public final void selectStreamById(String streamId) {
    if (!BasePlayerActivity.episodeList.isEmpty()) {
      int size = BasePlayerActivity.episodeList.size();
      // Falls back to the first stream when no id matches.
      int i = 0;
      // Linear scan in which the first matching id wins; a null id is compared as an empty string.
      for (int j = 0; j < size; j++) {
        String str1 = ((StreamDataModel) BasePlayerActivity.episodeList.get(j)).getStreamId();
        if (str1 == null)
          str1 = ""; 
        if (CoreUtils.areEqual(str1, streamId)) {
          i = j;
          break;
        } 
      } 
      BasePlayerActivity.currentSeekIndex = i;
      playCurrentStream();
      return;
    } 
    // With no streams loaded, this toggles the controls instead of playing anything.
    toggleControls();
  }

  public final void loadStreamIcon(String iconUrl) {
    ImageView imageView;
    // The target view is the header logo in the default player, or else the brightnessIcon from
    // playerControls, which may be null.
    if (BasePlayerActivity.isDefaultPlayer()) {
      imageView = getBinding().header.logoView;
    } else {
      PlayerControls playerControls = getViewModel().playerControls;
      if (playerControls != null) {
        imageView = playerControls.brightnessIcon;
      } else {
        imageView = null;
      } 
    } 
    if (iconUrl != null && iconUrl.length() != 0) {
      PlayerControls playerControls = getViewModel().playerControls;
      // In both modes the remote load requires a non-null playerControls.brightnessIcon. If it is
      // null, or the URL is null or empty, the target gets the bundled app logo.
      if ((playerControls != null ? playerControls.brightnessIcon : null) != null) {
        if (imageView != null) {
          Glide.get(this)
              .getRequestManagerRetriever()
              .get(this)
              .load(iconUrl)
              .placeholder(R.drawable.ic_app_logo)
              .centerCrop()
              .into(imageView);
        } 
        return;
      } 
    } 
    if (imageView != null)
      imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_app_logo)); 
  }

  @Override
  public final void dismissDialogOrExit() {
    Unit unit;
    // The Unit value only records whether a fragment existed. A missing fragment and a fragment
    // that is not showing both take the hide-and-post route.
    DialogFragment dialogFragmentLike = this.mediaFragment;
    if (dialogFragmentLike != null) {
      // A visible fragment is dismissed and cleared, and that ends this call without hiding the
      // controls or posting the runnable.
      if (dialogFragmentLike.isAdded() && !dialogFragmentLike.isHidden()) {
        dialogFragmentLike.dismiss();
        this.mediaFragment = null;
      } else {
        hideControls();
        // Posting is skipped while finishing or after onDestroy set the static flag.
        if (!isFinishing() && !ViewBindings.isDestroyed)
          runOnUiThread(new PlayerRunnable(this, 1)); 
      } 
      unit = Unit.INSTANCE;
    } else {
      unit = null;
    } 
    if (unit == null) {
      hideControls();
      if (!isFinishing() && !ViewBindings.isDestroyed)
        runOnUiThread(new PlayerRunnable(this, 1)); 
    } 
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CollectionUtils.configure(this);
    // The content view is set before the observers and the listeners below use the bindings.
    if (BasePlayerActivity.isDefaultPlayer()) {
      setContentView(getBinding().root);
    } else {
      setContentView(getTvBinding().root);
    } 
    // Clears the static flag that onDestroy set, since the flag outlives any one instance.
    ViewBindings.isDestroyed = false;
    PlayerViewModel playerViewModel = getViewModel();
    // Each of the eight LiveData streams gets its own PlayerObserverCallback index, 0 to 7. The
    // observers are bound to this activity's lifecycle.
    PlayerObserverCallback playerObserverCallback = new PlayerObserverCallback(this, 0);
    LiveDataObserver liveDataObserver = new LiveDataObserver(23, playerObserverCallback);
    playerViewModel.streamLiveData.observe(this, liveDataObserver);
    playerViewModel = getViewModel();
    playerObserverCallback = new PlayerObserverCallback(this, 1);
    liveDataObserver = new LiveDataObserver(23, playerObserverCallback);
    playerViewModel.epgLiveData.observe(this, liveDataObserver);
    playerViewModel = getViewModel();
    playerObserverCallback = new PlayerObserverCallback(this, 2);
    liveDataObserver = new LiveDataObserver(23, playerObserverCallback);
    playerViewModel.categoryLiveData.observe(this, liveDataObserver);
    playerViewModel = getViewModel();
    playerObserverCallback = new PlayerObserverCallback(this, 3);
    liveDataObserver = new LiveDataObserver(23, playerObserverCallback);
    playerViewModel.episodeLiveData.observe(this, liveDataObserver);
    playerViewModel = getViewModel();
    playerObserverCallback = new PlayerObserverCallback(this, 4);
    liveDataObserver = new LiveDataObserver(23, playerObserverCallback);
    playerViewModel.loadingLiveData.observe(this, liveDataObserver);
    playerViewModel = getViewModel();
    playerObserverCallback = new PlayerObserverCallback(this, 5);
    liveDataObserver = new LiveDataObserver(23, playerObserverCallback);
    playerViewModel.errorLiveData.observe(this, liveDataObserver);
    playerViewModel = getViewModel();
    playerObserverCallback = new PlayerObserverCallback(this, 6);
    liveDataObserver = new LiveDataObserver(23, playerObserverCallback);
    playerViewModel.progressLiveData.observe(this, liveDataObserver);
    playerViewModel = getViewModel();
    playerObserverCallback = new PlayerObserverCallback(this, 7);
    liveDataObserver = new LiveDataObserver(23, playerObserverCallback);
    playerViewModel.finishedLiveData.observe(this, liveDataObserver);
    Intent intent = getIntent();
    String str;
    if (intent != null) {
      str = intent.getStringExtra("type");
    } else {
      str = null;
    } 
    if (str == null)
      str = "live"; 
    this.contentType = str;
    // The shared stream type is always "live", whatever value the "type" extra holds.
    BasePlayerActivity.streamType = "live";
    if (CoreUtils.areEqual(str, "playlist"))
      this.contentType = "live"; 
    this.intentAction = getIntent().getAction();
    if (BasePlayerActivity.isDefaultPlayer()) {
      getBinding().header.epgButton.setOnClickListener(new PlayerClickListener(this, 0));
    } else {
      TextView textView = findViewById(
          R.id.buttonEpg);
      if (textView != null)
        textView.setOnClickListener(new PlayerClickListener(this, 1)); 
    } 
    initPlayer();
    String str1 = this.intentAction;
    // For "live_category" the "model" extra is a category. If it is missing, the activity
    // finishes; otherwise that category's streams are loaded.
    if (str1 != null && CoreUtils.areEqual(str1, "live_category")) {
      CategoryModel categoryModel = null;
      // Both branches read the "model" extra as a CategoryModel: one uses the typed overload and
      // the other casts the untyped result.
      if (b_2.B()) {
        Intent intent1 = getIntent();
        if (intent1 != null)
          categoryModel = intent1.getParcelableExtra("model", CategoryModel.class); 
      } else {
        Intent intent1 = getIntent();
        if (intent1 != null)
          categoryModel = (CategoryModel) intent1.getParcelableExtra("model"); 
      } 
      // The category is stored even when it is null; a null category then ends the activity
      // instead of loading streams.
      BasePlayerActivity.category = categoryModel;
      if (categoryModel == null)
        finish(); 
      else
        getViewModel().loadStreams("live", categoryModel.getCategoryId(), "live");
    } else {
      // Here "model" is read as a stream, which may be null. A new default category is made, and
      // its id is set below.
      BasePlayerActivity.streamData = (StreamDataModel) getIntent().getParcelableExtra("model");
      BasePlayerActivity.category = new CategoryModel(null, null, null, false, null, null, 0, 127, null);
      intent = getIntent();
      String categoryIdExtra;
      if (intent != null) {
        categoryIdExtra = intent.getStringExtra("category_id");
      } else {
        categoryIdExtra = null;
      } 
      // An extra of "-3" is used as the category id as it stands. Otherwise the stream's category
      // id is used, or "-1" when the stream or its id is null. For example, extra "7" with stream
      // category "12" gives "12".
      if (categoryIdExtra == null || !CoreUtils.areEqual(categoryIdExtra, "-3")) {
        CategoryModel categoryModel1 = BasePlayerActivity.category;
        if (categoryModel1 != null) {
          StreamDataModel streamDataModel = BasePlayerActivity.streamData;
          String categoryId;
          if (streamDataModel != null) {
            categoryId = streamDataModel.getCategoryId();
          } else {
            categoryId = null;
          } 
          if (categoryId == null)
            categoryId = "-1"; 
          categoryModel1.setCategoryId(categoryId);
        } 
      } else {
        CategoryModel categoryModel1 = BasePlayerActivity.category;
        if (categoryModel1 != null)
          categoryModel1.setCategoryId(categoryIdExtra); 
      } 
      playerViewModel = getViewModel();
      CategoryModel categoryModel = BasePlayerActivity.category;
      String categoryId;
      if (categoryModel != null) {
        categoryId = categoryModel.getCategoryId();
      } else {
        categoryId = null;
      } 
      // This only starts the load for the chosen category; nothing in this method waits for the
      // result.
      playerViewModel.loadStreams("live", categoryId, "live");
    } 
  }
}
