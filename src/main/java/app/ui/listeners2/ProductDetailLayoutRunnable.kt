package app.ui.listeners2

import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * The text argument is accepted but never read; only the activity is kept.
 */
class ProductDetailLayoutRunnable(text: String?, private val activity: ProductDetailActivity) : Runnable {
    override fun run() {
        // Animates the next layout change of the product detail container, which may be null if
        // that view is missing.
        (activity.findCachedViewById(R.id.cnlContainerProductDetail) as ConstraintLayout?)
            ?.let { TransitionManager.beginDelayedTransition(it, AutoTransition()) }
    }
}
