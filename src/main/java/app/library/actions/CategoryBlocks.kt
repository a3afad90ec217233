package app.library.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velbevel.iptvxtreamplayer.activities.StreamFragmentActivity
import com.velbevel.iptvxtreamplayer.models.CategoryModel
import com.velbevel.iptvxtreamplayer.viewmodels.CategoryViewModel
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** "Refresh Data" / the refresh icon: loads type's lists from the server again ("all" = every type). */
class CategoryLoader(
    private val viewModel: StreamCatViewModel,
    private val context: Context,
    private val type: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshData(context, type)
    }
}

/** A category row tapped: its streams open in the stream screen. */
class CategoryClickAction(
    private val viewModel: CategoryViewModel,
    private val context: Context?,
    private val model: CategoryModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        openCategory(context, model)
    }
}

/** A category row long-pressed: opens it like a tap. */
class CategoryLongClickAction(
    private val viewModel: CategoryViewModel,
    private val context: Context?,
    private val model: CategoryModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        openCategory(context, model)
    }
}

/** Starts the stream screen for model; a user playlist is shown as a "playlist" list. */
fun openCategory(context: Context?, model: CategoryModel) {
    context ?: return
    if (model.categoryType == "playlist_category") {
        model.categoryType = "playlist"
    }
    val bundle = Bundle()
    bundle.putBoolean("action_search", false)
    bundle.putParcelable("model", model)
    context.startActivity(Intent(context, StreamFragmentActivity::class.java).putExtras(bundle))
}
