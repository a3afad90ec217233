/*
 * A single RecyclerView adapter that renders one of nine row kinds, fixed by which constructor
 * built it. The kinds are app entries by package name, ProfileFragmentModel rows in three layouts,
 * MultiUserDBModel users, CategoryModel rows in two layouts, StaticItemModel options and
 * TMDBCastModel cast members. Each constructor stores a context, an item list, a callback and a
 * viewType code. onCreateViewHolder and onBindViewHolder both switch on that stored code rather
 * than on RecyclerView's view type argument, so every row of one instance has the same kind. Click
 * listeners receive the adapter itself, through which they can reach its context, callback and
 * items.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.models.ProfileFragmentModel;
import com.velbevel.iptvxtreamplayer.models.StaticItemModel;
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastModel;

import app.ui.BaseActivity2;
import app.ui.CallbackDispatcher;
import app.ui.CastSelectionCallback;
import app.ui.ControlClickListener;
import app.ui.binding.DeleteConfirmationBinding;
import app.iptv.focus.ButtonFocusListener;
import app.solnevex.SolneVexCallback;
import app.ui2.ChannelCallback;
import app.callbacks.DeleteCallback;
import app.menu.ItemCallback;
import app.iptv.focus.FocusCallback;
import app.di.HiltContextWrapper;
import app.listeners.VisibilityClickListener;
import app.prefs.AppPreferences;
import app.iptv.dialog.ViewUtils;
import app.binding.BindingAdapters;
import channel.adapter.CategoryViewHolder;
import app.tmdb.CastViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MixedListAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Held as Object because each constructor stores a different callback type. The bind code here
     * does not read it; holders and listeners get the adapter, through which it is reachable.
     */
    public final Object callback;
    /**
     * A raw list whose elements each bind case casts to its own model type, so it must hold only
     * the type that matches viewType.
     */
    public final ArrayList items;
    /**
     * Set once by the constructor. 0 expects ExternalPlayerModelClass; 1, 2 and 6 expect
     * ProfileFragmentModel; 3 expects MultiUserDBModel; 4 and 5 expect CategoryModel; 7 expects
     * StaticItemModel; 8 expects TMDBCastModel and is handled by the default branches.
     */
    public final int viewType;

    /**
     * Every branch returns the same stored context, whatever the viewType.
     */
    public Context getContext() {
        switch (this.viewType) {
            case 0:
                return this.context;
            case 1:
                return this.context;
            case 2:
                return this.context;
            case 6:
                return this.context;
            case 7:
                return this.context;
            default:
                return this.context;
        }
    }

    @Override
    public int getItemCount() {
        // Each branch returns the size of the item list at call time, so after the list changes
        // the adapter must be notified before RecyclerView sees the new count.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            case 4:
                return this.items.size();
            case 5:
                return this.items.size();
            case 6:
                return this.items.size();
            case 7:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The i argument plays no part; the layout and holder follow the stored viewType. Any code
        // outside 0 to 7, which among the constructors is only 8, builds a cast row.
        switch (this.viewType) {
            case 0: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(com.velbevel.iptvxtreamplayer.R.layout.custom_externalplayer_layout, viewGroup, false);
                return new AppViewHolder(this, view);
            }
            case 1: {
                View view2 = LayoutInflater.from(this.context).inflate(R.layout.playlist_custom_view, viewGroup, false);
                return new TitleViewHolder(this, view2);
            }
            case 2: {
                View view3 = LayoutInflater.from(this.context).inflate(R.layout.delete_adapter_item, viewGroup, false);
                return new DeleteViewHolder(this, view3);
            }
            case 3: {
                // The cast requires the stored context to be an Activity; case 3 of the bind makes
                // the same cast on the holder's adapter context.
                View view4 = LayoutInflater.from((Activity) this.context).inflate(R.layout.user_adapter_layout, viewGroup, false);
                return new UserViewHolder(this, view4);
            }
            case 4: {
                View view5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.parental_category_adapter, viewGroup, false);
                return new ParentalCategoryViewHolder(this, view5);
            }
            case 5: {
                // This inflates the same layout as case 1 but uses a different holder, and unlike
                // the others that holder gets no adapter reference.
                View view6 = LayoutInflater.from(context).inflate(R.layout.playlist_custom_view, viewGroup, false);
                return new TitleLayoutHolder(view6);
            }
            case 6: {
                // The profile card row is built through a binding object rather than a bare view,
                // and the binding is kept on the holder for the bind step.
                DeleteConfirmationBinding deleteConfirmationBinding = DeleteConfirmationBinding.inflateProfileItem(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new ProfileViewHolder(this, deleteConfirmationBinding);
            }
            case 7: {
                View view7 = LayoutInflater.from(context).inflate(R.layout.player_option_adapter, viewGroup, false);
                return new CategoryViewHolder(this, view7);
            }
            default: {
                View view8 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tmdb_cast, viewGroup, false);
                return new CastViewHolder(this, view8);
            }
        }
    }

    public MixedListAdapter(HiltContextWrapper activity, ArrayList items, FocusCallback callback) {
        this.viewType = 1;
        this.context = activity;
        this.items = items;
        this.callback = callback;
    }

    public MixedListAdapter(MultiUserActivity context, MultiUserActivity callback, ArrayList list) {
        this.viewType = 3;
        this.context = context;
        this.callback = callback;
        this.items = list;
    }

    /**
     * This overload takes the list first and the context second, which sets it apart from the
     * Context-first overloads.
     */
    public MixedListAdapter(ArrayList categoriesList, Context context, ChannelCallback itemClickListener) {
        this.viewType = 4;
        this.context = context;
        this.items = categoriesList;
        this.callback = itemClickListener;
    }

    /**
     * Code 8 has no case of its own; the default branches of both switches handle it.
     */
    public MixedListAdapter(BaseActivity2 mContext, ArrayList cameras, CastSelectionCallback modelList) {
        this.viewType = 8;
        this.context = mContext;
        this.items = cameras;
        this.callback = modelList;
    }

    public MixedListAdapter(AddedExternalPlayerActivity context, ArrayList appInfoList, AddedExternalPlayerActivity callBack) {
        this.viewType = 0;
        this.context = context;
        this.items = appInfoList;
        this.callback = callBack;
    }

    /**
     * This and the next three overloads share the (Context, ArrayList, callback) shape and are
     * chosen only by the third argument's declared type: CallbackDispatcher, DeleteCallback,
     * SolneVexCallback or ItemCallback. A bare null there does not compile, because the call is
     * ambiguous.
     */
    public MixedListAdapter(Context context, ArrayList list, CallbackDispatcher profileCallback) {
        this.viewType = 6;
        this.context = context;
        this.items = list;
        this.callback = profileCallback;
    }

    public MixedListAdapter(Context context, ArrayList lists, DeleteCallback callback) {
        this.viewType = 2;
        this.context = context;
        this.items = lists;
        this.callback = callback;
    }

    public MixedListAdapter(Context context, ArrayList lamdaclick, SolneVexCallback viewLamda) {
        this.viewType = 5;
        this.context = context;
        this.items = lamdaclick;
        this.callback = viewLamda;
    }

    public MixedListAdapter(Context context, ArrayList list, ItemCallback profileClickListener) {
        this.viewType = 7;
        this.context = context;
        this.items = list;
        this.callback = profileClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v0_2Holder, int i) {
        // As in onCreateViewHolder, the holder cast in each case holds only because the same
        // stored viewType created the holder.
        switch ((viewType)) {
            case 0: {
                AppViewHolder appViewHolder = (AppViewHolder) v0_2Holder;
                Object obj = this.items.get(i);
                ExternalPlayerModelClass model = (ExternalPlayerModelClass) obj;
                appViewHolder.getAppName().setText(model.getAppName());
                appViewHolder.getPackageName().setText(model.getPackageName());
                // A package that is no longer installed throws NameNotFoundException. Catching it
                // lets the row still bind its text and listeners, with the logo view left
                // empty.
                appViewHolder.getAppLogo().setImageDrawable(null);
                try {
                    // The lookup goes through the adapter's context. The drawable is cleared
                    // before it so that a recycled holder does not show the previous app's icon
                    // when this lookup throws.
                    Drawable applicationIcon = appViewHolder.getAdapter().context.getPackageManager().getApplicationIcon(model.getPackageName());
                    appViewHolder.getAppLogo().setImageDrawable(applicationIcon);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                // The click listener gets the holder as well as the model, with tag 0, while a
                // separate long-click listener receives the same model and holder.
                appViewHolder.itemView.setOnClickListener(
                        new DispatchClickListener(this, model, appViewHolder, 0));
                appViewHolder.itemView.setOnLongClickListener(new AppLongClickListener(this, model, appViewHolder));
                return;
            }

            case 1: {
                TitleViewHolder titleViewHolder = (TitleViewHolder) v0_2Holder;
                Object obj3 = this.items.get(i);
                ProfileFragmentModel mModel = (ProfileFragmentModel) obj3;
                titleViewHolder.titleView.setText(mModel.getName());
                // The text colour is reset to black on every bind.
                titleViewHolder.titleView.setTextColor(ContextCompat.getColor(this.context, R.color.colorBlack));
                // Tag 3 here and tag 4 in the delete case distinguish the two uses of
                // ControlClickListener, both carrying the row's ProfileFragmentModel.
                titleViewHolder.itemView.setOnClickListener(new ControlClickListener(this, mModel, 3));
                return;
            }

            case 2: {
                DeleteViewHolder deleteViewHolder = (DeleteViewHolder) v0_2Holder;
                Object obj4 = this.items.get(i);
                ProfileFragmentModel mModel2 = (ProfileFragmentModel) obj4;
                deleteViewHolder.deleteText.setText(mModel2.getName());

                Button deleteButton = deleteViewHolder.deleteButton;
                // Both listeners are skipped when the layout has no delete button. The focus
                // listener receives the button, the adapter context and false.
                if (deleteButton != null) {
                    deleteButton.setOnClickListener(
                            new ControlClickListener(this, mModel2, 4));
                }
                if (deleteButton != null) {
                    deleteButton.setOnFocusChangeListener(
                            new ButtonFocusListener(deleteButton, getContext(), false));
                }
                return;
            }

            case 3: {
                UserViewHolder userViewHolder = (UserViewHolder) v0_2Holder;
                Object obj5 = this.items.get(i);
                MultiUserDBModel userModel = (MultiUserDBModel) obj5;

                String it = userModel.getName();
                // Fall back to the first credential when the profile has no name
                String name_ = (it.length() == 0 ? userModel.getP1() : it);

                if (userViewHolder.getNameTextView() != null) {
                    // For a user named Bob this gives the name label resource followed by ": Bob".
                    // It is then wrapped as "<font color='#ffffff'><b>" ... " </b></font>",
                    // keeping the space before the closing tags.
                    String str = ((Activity) userViewHolder.getAdapter().context).getString(R.string.name) + ": " + name_;
                    userViewHolder.getNameTextView().setText(com.google.android.play.core.appupdate.b_2.o("<font color='#ffffff'><b>" + str
                            + " </b></font>"));
                }

                if (userViewHolder.getUrlTextView() != null) {
                    // The URL line follows the same pattern, with the label from R.string.url and
                    // the p3 field in place of the name.
                    String str = ((Activity) userViewHolder.getAdapter().context).getString(R.string.url) + ": " + userModel.getP3();
                    userViewHolder.getUrlTextView().setText(com.google.android.play.core.appupdate.b_2.o("<font color='#ffffff'><b>" + str
                            + " </b></font>"));
                }

                if (userViewHolder.getIconView() != null) {
                    Activity context = ((Activity) userViewHolder.getAdapter().context);
                    int res;

                    // The currently logged-in profile gets the highlighted icon when its login type matches
                    if (Intrinsics.areEqual(BindingAdapters.getUsername(), userModel.getP1()) &&
                            Intrinsics.areEqual(BindingAdapters.getPassword(), userModel.getP2()) &&
                            Intrinsics.areEqual(BindingAdapters.getStringPref("name", ""), userModel.getName())) {
                        // The check just made needs all three matches: the stored username equals
                        // p1, the password equals p2, and the "name" preference equals the profile
                        // name. The login type then comes from the "login_type" preference,
                        // defaulting to "xtream code api" when the preferences object or the
                        // stored value is null.
                        SharedPreferences mSharedPreferences = AppPreferences.sharedPreferences;
                        String loginType = "xtream code api";
                        if (mSharedPreferences != null) {
                            String string = mSharedPreferences.getString("login_type", "xtream code api");
                            if (string != null) {
                                loginType = string;
                            }
                        }

                        // Example: a profile of type "xtream code m3u" gets ic_playlist_white when
                        // it is the logged-in one and login_type is also "xtream code m3u". With
                        // login_type "xtream code api" it gets ic_playlist_black, the same as any
                        // profile that is not logged in. Every other type maps to the eyes icons
                        // in the same way.
                        if (Intrinsics.areEqual(loginType, userModel.getType())) {
                            if (Intrinsics.areEqual(userModel.getType(), "xtream code m3u")) {
                                res = R.drawable.ic_playlist_white;
                            } else {
                                res = R.drawable.ic_profile_eyes_white;
                            }
                        } else {
                            if (Intrinsics.areEqual(userModel.getType(), "xtream code m3u")) {
                                res = R.drawable.ic_playlist_black;
                            } else {
                                res = R.drawable.ic_profile_eyes;
                            }
                        }

                    } else {
                        if (Intrinsics.areEqual(userModel.getType(), "xtream code m3u")) {
                            res = R.drawable.ic_playlist_black;
                        } else {
                            res = R.drawable.ic_profile_eyes;
                        }
                    }

                    Drawable img = ContextCompat.getDrawable(context, res);
                    userViewHolder.getIconView().setImageDrawable(img);

                }

                View itemView = userViewHolder.itemView;
                // A tap goes through ViewUtils.setOnClick with tag 4 and a long press through
                // ItemLongClickListener with tag 2; both carry the user model.
                ViewUtils.setOnClick(itemView, new VisibilityClickListener(this, userModel, 4));

                itemView.setOnLongClickListener(new ItemLongClickListener(this, userModel, 2));

                // TextView marquee scrolling runs only while the view is selected, so this lets
                // long URLs and names scroll when the layout uses marquee ellipsizing.
                if (userViewHolder.getUrlTextView() != null) {
                    userViewHolder.getUrlTextView().setSelected(true);
                }
                if (userViewHolder.getNameTextView() != null) {
                    userViewHolder.getNameTextView().setSelected(true);
                }
                return;
            }

            case 4: {
                ParentalCategoryViewHolder parentalcatHolder = (ParentalCategoryViewHolder) v0_2Holder;
                Object obj6 = this.items.get(i);
                CategoryModel categoryModel = (CategoryModel) obj6;
                // The number comes from the holder's own binding position plus one, so the first
                // row shows "1".
                Object sb = String.valueOf(parentalcatHolder.getBindingAdapterPosition() + 1);
                TextView textView = parentalcatHolder.numberView;
                if (textView != null) {
                    textView.setText((String) sb);
                }
                TextView textView2 = parentalcatHolder.titleView;
                if (textView2 != null) {
                    String categoryName = categoryModel.getCategoryName();
                    // A null category name shows as empty text.
                    textView2.setText((categoryName == null ? "" : categoryName));
                }
                ImageView lockicon = parentalcatHolder.lockIcon;
                if (lockicon != null) {
                    // Locked categories show ic_password and others show ic_unlock. The icon is
                    // set on every bind, so a recycled row never keeps the previous category's
                    // lock state.
                    lockicon.setImageDrawable(categoryModel.getLocked() ?
                            ContextCompat.getDrawable(parentalcatHolder.adapter.getContext(),
                                    R.drawable.ic_password) :
                            ContextCompat.getDrawable(parentalcatHolder.adapter.getContext(),
                                    R.drawable.ic_unlock));
                }
                // The listener gets the holder as well as the model, with tag 3.
                parentalcatHolder.itemView.setOnClickListener(
                        new DispatchClickListener(this, categoryModel, parentalcatHolder, 3));
                return;
            }

            case 5: {
                TitleLayoutHolder titleViewHolder2 = (TitleLayoutHolder) v0_2Holder;
                Object obj7 = this.items.get(i);
                CategoryModel categoryModel2 = (CategoryModel) obj7;

                String name = ((CategoryModel) this.items.get(i)).getCategoryName();
                titleViewHolder2.titleView.setText(name);
                TextView getTitleView = titleViewHolder2.titleView;
                // The title view and the outer layout each get their own PlaylistClickListener for
                // the same model, with tags 0 and 1, so a tap on either area is handled.
                getTitleView.setOnClickListener(new PlaylistClickListener(this, categoryModel2, 0));
                titleViewHolder2.outerLayout.setOnClickListener(new PlaylistClickListener(this, categoryModel2, 1));
                return;
            }

            case 6: {
                ProfileViewHolder mProfileViewHolder = (ProfileViewHolder) v0_2Holder;
                Object obj8 = this.items.get(i);
                ProfileFragmentModel mModel4 = (ProfileFragmentModel) obj8;
                DeleteConfirmationBinding binding = mProfileViewHolder.getBinding();
                binding.primaryText.setText(mModel4.getName());
                Drawable icon = mModel4.getIcon();
                // A null icon clears the drawable the view already has.
                binding.iconImage.setImageDrawable(icon);

                // The root layout and the card take separate listeners, with tags 0 and 1.
                // outerLayout is cast to CardView, so the binding's view must be one.
                binding.rootLayout.setOnClickListener(new ProfileClickListener(mProfileViewHolder.getAdapter(), mModel4, 0));
                ((CardView) binding.outerLayout).setOnClickListener(new ProfileClickListener(mProfileViewHolder.getAdapter(), mModel4, 1));
                return;
            }

            case 7: {
                CategoryViewHolder viewHolder = (CategoryViewHolder) v0_2Holder;
                Object object = this.items.get(i);
                StaticItemModel staticItemModel = (StaticItemModel) object;
                TextView nameText = viewHolder.titleText;
                if (nameText != null) {
                    // getTitle and getIcon are resource ids. The title is resolved with getString
                    // and the icon with ContextCompat.getDrawable, both from the context of the
                    // holder's actions view.
                    Object str1 = viewHolder.actions.getContext().getString(staticItemModel.getTitle());
                    nameText.setText((String) str1);
                }
                ImageView imageView2 = viewHolder.iconView;
                if (imageView2 != null) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(viewHolder.actions.getContext(), staticItemModel.getIcon()));
                }

                View itemView1 = viewHolder.itemView;
                // Taps go through ViewUtils.setOnClick with tag 7 and the option's model.
                ViewUtils.setOnClick(itemView1, new VisibilityClickListener(this, staticItemModel, 7));
                return;
            }
            default: {
                // Reached for viewType 8, the kind built by the BaseActivity2 constructor.
                CastViewHolder castViewHolder = (CastViewHolder) v0_2Holder;
                Object obj = this.items.get(i);
                TMDBCastModel model = (TMDBCastModel) obj;

                TextView textView = castViewHolder.getNameView();
                if (textView != null) {
                    textView.setText(model.getName());
                }
                View itemView = castViewHolder.itemView;
                // Taps go through ViewUtils.setOnClick with tag 9 and the cast member's model.
                ViewUtils.setOnClick(itemView, new VisibilityClickListener(this, model, 9));
                String img = model.getProfile_path();
                // The photo loads only for a non-empty profile path, appended to the fixed w200
                // base, so "x.jpg" becomes ".../t/p/w200/x.jpg". An empty path gives a null URL,
                // which shows the placeholder, so a recycled holder keeps no earlier member's photo.
                String url = img == null || img.length() == 0 ? null : "https://image.tmdb.org/t/p/w200/" + img;
                com.bumptech.glide.c_2.K(this.getContext(), url, castViewHolder.getPhotoView());
                return;
            }
        }
    }
}
