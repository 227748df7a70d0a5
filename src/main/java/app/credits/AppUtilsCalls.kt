package app.credits

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import images.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * App-wide helpers.
 */
object AppUtils {

    /**
     * Starts an email intent through the chooser; with no email app nothing opens.
     */
    fun sendEmail(context: Context, intent: Intent) {
        try {
            context.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Loads imageUrl into view with the given placeholder, error image and crop (images.loadImage's
     * scale types); that loader has no transition, so shouldAnimate changes nothing.
     */
    fun loadImage(view: ImageView, imageUrl: String?, placeholderRes: Int, errorRes: Int, scaleType: Int, shouldAnimate: Boolean) =
        view.loadImage(imageUrl = imageUrl, placeholder = placeholderRes, error = errorRes, scaleType = scaleType)

    /** Runs block in scope and hands back its job. */
    fun launchCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
