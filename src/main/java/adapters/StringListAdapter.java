package adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** The "known for" strip of the cast page: one TMDB image per profile image path. */
public final class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.Holder> {
    public final Activity activity;
    public final ArrayList items;

    public StringListAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        ImageView imageView = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (100 * density), (int) (150 * density));
        params.setMarginEnd((int) (8 * density));
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = ((String) items.get(position)).trim();
        if (path.length() != 0) {
            Picasso.get().load("https://image.tmdb.org/t/p/w200/" + path).into((ImageView) holder.itemView);
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView view) {
            super(view);
        }
    }
}
