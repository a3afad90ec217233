/*
 * Inflates the activity_you_tube_player layout into a YouTubePlayerBinding and is exposed as a
 * singleton Function1 taking a LayoutInflater. invoke has a single required id, youtubePlayerView,
 * passed with the inflated root to e6.a_2.c. A null result throws a NullPointerException naming
 * that id; otherwise the root, cast to RelativeLayout, and the player view form the binding.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.velbevel.iptvxtreamplayer.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.ui.binding.YouTubePlayerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class YouTubePlayerBindingInflater extends FunctionReferenceImpl implements Function1 {

    /**
     * Singleton with arity 1; YouTubePlayerBinding is given as the owner of the referenced
     * inflate.
     */
    public static final YouTubePlayerBindingInflater INSTANCE =
            new YouTubePlayerBindingInflater(1, YouTubePlayerBinding.class,
                    "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityYouTubePlayerBinding;",
                    0);

    public YouTubePlayerBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater p0 = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        View view = p0.inflate(R.layout.activity_you_tube_player, null, false);
        YouTubePlayerView youtubePlayerView = (YouTubePlayerView) e6.a_2.c(view, R.id.youtubePlayerView);
        if (youtubePlayerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.youtubePlayerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new YouTubePlayerBinding((RelativeLayout) view, youtubePlayerView);
    }
}
