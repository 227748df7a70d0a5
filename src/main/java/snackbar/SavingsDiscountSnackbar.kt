package snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.velrevo.R

/**
 * Snackbar for savings discount messages
 */
class SavingsDiscountSnackbar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<SavingsDiscountSnackbar>(
    parent.context,
    parent,
    content,
    contentViewCallback) {

    /**
     * Clears the default padding and background, so only the inflated layout is visible.
     */
    init {
        view.setPadding(0, 0, 0, 0)
        view.setBackgroundColor(ContextCompat.getColor(parent.context, android.R.color.transparent))
    }

    companion object {
        /**
         * Make a Snackbar to display a message
         *
         * @param view The view to find a parent from.
         * @param title The text to show.
         * @param duration How long to display the message.
         */
        fun make(view: View, title: String, duration: Int): SavingsDiscountSnackbar {
            // First we find a suitable parent for our custom view
            var currentView: View? = view
            var parent: ViewGroup? = null

            // Walks up from the given view toward the root. A CoordinatorLayout wins at once, so
            // the bar can react to swipe behaviour. Otherwise the nearest FrameLayout is kept as a
            // fallback, but later ones replace it as the walk goes on.
            do {
                when (currentView) {
                    is CoordinatorLayout -> {
                        // We've found a CoordinatorLayout, use it
                        parent = currentView
                        break
                    }
                    is FrameLayout -> {
                        // The window content frame is the top usable parent, so the search stops
                        // here even if a closer FrameLayout was found.
                        if (currentView.id == android.R.id.content) {
                            // If we've hit the decor content view, then we didn't find a CoL in the
                            // hierarchy, so use it.
                            parent = currentView
                            break
                        } else {
                            // It's not the content view but we'll use it as our fallback
                            parent = currentView
                        }
                    }
                }

                // The walk ends when a parent is not a View, such as the view root.
                currentView = currentView?.parent as? View
            } while (currentView != null)

            // Reached only when no CoordinatorLayout or FrameLayout exists above the view, for
            // example when the view is detached.
            if (parent == null) {
                throw IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view."
                )
            }

            // We inflate our custom view
            val customView = LayoutInflater.from(view.context).inflate(
                R.layout.component_savings_discount,
                parent,
                false
            )

            // We create and return our Snackbar
            return SavingsDiscountSnackbar(
                parent,
                customView,
                SnackbarContentCallback(customView)
            ).apply {
                // The layout must contain this text view, or findViewById returns null and this
                // line throws.
                this.view.findViewById<AppCompatTextView>(R.id.txvDeliveryDiscountMessage)!!.text = title

                // Sets How long to display the message.
                setDuration(duration)
            }
        }

    }
}
