/*
 * Opens a remove-player popup when an app row is long-pressed. On each press it reads the row
 * model's package name and the holder's adapter position, then passes both with the popup to a
 * RemovePlayerListener, which acts only when a menu item is chosen.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass;

// Long press on an external player entry offers a menu to remove it.
public final class AppLongClickListener implements View.OnLongClickListener {
   public final AppViewHolder holder;
   public final MixedListAdapter owner;
   public final ExternalPlayerModelClass model;

   public AppLongClickListener(MixedListAdapter owner, ExternalPlayerModelClass model, AppViewHolder holder) {
      this.owner = owner;
      this.model = model;
      this.holder = holder;
   }

   @Override
   public final boolean onLongClick(View view) {
      MixedListAdapter owner = this.owner;
      ExternalPlayerModelClass model = this.model;
      AppViewHolder holder = this.holder;
      String packageName = model.getPackageName();
      // The position is read at press time rather than at bind time, so it reflects rows inserted
      // or removed since binding.
      int index = holder.getBindingAdapterPosition();
      PopupMenu popup = new PopupMenu(owner.context, view);
      popup.inflate(R.menu.menu_remove_player);
      popup.setOnMenuItemClickListener(new RemovePlayerListener(owner, index, packageName, popup));
      popup.show();
      // Returning true consumes the long press, so the view does not go on to treat it as a normal
      // click.
      return true;
   }
}
