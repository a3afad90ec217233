package app.ui.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass;

import java.util.ArrayList;

import listeners.PlayerSelectionListener;

/** Installed apps that can play video; a tap offers to add the app as an external player. */
public final class InstalledAppAdapter extends RecyclerView.Adapter<InstalledAppAdapter.Holder> {
    public final Context context;
    public final ArrayList<ExternalPlayerModelClass> apps;
    public final PlayerSelectionListener listener;

    public InstalledAppAdapter(Context context, ArrayList<ExternalPlayerModelClass> apps, PlayerSelectionListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_externalplayer_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ExternalPlayerModelClass app = apps.get(position);
        holder.appName.setText(app.getAppName());
        holder.packageName.setText(app.getPackageName());
        try {
            holder.appLogo.setImageDrawable(context.getPackageManager().getApplicationIcon(app.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        holder.itemView.setOnClickListener(v -> listener.confirmAddPlayer(app.getAppName(), app.getPackageName()));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView appName;
        public final TextView packageName;
        public final ImageView appLogo;

        public Holder(View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.tv_appname);
            packageName = itemView.findViewById(R.id.tv_packagename);
            appLogo = itemView.findViewById(R.id.ivAppLogo);
        }
    }
}
