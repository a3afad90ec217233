package com.velbevel.iptvxtreamplayer.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import java.util.ArrayList;

import app.binding.BindingAdapters;
import app.context.AppContextProvider;
import app.data.LocalDatabase;
import app.data.RecentWatchesDatabase;
import app.util2.app.CompatUtils;
import app.util3.app.CoreUtils;

/**
 * Categories of one type for the dashboard's category tabs. Pseudo categories: "-1" all streams,
 * "-3" favourites, "-4" recently watched; "playlist" lists the user's playlists.
 */
public final class CategoryViewModel extends ViewModel {
    public final LocalDatabase streamDataBase;
    public final RecentWatchesDatabase recentWatchDataBase;
    /** The rows of CategoryFragment2, set before resultData is posted. */
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    /** false: categories holds a new list; true: the list should be loaded again. */
    public final MutableLiveData<Boolean> resultData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reloadRequested = new MutableLiveData<>();
    /** The list of CategoryFragment's grid. */
    public final MutableLiveData<ArrayList<CategoryModel>> categoryList = new MutableLiveData<>();

    public CategoryViewModel(LocalDatabase streamDataBase, RecentWatchesDatabase recentWatchDataBase) {
        this.streamDataBase = streamDataBase;
        this.recentWatchDataBase = recentWatchDataBase;
    }

    /** Rows for CategoryFragment2: recently watched and favourites when they hold items, then the categories. */
    public static void fetchCategories(CategoryViewModel viewModel, String type) {
        viewModel.loadingData.setValue(Boolean.TRUE);
        ArrayList<CategoryModel> list = new ArrayList<>();
        if ("playlist".equals(type)) {
            list.addAll(viewModel.streamDataBase.getCategories("playlist_category", "", true));
        } else {
            if (viewModel.streamDataBase.getItemCount("-4", type, type) > 0) {
                list.add(viewModel.pseudoCategory("-4", R.string.recently_watched, type));
            }
            if (viewModel.streamDataBase.getItemCount("-3", type, type) > 0) {
                list.add(viewModel.pseudoCategory("-3", R.string.favourites, type));
            }
            list.addAll(viewModel.streamDataBase.getCategories(type, type, true));
        }
        viewModel.categories = list;
        viewModel.loadingData.setValue(Boolean.FALSE);
        viewModel.resultData.setValue(Boolean.FALSE);
    }

    /** The list of CategoryFragment's grid: all, favourites, recently watched (when any), then the categories. */
    public static void loadCategories(CategoryViewModel viewModel, String type) {
        ArrayList<CategoryModel> cached = getCache(type);
        if (cached == null) {
            cached = new ArrayList<>();
            cached.add(viewModel.pseudoCategory("-1", R.string.all, type));
            cached.add(viewModel.pseudoCategory("-3", R.string.favourites, type));
            if (viewModel.streamDataBase.getItemCount("-4", type, type) > 0) {
                cached.add(viewModel.pseudoCategory("-4", R.string.recently_watched, type));
            }
            cached.addAll(viewModel.streamDataBase.getCategories(type, type, true));
            setCache(type, cached);
        }
        viewModel.categoryList.setValue(new ArrayList<>(cached));
    }

    public final CategoryModel pseudoCategory(String id, int nameRes, String type) {
        CategoryModel model = new CategoryModel();
        model.setCategoryId(id);
        model.setCategoryName(AppContextProvider.getAppContext().getString(nameRes));
        model.setCategoryType(type);
        return model;
    }

    static ArrayList<CategoryModel> getCache(String type) {
        switch (type) {
            case "live":
                return (ArrayList<CategoryModel>) CompatUtils.cachedList;
            case "series":
                return (ArrayList<CategoryModel>) BindingAdapters.seriesCache;
            case "movie":
                return (ArrayList<CategoryModel>) CoreUtils.movieCache;
            default:
                return null;
        }
    }

    static void setCache(String type, ArrayList<CategoryModel> list) {
        switch (type) {
            case "live":
                CompatUtils.cachedList = list;
                break;
            case "series":
                BindingAdapters.seriesCache = list;
                break;
            case "movie":
                CoreUtils.movieCache = list;
                break;
            default:
                break;
        }
    }
}
