package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel;

import p5.f0_2;

/**
 * Binding of layout/fragment_nigol: the views tagged binding_3..binding_6 are the name, username,
 * password and server fields, written from and read back into the view model's user.
 */
public class FragmentNigolBinding extends BaseBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.includeCircle, 7);
        viewIdMap.put(R.id.includeContentWarring, 8);
        viewIdMap.put(R.id.includeButton, 9);
        viewIdMap.put(R.id.ivAppLogo, 10);
        viewIdMap.put(R.id.buttonRefreshDNS, 11);
        viewIdMap.put(R.id.layoutP2, 12);
        viewIdMap.put(R.id.ivEyes, 13);
        viewIdMap.put(R.id.ll_dns_option, 14);
        viewIdMap.put(R.id.etDNSText, 15);
        viewIdMap.put(R.id.buttonVpn, 16);
        viewIdMap.put(R.id.buttonActivationCode, 17);
    }

    public final ClickListener nameListener = new ClickListener(this, 0);
    public final ChangeListener p1Listener = new ChangeListener(this, 0);
    public final ClickListener p2Listener = new ClickListener(this, 1);
    public final ChangeListener p3Listener = new ChangeListener(this, 1);

    /** 0x1 = new view model, 0x2 = first pass (also attaches the listeners). */
    public long dirtyFlags;

    public FragmentNigolBinding(@NonNull View rootView) {
        this(rootView, bindViews(rootView));
    }

    private FragmentNigolBinding(View rootView, Object[] bindings) {
        super(rootView,
                (Button) bindings[17],
                (Button) bindings[11],
                (Button) bindings[16],
                (TextView) bindings[15],
                (EditText) bindings[3],
                (EditText) bindings[4],
                (EditText) bindings[5],
                (EditText) bindings[6],
                bindings[9] != null ? DialogButtonsBinding.bindButtons((View) bindings[9]) : null,
                bindings[8] != null ? ContentWarningBinding.bindContentWarning((View) bindings[8]) : null,
                null,
                null,
                null,
                (ImageView) bindings[10],
                (ImageView) bindings[13],
                (View) bindings[12],
                (LinearLayout) bindings[14],
                null);
        for (int i = 0; i < 7; i++) {
            if (bindings[i] != null) {
                ((View) bindings[i]).setTag(null);
            }
        }
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private static Object[] bindViews(View rootView) {
        Object[] bindings = new Object[18];
        mapBindings(rootView, bindings, viewIdMap, true);
        if (bindings[7] != null) {
            DialogButtonsBinding.bindImages((View) bindings[7]);
        }
        return bindings;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 3L) != 0L) {
            MultiUserDBModel user = viewModel != null ? viewModel.userModel : null;
            f0_2.M(etName, user != null ? user.getName() : null);
            f0_2.M(etP1, user != null ? user.getP1() : null);
            f0_2.M(etP2, user != null ? user.getP2() : null);
            f0_2.M(etP3, user != null ? user.getP3() : null);
        }
        if ((flags & 2L) != 0L) {
            f0_2.N(etName, nameListener);
            f0_2.N(etP1, p1Listener);
            f0_2.N(etP2, p2Listener);
            f0_2.N(etP3, p3Listener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setModel(LogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged();
        requestRebind();
    }
}
