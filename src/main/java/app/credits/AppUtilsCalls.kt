package app.credits

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * App-wide helpers in the call form `AppUtils.x(...)`; they hand on to this package's functions
 * (AppUtils.kt) or, where that copy cannot run outside its library, to the library's own.
 */
object AppUtils {

    /** Loads [imageMain] into [imageView], with the fallback shown while loading. */
    fun loadImage(imageView: ImageView, imageMain: String?, placeholderError: Int, placeholderFallback: Int) =
        imageView.loadImage(uri = imageMain, placeHolder = placeholderFallback, errorPlaceHolder = placeholderError)

    /** The no-coverage comment's email to [email] (AppUtils.kt's createNoCoverageEmailIntent). */
    fun createNoCoverageEmailIntent(context: Context, email: String, userName: String, userPhone: String, cityName: String, address: String): Intent =
        app.credits.createNoCoverageEmailIntent(context, email, userName, userPhone, cityName, address)

    /** Starts an email intent through the chooser ([Context.sendEmail]). */
    fun sendEmail(context: Context, intent: Intent) = context.sendEmail(intent)

    /** Loads imageUrl into view with ImageView.loadImage's default placeholder and crop. */
    fun loadImage(view: ImageView, imageUrl: String?) = view.loadImage(uri = imageUrl)

    /**
     * Loads imageUrl into view with the given placeholder, error image and crop (1 center crop,
     * 2 center inside, 3 fit center), through [ImageView.loadImage] of AppUtils.kt.
     */
    fun loadImage(view: ImageView, imageUrl: String?, placeholderRes: Int, errorRes: Int, scaleType: Int, shouldAnimate: Boolean) =
        view.loadImage(
            uri = imageUrl, placeHolder = placeholderRes, errorPlaceHolder = errorRes,
            transform = scaleType, transitionAnimation = shouldAnimate
        )

    /**
     * Runs block in scope and hands back its job: kotlinx's launch, of which AppUtils.kt's
     * launchCoroutine is a copy that builds the library's package-private coroutine classes.
     */
    fun launchCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
