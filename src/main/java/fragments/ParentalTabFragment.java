package fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.di.Injector;
import app.ui.adapters.MixedListAdapter;
import app.ui.binding.FragmentParentalCategoryBinding;
import app.ui2.CategoryHost;
import app.ui2.ParentalCategoryBindingInflater;
import kotlin.jvm.internal.Reflection;

/**
 * One parental-control tab: the categories of one type ("movie", "series" or "live"), each with
 * its lock; a row click locks or unlocks it.
 */
public final class ParentalTabFragment extends CategoryHost {
    public String type = "movie";

    public ParentalTabFragment() {
        super(ParentalCategoryBindingInflater.INSTANCE, 7);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StreamCatViewModel.class),
                () -> requireActivity().getViewModelStore(),
                () -> new Injector.ViewModelFactory(requireActivity().getDefaultViewModelProviderFactory()),
                () -> requireActivity().getDefaultViewModelCreationExtras());
    }

    public static ParentalTabFragment newInstance(String type) {
        ParentalTabFragment fragment = new ParentalTabFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupViews() {
        if (getArguments() != null) {
            type = getArguments().getString("type", "movie");
        }
        FragmentParentalCategoryBinding binding = (FragmentParentalCategoryBinding) getBinding();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.includeNoDataLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        FragmentParentalCategoryBinding binding = (FragmentParentalCategoryBinding) getBinding();
        binding.includeProgressBar.getRoot().setVisibility(View.VISIBLE);
        StreamCatViewModel viewModel = (StreamCatViewModel) viewModelLazy.getValue();
        Handler main = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            ArrayList<CategoryModel> categories = viewModel.repository.streamDataBase.getCategories(type, type, false);
            main.post(() -> showCategories(categories));
        });
        executor.shutdown();
    }

    private void showCategories(ArrayList<CategoryModel> categories) {
        FragmentActivity activity = getActivity();
        if (activity == null || getView() == null) {
            return;
        }
        FragmentParentalCategoryBinding binding = (FragmentParentalCategoryBinding) getBinding();
        binding.includeProgressBar.getRoot().setVisibility(View.GONE);
        binding.includeNoDataLayout.getRoot().setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setAdapter(new MixedListAdapter(categories, activity, this));
    }
}
