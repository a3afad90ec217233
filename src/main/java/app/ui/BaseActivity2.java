package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;

import app.di.GeneratedComponent;
import app.di.Injector;
import app.di.components.ActivityComponentManager;
import kotlin.jvm.functions.Function1;

/**
 * Binding activity with the component behind it (one base for all such screens; index tells them
 * apart). The screens use one of several sets of hooks; each runs once, in the order: intent data,
 * views, listeners, observers.
 */
public abstract class BaseActivity2<VB extends ViewBinding> extends BaseBindingActivity<VB> implements GeneratedComponent {

    public final int index;
    public AdView banner;
    public AdView adBanner;
    private ActivityComponentManager componentManager;
    private boolean injected;

    public BaseActivity2(int index, Function1<? super LayoutInflater, ? extends ViewBinding> bindingFactory) {
        super(bindingFactory);
        this.index = index;
    }

    public BaseActivity2(Function1<? super LayoutInflater, ? extends ViewBinding> bindingFactory) {
        this(-1, bindingFactory);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new Injector.ViewModelFactory(super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        injectIfNecessary();
        super.onCreate(bundle);
    }

    public final void injectIfNecessary() {
        if (!injected) {
            injected = true;
            Injector.injectMembers(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void setupViews() {
        setupIntentData();
        initView();
        initViews();
        onCreate();
        onInitialize();
    }

    @Override
    public void setupListeners() {
        setupButtons();
        setupClickListeners();
    }

    @Override
    public void setupObservers() {
        observeData();
    }

    public void setupIntentData() {
    }

    public void initViews() {
    }

    public void setupClickListeners() {
    }

    /** Screens that use it call it themselves. */
    public void observeViewModel() {
    }

    public final VB requireBinding() {
        return getBinding();
    }

    public void initView() {
    }

    public void onCreate() {
    }

    public void onInitialize() {
    }

    public void setupButtons() {
    }

    public void observeData() {
    }

    public final void showBanner(RelativeLayout adLayout1, RelativeLayout adLayout2) {
        setupAds(adLayout1, adLayout2);
    }

    /** Lays the content out behind the system bars. */
    public final void prepareViews() {
        setupTransparentBars();
    }

    public final void setupToolbar() {
        setupToolbar(getBinding().getRoot(), null);
    }

    /** Keeps toolbar below the status bar and root above the navigation bar. */
    public final void setupToolbar(View toolbar, View root) {
        if (toolbar != null) {
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, (view, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
                return insets;
            });
        }
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
                return insets;
            });
        }
    }
}
