/*
 * Lists six delete entries, three watch entries and three favorite entries for movies, series and
 * live, each labelled from a string resource. onCreate obtains a ClearViewModel from a
 * ViewModelProvider given an EpgRepository over a new DataRepository, then sets the header texts
 * and fills the RecyclerView with entries from buildDeleteItem. The activity acts as the adapter's
 * DeleteItemListener. A tap opens a confirm dialog whose DeleteConfirmCallback holds the tapped
 * item and this activity.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import app.lib.core.base.DeleteClickListener;
import app.lib.core.base.BaseActivity;
import app.lib.core.base.DeleteConfirmCallback;
import app.lib.core.adapters.DeleteAdapter;
import app.lib.core.extensions.CommonExtensions;
import app.lib.core.interfaces.DeleteItemListener;
import app.lib.core.models.DeleteItem;
import app.lib.core.data.DataRepository;
import app.lib.core.repository.EpgRepository;
import app.lib.core.utils.DialogUtils;
import app.lib.core.viewmodels.ClearViewModel;

import f.t.ViewModelProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClearActivity extends BaseActivity  implements DeleteItemListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Maps view ids to views already found; misses are not cached and are looked up again on each
     * call.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    @Nullable
    public View getCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = this.U().e(id);
            if (found != null) {
                cache.put(id, found);
                view = found;
            } else {
                view = null;
            }
        }

        return view;
    }

    /**
     * Fills a new DeleteItem with an id, a title and a category type. The id is unique per entry
     * while the category repeats; for example, ids 1 and 4 both use "movie".
     */
    public final DeleteItem buildDeleteItem(final  int id,String txtTitle,final  String categoryType){
        final DeleteItem deleteItem = new DeleteItem();
        deleteItem.id = id;
        deleteItem.title = txtTitle;
        deleteItem.setCategoryType(categoryType);
        return deleteItem;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonExtensions.setupActivity(this);
        this.setContentView(R.layout.activity_clear);
        DataRepository dataRepository = new DataRepository();
        EpgRepository repository = new EpgRepository(dataRepository);

        ViewModelProvider modelFactory =new ViewModelProvider(this,repository);
        final ClearViewModel clearViewModel = (ClearViewModel) modelFactory.a(ClearViewModel.class);

        TextView tx_title = (TextView)this.getCachedView(R.id.tv_title);
        if (tx_title != null) {
            tx_title.setText(getString(R.string.delete));
        }
        ImageView ivBack = (ImageView)this.getCachedView(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new DeleteClickListener(this));
        }
        String txtTitle = "";
        String text = getString(R.string.delete);
        // The header is the delete string, a space, then the favorites string.
        txtTitle = text + " " + getString(R.string.favorites);
        TextView textFav = (TextView)this.getCachedView(R.id.textDeleteFav);
        if (textFav != null) {
            textFav.setText(txtTitle);
        }

        RecyclerView recyclerView1 = (RecyclerView)this.getCachedView(R.id.recyclerView);
        if (recyclerView1 != null) {
            recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }

        // Insertion order sets the display order: ids 1 to 3 are the watch entries for movie,
        // series and live, and ids 4 to 6 are the favorite entries in the same order.
        ArrayList<DeleteItem> arrayList = new ArrayList<>();
        arrayList.add(this.buildDeleteItem(1, getString(R.string.delete_movie_watch), "movie"));
        arrayList.add(this.buildDeleteItem(2, getString(R.string.delete_series_watch), "series"));
        arrayList.add(this.buildDeleteItem(3, getString(R.string.delete_live_watch), "live"));
        arrayList.add(this.buildDeleteItem(4, getString(R.string.delete_movie_fav), "movie"));
        arrayList.add(this.buildDeleteItem(5, getString(R.string.delete_series_fav), "series"));
        arrayList.add(this.buildDeleteItem(6, getString(R.string.delete_live_fav), "live"));
        // The activity is passed both as context and as the listener, so taps reach
        // onDeleteItemClick.
        DeleteAdapter adapter = new DeleteAdapter(this, arrayList, this);
        RecyclerView recyclerView2 = (RecyclerView)this.getCachedView(R.id.recyclerView);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.loadAds((RelativeLayout)this.getCachedView(R.id.rl_ads));
    }

    @Override
    public void onDeleteItemClick(@NotNull DeleteItem model) {
        DeleteConfirmCallback deleteConfirmCallback = new DeleteConfirmCallback(model,ClearActivity.this);
        // The dialog gets an empty string and null along with the callback, which already holds
        // the chosen model.
        DialogUtils.showConfirmDialog(ClearActivity.this,"",null, deleteConfirmCallback);

    }

}
