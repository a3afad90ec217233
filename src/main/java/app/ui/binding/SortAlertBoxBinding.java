/*
 * Holds views for three different layouts in one class, with a variant number recording which
 * constructor filled the fields. inflate builds the sort dialog layout, binds its included button
 * row through DialogButtonsBinding, and requires six radio buttons and their group. bindHeader
 * binds an existing header view with five required and three optional children. Because one set of
 * fields serves every shape, most fields are typed Object or View and hold views unrelated to
 * their names, so callers must know the variant and cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.velbevel.iptvxtreamplayer.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class SortAlertBoxBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The first constructor takes it from its last argument (inflate passes 3); the header
     * constructor sets 1 and the movie constructor sets 2. getRoot branches on it.
     */
    public final int variant;

    @NonNull
    public final View rootView;

    /**
     * Typed Object because it may hold a DialogButtonsBinding or a MovieActionsBinding rather than
     * a view; the header variant stores the root view here.
     */
    @NonNull
    public final Object rootContainer;

    @NonNull
    public final View tvTitle;

    @NonNull
    public final View ivAdd;

    @NonNull
    public final Object ivBack;

    @Nullable
    public final Object llAdd;

    @Nullable
    public final Object llDateTime;

    @Nullable
    public final View tvAdd;

    @NonNull
    public final View tvDate;

    @NonNull
    public final TextView tvTime;

    /**
     * With inflate's arguments, the root RelativeLayout lands in ivAdd and the radio buttons shift
     * one field along, from rbAtoZ in ivBack through rbZtoA in tvTime. The RadioGroup lands in
     * tvTitle.
     */
    public SortAlertBoxBinding(@NonNull ViewGroup rootView, @NonNull Object includeButtons,
            @NonNull ViewGroup rbAtoZ, @NonNull Object rbChannelAsc, @NonNull Object rbChannelDesc,
            @NonNull Object rbDefault, @NonNull View rbTopAdded, @NonNull View rbZtoA,
            @NonNull TextView rgRadioGroup, @NonNull View tvTitle, int field) {
        this.variant = field;
        this.rootView = rootView;
        this.rootContainer = includeButtons;
        this.ivAdd = rbAtoZ;
        this.ivBack = rbChannelAsc;
        this.llAdd = rbChannelDesc;
        this.llDateTime = rbDefault;
        this.tvAdd = rbTopAdded;
        this.tvDate = rbZtoA;
        this.tvTime = rgRadioGroup;
        this.tvTitle = tvTitle;
    }

    /**
     * Values land by position, not by name. From bindHeader, the ivAdd image is stored in tvTitle,
     * the ivBack image in ivAdd, and the tvTitle text view in tvDate. llAdd, llDateTime and tvAdd
     * can be null because bindHeader does not check the views it passes to them.
     */
    public SortAlertBoxBinding(@NonNull View rootTitle, @NonNull View rootContainer,
            @NonNull ImageView tvTitle, @NonNull ImageView ivAdd,
            @NonNull LinearLayout ivBack, @Nullable LinearLayout llAdd,
            @NonNull TextView llDateTime, @Nullable TextView tvAdd, @Nullable TextView tvTime,
            @NonNull TextView tvDate) {
        this.variant = 1;
        this.rootView = rootTitle;
        this.rootContainer = rootContainer;
        this.tvTitle = tvTitle;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.llAdd = llAdd;
        this.tvTime = llDateTime;
        this.llDateTime = tvAdd;
        this.tvAdd = tvTime;
        this.tvDate = tvDate;
    }

    /**
     * Movie variant: the actions binding goes into rootContainer, the ProgressBar into tvDate and
     * the ViewPager into tvAdd, so those fields must be cast to those types when variant is 2.
     */
    public SortAlertBoxBinding(@NonNull RelativeLayout rootView,
            @NonNull MovieActionsBinding moviesActions, @NonNull ScrollingPagerIndicator imgMovie,
            @NonNull ImageView ivMovieBack, @NonNull RelativeLayout ivMovieNameAddRemove,
            @NonNull RelativeLayout llMovieBackFront, @NonNull RelativeLayout llVideoPlayer,
            @NonNull TextView movieNameProgressBar, @NonNull ProgressBar tvMovieDescription,
            @NonNull ViewPager tvMovieTitle) {
        this.variant = 2;
        this.rootView = rootView;
        this.rootContainer = moviesActions;
        this.ivAdd = imgMovie;
        this.tvTitle = ivMovieBack;
        this.ivBack = ivMovieNameAddRemove;
        this.llAdd = llMovieBackFront;
        this.llDateTime = llVideoPlayer;
        this.tvTime = movieNameProgressBar;
        this.tvDate = tvMovieDescription;
        this.tvAdd = tvMovieTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Variant 0 requires a ConstraintLayout root and throws ClassCastException otherwise.
        // Variant 1 returns the root as is. Variant 2 and every other value, including 3 from
        // inflate, require a RelativeLayout, which the sort layout's root is.
        View root = rootView;
        switch (variant) {
            case 0:
                root = (ConstraintLayout) root;
                break;
            case 1:
                break;
            case 2:
                switch (variant) {
                    case 2:
                        root = (RelativeLayout) root;
                        break;
                    default:
                        root = (RelativeLayout) root;
                        break;
                }
                break;
            default:
                switch (variant) {
                    case 2:
                        root = (RelativeLayout) root;
                        break;
                    default:
                        root = (RelativeLayout) root;
                        break;
                }
                break;
        }
        return root;
    }

    @NonNull
    public static SortAlertBoxBinding bindHeader(@NonNull View rootHeader) {
        // ivAdd first holds the ivAdd id and is then reused for each required id, so the final
        // throw names the one that failed.
        int ivAdd = R.id.ivAdd;
        ImageView imgAdd = (ImageView) e6.a_2.c(rootHeader, ivAdd);
        if (imgAdd != null) {
            ivAdd = R.id.ivBack;
            ImageView imgBack = (ImageView) e6.a_2.c(rootHeader, ivAdd);
            if (imgBack != null) {
                ivAdd = R.id.llAdd;
                LinearLayout llMovieBackFront = (LinearLayout) e6.a_2.c(rootHeader, ivAdd);
                if (llMovieBackFront != null) {
                    // ll_date_time, tvDate and tvTime are looked up without a null check and may
                    // be null.
                    LinearLayout ivMovieBack = (LinearLayout) e6.a_2.c(rootHeader, R.id.ll_date_time);
                    ivAdd = R.id.tvAdd;
                    TextView tvMovieTitle = (TextView) e6.a_2.c(rootHeader, ivAdd);
                    if (tvMovieTitle != null) {
                        TextView tvDate = (TextView) e6.a_2.c(rootHeader, R.id.tvDate);
                        TextView tvTime = (TextView) e6.a_2.c(rootHeader, R.id.tvTime);
                        ivAdd = R.id.tvTitle;
                        TextView tvTitle = (TextView) e6.a_2.c(rootHeader, ivAdd);
                        if (tvTitle != null) {
                            return new SortAlertBoxBinding(rootHeader, rootHeader, imgAdd, imgBack,
                                    llMovieBackFront, ivMovieBack, tvMovieTitle, tvDate, tvTime,
                                    tvTitle);
                        }
                    }
                }
            }
        }
        // For example, a missing tvAdd leaves ivAdd equal to R.id.tvAdd, and that resource name
        // ends the message.
        String missingId = rootHeader.getResources().getResourceName(ivAdd);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SortAlertBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the returned root stays detached until the caller attaches
        // it.
        View rootView = inflater.inflate(R.layout.sort_alert_box, null, false);
        int i = R.id.includeButtons;
        View includeButtons = e6.a_2.c(rootView, i);
        if (includeButtons != null) {
            // bindButtons throws its own NullPointerException if buttonNegative or buttonPositive
            // is missing, so a missing button stops binding here, before any radio button is
            // checked.
            DialogButtonsBinding modelbuttons = DialogButtonsBinding.bindButtons(includeButtons);
            // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout rlSort = (RelativeLayout) rootView;
            i = R.id.rbAtoZ;
            RadioButton rbAtoZ = (RadioButton) e6.a_2.c(rootView, i);
            if (rbAtoZ != null) {
                i = R.id.rbChannelAsc;
                RadioButton rbChannelAsc = (RadioButton) e6.a_2.c(rootView, i);
                if (rbChannelAsc != null) {
                    i = R.id.rbChannelDesc;
                    RadioButton rbChannelDesc = (RadioButton) e6.a_2.c(rootView, i);
                    if (rbChannelDesc != null) {
                        i = R.id.rbDefault;
                        RadioButton rbDefault = (RadioButton) e6.a_2.c(rootView, i);
                        if (rbDefault != null) {
                            i = R.id.rbTopAdded;
                            RadioButton rbTopAdded = (RadioButton) e6.a_2.c(rootView, i);
                            if (rbTopAdded != null) {
                                i = R.id.rbZtoA;
                                RadioButton rbZtoA = (RadioButton) e6.a_2.c(rootView, i);
                                if (rbZtoA != null) {
                                    i = R.id.rgRadioGroup;
                                    RadioGroup rgRadioGroup = (RadioGroup) e6.a_2.c(rootView, i);
                                    if (rgRadioGroup != null) {
                                        // Passes 3 as the variant, which getRoot handles in its
                                        // default branch.
                                        return new SortAlertBoxBinding(
                                                (RelativeLayout) rootView, modelbuttons, rlSort,
                                                rbAtoZ, rbChannelAsc, rbChannelDesc, rbDefault,
                                                rbTopAdded, rbZtoA, rgRadioGroup, 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the last required id tried; if includeButtons itself is absent, it is still
        // R.id.includeButtons.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
