/*
 * Keeps one progress dialog per activity in a weak map and reuses it across show calls until a
 * hide removes it; the next show then builds a new one. The fragment forms go through the host
 * activity. attach ties hiding to a fragment's view lifecycle. Every alias forwards to showLoading
 * or hideLoading.
 */
package loading

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.WeakHashMap

/**
 * Shows and hides the blocking loading overlay of a screen: a non-cancelable dialog with a
 * progress spinner, one per activity. A fragment uses its activity's overlay. Showing twice keeps
 * one overlay; hiding when none shows does nothing. Callers name the hide step several ways
 * (finished, completed, dismissed, on error); all of them hide the overlay.
 */
object LoadingHelper {
    /**
     * Weak keys let a destroyed activity and its dialog be collected even if hide was never
     * called.
     */
    private val dialogs = WeakHashMap<Activity, Dialog>()

    @JvmStatic
    fun showLoading(activity: Activity) {
        // No dialog is built or shown for an activity that is finishing.
        if (activity.isFinishing) return
        val dialog = dialogs.getOrPut(activity) {
            Dialog(activity).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCancelable(false)
                setContentView(ProgressBar(activity))
                // The transparent window background leaves only the spinner visible over the
                // screen.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // A second show for the same activity finds the dialog already showing and does nothing.
        if (!dialog.isShowing) dialog.show()
    }

    @JvmStatic
    fun hideLoading(activity: Activity) {
        // The entry is removed even when its dialog is not showing. With no entry this does
        // nothing.
        dialogs.remove(activity)?.takeIf { it.isShowing }?.dismiss()
    }

    @JvmStatic
    fun showLoading(fragment: Fragment) {
        // A detached fragment has no activity, so nothing happens.
        fragment.activity?.let { showLoading(it) }
    }

    @JvmStatic
    fun hideLoading(fragment: Fragment) {
        fragment.activity?.let { hideLoading(it) }
    }

    /** Hides the overlay when the fragment's view goes, so none outlives the screen. */
    @JvmStatic
    fun attach(fragment: Fragment) {
        // viewLifecycleOwner throws when the fragment has no view, so call this between
        // onCreateView and onDestroyView. The overlay belongs to the activity, so the view's
        // destruction hides it for every fragment of that activity.
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) hideLoading(fragment)
        })
    }

    @JvmStatic fun show(activity: Activity) = showLoading(activity)
    @JvmStatic fun show(fragment: Fragment) = showLoading(fragment)

    @JvmStatic fun hide(activity: Activity) = hideLoading(activity)
    @JvmStatic fun hide(fragment: Fragment) = hideLoading(fragment)
    @JvmStatic fun dismiss(activity: Activity) = hideLoading(activity)
    @JvmStatic fun dismissLoading(activity: Activity) = hideLoading(activity)
    @JvmStatic fun dismissLoading(fragment: Fragment) = hideLoading(fragment)
    @JvmStatic fun finishLoading(activity: Activity) = hideLoading(activity)
    @JvmStatic fun completeLoading(activity: Activity) = hideLoading(activity)
    @JvmStatic fun hideLoadingOnError(activity: Activity) = hideLoading(activity)
    @JvmStatic fun hideLoadingKeepState(activity: Activity) = hideLoading(activity)
    @JvmStatic fun onError(activity: Activity) = hideLoading(activity)
    @JvmStatic fun onFinished(activity: Activity) = hideLoading(activity)
    @JvmStatic fun onNavigate(activity: Activity) = hideLoading(activity)
}

/** The overlay of this screen, as the observers call it. */
fun Activity.showLoading() = LoadingHelper.showLoading(this)

/**
 * Removes and dismisses this screen's overlay, as hideLoading does.
 */
fun Activity.hideLoading() = LoadingHelper.hideLoading(this)

fun Fragment.showLoading() = LoadingHelper.showLoading(this)

fun Fragment.hideLoading() = LoadingHelper.hideLoading(this)
