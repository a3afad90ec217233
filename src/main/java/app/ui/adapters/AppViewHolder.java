/*
 * Holds one row of a list of apps. The constructor looks up the name text, the package-name text
 * and the logo image once by id and keeps them, along with the owning adapter, in final fields
 * that the getters return without further lookups.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
   public final MixedListAdapter adapter;
   public final TextView packageName;
   public final TextView appName;
   public final ImageView appLogo;

   public AppViewHolder(MixedListAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      // A layout without one of these ids leaves that field null, and a view of another type fails
      // its cast here.
      View view = itemView.findViewById(R.id.tv_appname);
      this.appName = (TextView) view;
      view = itemView.findViewById(R.id.tv_packagename);
      this.packageName = (TextView) view;
      view = itemView.findViewById(R.id.ivAppLogo);
      this.appLogo = (ImageView) view;
   }

   public final MixedListAdapter getAdapter() {
      return adapter;
   }

   public final TextView getAppName() {
      return appName;
   }

   public final TextView getPackageName() {
      return packageName;
   }

   public final ImageView getAppLogo() {
      return appLogo;
   }
}
