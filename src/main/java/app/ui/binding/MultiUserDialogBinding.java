package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel;

import p5.f0_2;

/**
 * Binding for the multi-user dialog. A dirty bitmask lets several model changes collapse into one
 * pass of executeBindings, which applies and clears the pending bits.
 */
public final class MultiUserDialogBinding extends BaseBinding {

    // Internal array to associate view IDs with binding field indexes
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final ClickListener clickCallback0 = new ClickListener(this, 0); // Listener for first field
    public final ChangeListener changeCallback0 = new ChangeListener(this, 0); // Listener for second field
    public final ClickListener clickCallback1 = new ClickListener(this, 1); // Listener for third field
    public final ChangeListener changeCallback1 = new ChangeListener(this, 1); // Listener for fourth field

    /**
     * Bit 0x1 marks a new view model. Bit 0x2 marks the first pass, which also attaches the four
     * listeners. Starts at -1 (every bit set) until the constructor resets it to 0x2.
     */
    public long dirtyFlags = -1L; // Tracks updated fields

    // Initializing the view ID map
    static {
        // Values 7 to 17 are slots in the 18-entry array from bindViews. The private constructor
        // reads the same indexes, so both places must change together. Slots 0 to 6 are not listed
        // here but are read by index as well.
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

    // Constructor for root view
    public MultiUserDialogBinding(@NonNull View rootView) {
        this(rootView, bindViews(rootView)); // Bind child views
    }

    // Private constructor initializing fields
    private MultiUserDialogBinding(View rootView, Object[] bindings) {
        super(
                rootView,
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
                null
        );

        // Setting tags for child views
        etName.setTag(null);
        etP1.setTag(null);
        etP2.setTag(null);
        etP3.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);

        rootView.setTag(R.id.dataBinding, this); // Associating binding with root view

        // Only 0x2 is set here. The first pass writes the text fields (null while no model is set)
        // and attaches the listeners. setModel adds 0x1 later.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind(); // Request update
    }

    // Binds child views to binding object
    @NonNull
    private static Object[] bindViews(@NonNull View rootView) {
        // 18 slots, because the highest index used in viewIdMap and the constructor is 17.
        Object[] bindings = new Object[18];
        mapBindings(rootView, bindings, viewIdMap, true);
        // Slot 7 may be empty, so it is bound only when present.
        if (bindings[7] != null) {
            DialogButtonsBinding.bindImages((View) bindings[7]);
        }
        return bindings;
    }

    // Executes bindings and updates views based on ViewModel data
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock. A bit set by setModel while this pass runs then survives
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String name = null, p3 = null, p2 = null, p1 = null;
        LogViewModel viewModel = this.viewModel;

        // Mask 3 covers a new model (0x1) or the first pass (0x2). Without a model or userModel,
        // all four strings stay null.
        if ((dirtyFlags & 3L) != 0L) {
            MultiUserDBModel userModel = viewModel != null ? viewModel.userModel : null;
            if (userModel != null) {
                name = userModel.getName();
                p3 = userModel.getP3();
                p2 = userModel.getP2();
                p1 = userModel.getP1();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            f0_2.M(etName, name);
            f0_2.M(etP1, p1);
            f0_2.M(etP2, p2);
            f0_2.M(etP3, p3);
        }

        // Listeners are attached only on the 0x2 pass. setModel sets only 0x1, so it never
        // attaches them again.
        if ((dirtyFlags & 2L) != 0L) {
            f0_2.N(etName, clickCallback0);
            f0_2.N(etP1, changeCallback0);
            f0_2.N(etP2, clickCallback1);
            f0_2.N(etP3, changeCallback1);
        }
    }

    // Checks for pending binding updates
    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is pending. Read under the same lock the writers use.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // Sets the ViewModel for updating view data
    @Override
    public final void setModel(LogViewModel viewModel) {
        this.viewModel = viewModel;
        // The model is stored before the bit is set. A pass that sees 0x1 after taking the lock
        // therefore also sees the new model.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged();
        requestRebind(); // Request update
    }
}
