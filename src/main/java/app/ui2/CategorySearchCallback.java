/*
 * Serves as a one-argument Kotlin callback for a StreamCatFragment, with the kind value fixed at
 * construction choosing which behaviour a single instance performs. invoke unboxes its argument by
 * kind: kinds 0, 1, 2 and 4 take a list and go to updateItems, kind 3 takes a Boolean that shows
 * or dismisses the loading dialog, and kind 5 or higher takes a clicked View and goes to onClick.
 * All state read or written lives on the owner fragment, so each observer or click listener can
 * get its own instance with its own kind.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import app.ui.binding.SearchBinding;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.iptv.permission.app.AppUtils;
import app.ui.adapters.StreamAdapter;

import java.util.ArrayList;

public final class CategorySearchCallback extends Lambda implements Function1 {
    /**
     * Fixed at construction, and every switch below branches on it. Values outside the listed
     * cases fall into the default branches: kind 4 reaches the epg-adapter default in updateItems,
     * and kind 6 and up reach the query-submit default in onClick.
     */
    public final int kind;
    public final StreamCatFragment owner;

    public CategorySearchCallback(StreamCatFragment owner, int kind) {
        // Arity one, matching the single argument that Function1 passes to invoke.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object boxedResult) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                updateItems((ArrayList) boxedResult);
                return unit;
            case 1:
                updateItems((ArrayList) boxedResult);
                return unit;
            case 2:
                updateItems((ArrayList) boxedResult);
                return unit;
            case 3:
                {
                    // The if unboxes the value, so a null argument ends in an exception rather
                    // than in either branch. true shows the dialog with the fragment's context and
                    // false dismisses it.
                    Boolean bool = (Boolean) boxedResult;
                    le.d_2.f(bool, "it");
                    if (bool) {
                        Context context = this.owner.requireContext();
                        le.d_2.f(context, "requireContext()");
                        AppUtils.showLoadingDialog(context);
                    } else {
                        AppUtils.dismissLoadingDialog();
                    }
                    return unit;
                }
            case 4:
                updateItems((ArrayList) boxedResult);
                return unit;
            case 5:
                onClick((View) boxedResult);
                return unit;
            default:
                onClick((View) boxedResult);
                return unit;
        }
    }

    /**
     * Kind 5 toggles the search bar open or closed. Any other kind reads the search box and
     * submits its text as a query.
     */
    public final void onClick(View view) {
        int kind = this.kind;
        StreamCatFragment owner = this.owner;
        switch (kind) {
            case 5:
                le.d_2.g(view, "it");
                com.google.android.play.core.appupdate.b_2.A(owner.getContext(), view);
                // isLoaded acts as the open flag for the search bar here. When it is true, this
                // branch closes the bar, reloads with an empty query and puts the search icon back
                // with focus.
                if (owner.isLoaded) {
                    owner.isLoaded = false;
                    ViewBinding binding = owner.binding;
                    le.d_2.d(binding);
                    ((RelativeLayout) ((SearchBinding) binding).appBar.rlSearchAppbar).setVisibility(View.GONE);
                    owner.loadStreams("");
                    ViewBinding iconBinding = owner.binding;
                    le.d_2.d(iconBinding);
                    ImageView searchIcon = (ImageView) ((SearchBinding) iconBinding).appBar.ivSearch;
                    searchIcon.requestFocus();
                    searchIcon.requestFocusFromTouch();
                    searchIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(searchIcon.getContext(), R.drawable.ic_search));
                } else {
                    owner.isLoaded = true;
                    ViewBinding binding = owner.binding;
                    le.d_2.d(binding);
                    // A reload with the empty query happens only when the box held text; an empty
                    // box skips it.
                    if (((EditText) ((SearchBinding) binding).appBar.etSearchText).getText().toString().length() > 0) {
                        owner.loadStreams("");
                    }
                    ViewBinding textBinding = owner.binding;
                    le.d_2.d(textBinding);
                    EditText editText = (EditText) ((SearchBinding) textBinding).appBar.etSearchText;
                    // The field is cleared and focused, the icon becomes a cancel image, and
                    // down-focus from the icon points at the field, so keyboard or remote
                    // navigation moves straight from the icon into the text box.
                    editText.setText("");
                    editText.setFocusable(true);
                    editText.requestFocus();
                    editText.requestFocusFromTouch();
                    ViewBinding iconBinding = owner.binding;
                    le.d_2.d(iconBinding);
                    ImageView searchIcon = (ImageView) ((SearchBinding) iconBinding).appBar.ivSearch;
                    searchIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(searchIcon.getContext(), R.drawable.ic_cancel));
                    searchIcon.setNextFocusDownId(R.id.etSearchText);
                    ViewBinding layoutBinding = owner.binding;
                    le.d_2.d(layoutBinding);
                    com.bumptech.glide.c_2.o0((RelativeLayout) ((SearchBinding) layoutBinding).appBar.rlSearchAppbar, true);
                }
                return;
            default:
                {
                    le.d_2.g(view, "it");
                    com.google.android.play.core.appupdate.b_2.A(owner.requireContext(), view);
                    ViewBinding binding = owner.binding;
                    le.d_2.d(binding);
                    String query = ((EditText) ((SearchBinding) binding).appBar.etSearchText).getText().toString();
                    // Whitespace-only input is ignored, but a non-blank query is passed untrimmed,
                    // so "  news " reaches loadStreams with its spaces.
                    if (!query.trim().isEmpty()) {
                        int zeroValue = StreamCatFragment.ZERO_VALUE;
                        owner.loadStreams(query);
                    }
                    return;
                }
        }
    }

    /**
     * Kind 0 installs the category list, kind 1 builds the stream adapter, kind 2 feeds the stream
     * adapter, and any other kind feeds the epg adapter.
     */
    public final void updateItems(ArrayList items) {
        int kind = this.kind;
        StreamCatFragment owner = this.owner;
        switch (kind) {
            case 0:
                {
                    owner.categories = items;
                    boolean noItems = false;
                    if (items != null && !items.isEmpty()) {
                        if (owner.selectedCategory == null) {
                            // With no saved selection, the second category is preselected when
                            // there are at least two, and the only one otherwise. For [All,
                            // Sports, News], Sports is chosen. A selection already made is kept
                            // and applied again.
                            owner.selectedCategory = (CategoryModel) (items.size() >= 2 ? items.get(1) : items.get(0));
                        }
                        owner.selectCategory(owner.selectedCategory);
                    }
                    StreamCatFragment.updateCategories(owner);
                    // noItems is always false, so content is shown exactly when the list is
                    // non-null and non-empty. The same null or empty case also skips the selection
                    // step above.
                    owner.setContentVisible(!(items == null || items.isEmpty() ? true : noItems));
                    ViewBinding binding = owner.binding;
                    le.d_2.d(binding);
                    com.bumptech.glide.c_2.L((LinearLayout) ((SearchBinding) binding).progressLayout.getRoot(), true);
                    return;
                }
            case 1:
                {
                    // The list argument is ignored; this kind reacts only to the event itself.
                    ViewBinding binding = owner.binding;
                    le.d_2.d(binding);
                    com.bumptech.glide.c_2.L((LinearLayout) ((SearchBinding) binding).progressLayout.getRoot(), true);
                    int zeroValue = StreamCatFragment.ZERO_VALUE;
                    owner.setupAdapter();
                    return;
                }
            case 2:
                {
                    StreamAdapter streamAdapter = owner.streamAdapter;
                    // A list that arrives before streamAdapter exists is dropped, not queued.
                    if (streamAdapter != null) {
                        streamAdapter.submitList(items);
                    }
                    return;
                }
            default:
                {
                    // Reached by kind 4 from invoke. As with the stream adapter, the list is
                    // dropped while epgAdapter is null.
                    channel.adapter.LiveChannelAdapter epgAdapter = owner.epgAdapter;
                    if (epgAdapter != null) {
                        epgAdapter.submitList(items);
                    }
                    return;
                }
        }
    }
}
