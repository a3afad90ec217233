package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import app.ads.AdBanner;
import app.prefs.AppPreferences;

import app.di.HiltContextWrapper;
import app.di.Injector;
import kotlin.jvm.functions.Function3;

/**
 * Binding fragment with the component behind it (one base for all such fragments; index tells
 * them apart). The binding is inflated in onCreateView; the hooks run once the view exists, in
 * the order: views, data, listeners, observers.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    public final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingInflater;
    public final int index;
    public VB binding;
    /** The same binding, under the name some fragments read. */
    public VB viewBinding;
    private boolean injected;
    private HiltContextWrapper contextWrapper;

    public BaseFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingInflater, int index) {
        this.bindingInflater = bindingInflater;
        this.index = index;
    }

    public BaseFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> bindingInflater) {
        this(bindingInflater, -1);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new Injector.ViewModelFactory(super.getDefaultViewModelProviderFactory());
    }

    /** The activity's context, wrapped for this fragment while it is attached. */
    @Override
    public Context getContext() {
        Context context = super.getContext();
        if (context == null) {
            contextWrapper = null;
            return null;
        }
        if (contextWrapper == null || contextWrapper.getBaseContext() != context) {
            contextWrapper = new HiltContextWrapper(context, this);
        }
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            Injector.injectMembers(this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (VB) bindingInflater.invoke(inflater, container, Boolean.FALSE);
        viewBinding = binding;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        initData();
        setupRecycler();
        setupListeners();
        bindListeners();
        bindClickListeners();
        setClickListeners();
        setupObservers();
        observeViewModel();
        observeData();
    }

    public final VB getBinding() {
        return binding;
    }

    /** Loads the banner into the fragment's ad containers (none on TV), as the activities do. */
    public final void showNativeAds(RelativeLayout adContainer, RelativeLayout adBanner) {
        if (AppPreferences.getBoolean("isAppRunningInTV", false)) {
            for (RelativeLayout layout : new RelativeLayout[]{adContainer, adBanner}) {
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
        } else {
            for (RelativeLayout layout : new RelativeLayout[]{adContainer, adBanner}) {
                if (layout != null) {
                    AdBanner.loadBanner(requireContext(), layout);
                }
            }
        }
    }

    /** Lets the remote's D-pad reach the views. */
    public final void setupFocus(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setFocusable(true);
            }
        }
    }

    /** D-pad down from start goes to end, and up from end back to start. */
    public final void setFocusChain(View start, View end) {
        if (start != null && end != null) {
            start.setNextFocusDownId(end.getId());
            end.setNextFocusUpId(start.getId());
        }
    }

    public void setupViews() {
    }

    public void initData() {
    }

    public void setupRecycler() {
    }

    public void setupListeners() {
    }

    public void bindListeners() {
    }

    public void bindClickListeners() {
    }

    public void setClickListeners() {
    }

    public void setupObservers() {
    }

    public void observeViewModel() {
    }

    public void observeData() {
    }
}
