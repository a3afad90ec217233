/*
 * Shows a list of benefit titles in a RecyclerView, one row per string. onCreateViewHolder
 * inflates item_subs_benefit and checks that its three child views exist. onBindViewHolder puts
 * the title text in the row and passes the adapter-wide highlighted flag, together with the dot
 * image, to c_2.L.
 */
package app.subscription.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ItemSubsBenefitBinding;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

public final class BenefitAdapter extends RecyclerView.Adapter {
   public final boolean highlighted;
   /**
    * Stored by reference as given, not copied here. Every element must be a String, because
    * binding casts it and a non-String element throws ClassCastException.
    */
   public final ArrayList items;

   public BenefitAdapter(ArrayList items, boolean highlighted) {
      super();
      this.items = items;
      this.highlighted = highlighted;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      BenefitViewHolder holder = (BenefitViewHolder)viewHolder;
      Object item = this.items.get(position);
      String title = (String)item;
      ItemSubsBenefitBinding binding = holder.binding;
      binding.tvTitle.setText(title);
      // The flag is read through the holder's adapter, which is the adapter that created the
      // holder, so every row gets the same value.
      c_2.L((ImageView)binding.ivDot, holder.adapter.highlighted);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      // The parent is passed so the row gets its layout params, but attachToRoot is false because
      // RecyclerView attaches rows itself.
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subs_benefit, viewGroup, false);
      int id = R.id.ivDot;
      ImageView ivDot = (ImageView)ViewBindings.findChildViewById(view, id);
      if (ivDot != null) {
         id = R.id.ivRightTick;
         ImageView ivRightTick = (ImageView)ViewBindings.findChildViewById(view, id);
         if (ivRightTick != null) {
            ConstraintLayout layout = (ConstraintLayout)view;
            id = R.id.tvTitle;
            TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
               ItemSubsBenefitBinding binding = new ItemSubsBenefitBinding(layout, ivDot, ivRightTick, layout, tvTitle);
               return new BenefitViewHolder(this, binding);
            }
         }
      }

      // id holds the view that was looked up last, so the message names the first missing view;
      // for example, if only tvTitle is absent, the message ends with its resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
