package com.velbevel.iptvxtreamplayer.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.EpgListing;

import java.util.ArrayList;

import app.repository.StreamRepository;
import app.solnevex.ToastHelper;

/**
 * The catch-up screen's view model: the channel's archived programmes (fetchCatchUpCoroutine posts
 * them into catchUpList) and the days they fall on.
 */
public final class CatchUpViewModel extends ViewModel {
    public final StreamRepository repository;
    public final ToastHelper toastHelper;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /** ArrayList of EpgListing, or null when the request failed. */
    public final MutableLiveData<Object> catchUpList = new MutableLiveData<>();
    /** The same data as catchUpList, under the name the catch-up screen observes. */
    public final LiveData<Object> epgListings = catchUpList;
    /** The days of the listings, oldest first, as CategoryModels whose id and name are "yyyy-MM-dd". */
    public final LiveData<ArrayList<CategoryModel>> dateList = Transformations.map(catchUpList, CatchUpViewModel::daysOf);

    public CatchUpViewModel(StreamRepository repository, ToastHelper toastHelper) {
        this.repository = repository;
        this.toastHelper = toastHelper;
    }

    /** One entry per distinct date prefix of the listings' start ("yyyy-MM-dd HH:mm:ss"), in order of appearance. */
    public static ArrayList<CategoryModel> daysOf(Object listings) {
        ArrayList<CategoryModel> days = new ArrayList<>();
        if (!(listings instanceof ArrayList)) {
            return days;
        }
        ArrayList<String> seen = new ArrayList<>();
        for (Object item : (ArrayList<?>) listings) {
            String start = ((EpgListing) item).getStart();
            if (start == null || start.length() < 10 || seen.contains(start.substring(0, 10))) {
                continue;
            }
            String day = start.substring(0, 10);
            seen.add(day);
            CategoryModel category = new CategoryModel();
            category.setCategoryId(day);
            category.setCategoryName(day);
            days.add(category);
        }
        return days;
    }

    /** The day of the programme on now (now_playing == 1), else the last day; null without days. */
    public static CategoryModel today(ArrayList<CategoryModel> days, Object listings) {
        if (listings instanceof ArrayList) {
            for (Object item : (ArrayList<?>) listings) {
                EpgListing listing = (EpgListing) item;
                Integer nowPlaying = listing.getNowPlaying();
                String start = listing.getStart();
                if (nowPlaying != null && nowPlaying == 1 && start != null && start.length() >= 10) {
                    for (CategoryModel day : days) {
                        if (start.startsWith(day.getCategoryId())) {
                            return day;
                        }
                    }
                }
            }
        }
        return days.isEmpty() ? null : days.get(days.size() - 1);
    }
}
