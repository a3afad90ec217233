/*
 * Shows the categories of one content type in a RecyclerView backed by CategoryViewModel; the type
 * defaults to "movie" unless saved state or arguments carry a "type". onCreate settles the type
 * and onSaveInstanceState persists it. setupViews builds the adapter and pull-to-refresh,
 * setupObservers subscribes to the view model's loading and result LiveData, and loadCategories
 * asks the view model for that type's categories. onLoadingChanged either restarts the fetch or
 * hands the view model's categories list to the adapter, while onResume first drops a flagged
 * cache for the current type and then fetches again. Row taps and long presses arrive through
 * CategoryCallback and become action objects run against the view model.
 */
package app.ui2;


import app.ui2.app.DispatchAdapter;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.viewmodels.CategoryViewModel;

import java.util.Objects;

import app.ui.binding.CategoryFragmentBinding;
import app.ui.adapters.CategoryAdapter2;
import app.ui.adapters.CategoryCallback;
import app.ui.LiveDataObserver;
import app.solnevex.StreamOptionsMenu;
import app.util2.app.CompatUtils;
import app.util3.app.CoreUtils;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import app.binding.BindingAdapters;
import a1.ValueProvider;
import app.library.actions.CategoryClickAction;
import app.library.actions.CategoryLongClickAction;

public final class CategoryFragment2 extends BaseFragment<CategoryFragmentBinding> implements CategoryCallback {
    public static final int DEFAULT_PAGE = 0;
    public CategoryAdapter2 adapter;
    public StreamOptionsMenu popUpHelper;
    /**
     * Read by setupViews when the adapter is built and by every loadCategories call, so it has to
     * be settled before those run; onCreate replaces this "movie" default.
     */
    public String type = "movie";
    /**
     * Resolves CategoryViewModel on the first getValue call and keeps returning that instance;
     * getViewModel reads it through this delegate.
     */
    public final ViewModelLazy viewModel$delegate;

    public CategoryFragment2() {
        super(CategoryBindingInflater.INSTANCE, 0);
        androidx.fragment.app.n1_2 fragmentOwnerLambda = new androidx.fragment.app.n1_2(this, 1);
        Lazy lazy = com.bumptech.glide.d_2.r(new ValueProvider(fragmentOwnerLambda, 1));
        // The store, factory and creation-extras providers all share one lazy, so each of them
        // resolves against the same owner, computed once.
        this.viewModel$delegate = com.google.android.play.core.appupdate.b_2.g(this, Reflection.getOrCreateKotlinClass(CategoryViewModel.class), new ViewModelStoreLambda(lazy, 0), new ViewModelFactoryLambda(lazy, 0), new CreationExtrasProvider(this, lazy, 0));
    }

    /**
     * Requires a live binding, since requireNonNull throws NullPointerException otherwise, so call
     * it only while the view exists. It hands the progress layout to c_2.o0 with true and then
     * starts the fetch for the current type. setupViews, onResume and a reload request each call
     * it.
     */
    public final void loadCategories() {
        CategoryFragmentBinding categoryFragmentBinding = this.binding;
        Objects.requireNonNull(categoryFragmentBinding);
        com.bumptech.glide.c_2.o0((LinearLayout) categoryFragmentBinding.progressLayout.progressRoot, true);
        CategoryViewModel.fetchCategories(getViewModel(), this.type);
    }

    public final CategoryViewModel getViewModel() {
        return (CategoryViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onLoadingChanged(boolean reload) {
        if (reload) {
            loadCategories();
            return;
        }
        // The adapter exists only once setupViews has run, so an earlier callback skips the submit
        // but still checks for the empty case.
        CategoryAdapter2 categoryAdapter2 = this.adapter;
        if (categoryAdapter2 != null) {
            categoryAdapter2.submitList(getViewModel().categories);
        }
        // An empty categories list, for example a fetch returning zero rows, hands the no-data
        // layout to c_2.o0 with true and refreshes its image with the current context; a non-empty
        // list leaves those views as they were.
        if (getViewModel().categories.isEmpty()) {
            CategoryFragmentBinding categoryFragmentBinding = this.binding;
            Objects.requireNonNull(categoryFragmentBinding);
            com.bumptech.glide.c_2.o0((LinearLayout) categoryFragmentBinding.noDataLayout.noDataRoot, true);
            Context context = getContext();
            CategoryFragmentBinding categoryFragmentBinding2 = this.binding;
            Objects.requireNonNull(categoryFragmentBinding2);
            com.bumptech.glide.c_2.g0((ImageView) categoryFragmentBinding2.noDataLayout.noDataImage, context);
        }
    }

    @Override
    public final void onCategoryClick(CategoryModel categoryModel) {
        // Built the same way as onCategoryLongClick; only the action class differs, so both paths
        // see the same view model and context.
        CategoryViewModel viewModel = getViewModel();
        Context context = getContext();
        com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(viewModel), new CategoryClickAction(viewModel, context, categoryModel, null));
    }

    @Override
    public final void onCategoryLongClick(CategoryModel categoryModel) {
        CategoryViewModel viewModel = getViewModel();
        Context context = getContext();
        com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(viewModel), new CategoryLongClickAction(viewModel, context, categoryModel, null));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Saved state wins over arguments. With a saved bundle the arguments are not read at all,
        // so a bundle lacking "type" yields "movie" even if the arguments say "series". Without
        // saved state, arguments of type "live" give "live", and null arguments give "movie".
        String str = "movie";
        super.onCreate(bundle);
        if (bundle != null) {
            String string = bundle.getString("type");
            if (string != null) {
                str = string;
            }
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                String string2 = arguments.getString("type");
                if (string2 != null) {
                    str = string2;
                }
            }
        }
        this.type = str;
    }

    @Override
    public final void onResume() {
        super.onResume();
        CategoryFragmentBinding categoryFragmentBinding = this.binding;
        Objects.requireNonNull(categoryFragmentBinding);
        RelativeLayout adContainer = (RelativeLayout) categoryFragmentBinding.adLayout.adContainer;
        CategoryFragmentBinding categoryFragmentBinding2 = this.binding;
        Objects.requireNonNull(categoryFragmentBinding2);
        showNativeAds(adContainer, (RelativeLayout) categoryFragmentBinding2.adLayout.adBanner);
        // Drops the cached list of this type when it has been flagged
        String str = this.type;
        // The hash test narrows the candidates and the equals check confirms the exact string, so
        // only "movie", "live" and "series" can clear a cache; any other type, such as "playlist",
        // goes straight to loading.
        int hashCode = str.hashCode();
        if (hashCode != -905838985) {
            if (hashCode != 3322092) {
                if (hashCode == 104087344 && str.equals("movie") && e6.a_2.a) {
                    // The flag is reset as the cache is dropped, so later resumes keep the cache
                    // until the flag is raised again; the flags of other types stay set until a
                    // fragment of that type resumes.
                    e6.a_2.a = false;
                    CoreUtils.movieCache = null;
                }
            } else if (str.equals("live") && e6.a_2.c) {
                e6.a_2.c = false;
                CompatUtils.cachedList = null;
            }
        } else if (str.equals("series") && e6.a_2.b) {
            e6.a_2.b = false;
            BindingAdapters.seriesCache = null;
        }
        // Runs on every resume and comes after the cache clearing above, so the fetch starts only
        // once any flagged cache has been dropped.
        loadCategories();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Writes the same "type" key that onCreate reads first, so a recreated fragment keeps its
        // type.
        super.onSaveInstanceState(bundle);
        bundle.putString("type", this.type);
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void setupObservers() {
        // Before any data arrives, the RecyclerView is handed to c_2.o0 and the no-data layout to
        // c_2.L, each with true.
        CategoryFragmentBinding categoryFragmentBinding = this.binding;
        Objects.requireNonNull(categoryFragmentBinding);
        com.bumptech.glide.c_2.o0(categoryFragmentBinding.recyclerView, true);
        CategoryFragmentBinding categoryFragmentBinding2 = this.binding;
        Objects.requireNonNull(categoryFragmentBinding2);
        com.bumptech.glide.c_2.L((LinearLayout) categoryFragmentBinding2.noDataLayout.noDataRoot, true);
        LiveData loadingData = getViewModel().loadingData;
        // Both observers are bound to the view lifecycle owner, so LiveData drops them when the
        // view is destroyed and a new view registers fresh ones instead of stacking them.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        CategoryObserverLambda loadingObserver = new CategoryObserverLambda(this, 0);
        loadingData.observe(viewLifecycleOwner, new LiveDataObserver(11, loadingObserver));
        LiveData resultData = getViewModel().resultData;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        CategoryObserverLambda resultObserver = new CategoryObserverLambda(this, 1);
        resultData.observe(viewLifecycleOwner2, new LiveDataObserver(11, resultObserver));
    }

    @Override
    public final void setupViews() {
        CategoryFragmentBinding categoryFragmentBinding = this.binding;
        Objects.requireNonNull(categoryFragmentBinding);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        RecyclerView recyclerView = categoryFragmentBinding.recyclerView;
        recyclerView.setLayoutManager(linearLayoutManager);
        Context requireContext2 = requireContext();
        // popUpHelper is passed as it stands at this moment; this class never assigns it.
        CategoryAdapter2 categoryAdapter2 = new CategoryAdapter2(requireContext2, this.type, this.popUpHelper, this);
        this.adapter = categoryAdapter2;
        recyclerView.setAdapter(categoryAdapter2);
        CategoryAdapter2 categoryAdapter22 = this.adapter;
        if (categoryAdapter22 != null) {
            // Registered right after the adapter is attached so it sees the first list that
            // onLoadingChanged submits.
            categoryAdapter22.registerAdapterDataObserver(new CategoryScrollObserver(this, 0));
        }
        Context context = getContext();
        com.bumptech.glide.c_2.g0((ImageView) categoryFragmentBinding.noDataLayout.noDataImage, context);
        SwipeRefreshLayout swipeRefreshLayout = categoryFragmentBinding.refreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorWhite);
        // Pull-to-refresh goes through DispatchAdapter bound to this fragment. For "playlist" the
        // gesture is switched off, so that type loads only through setupViews, onResume and reload
        // requests.
        swipeRefreshLayout.setOnRefreshListener(new DispatchAdapter(this, 0));
        if ("playlist".equals(this.type)) {
            swipeRefreshLayout.setEnabled(false);
        }
        // First fetch for this view; the progress layout is handed over before the request starts.
        loadCategories();
    }
}
