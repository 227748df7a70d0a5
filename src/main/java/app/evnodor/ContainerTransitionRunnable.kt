/*
 * Starts an automatic transition on the product detail container, so the next layout changes made
 * there are animated instead of jumping.
 */
package app.evnodor

import android.transition.AutoTransition
import android.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R

class ContainerTransitionRunnable(name: String, private val fragment: ProductDetailFragment) : Runnable {
    override fun run() = TransitionManager.beginDelayedTransition(
            fragment.findCachedViewById(R.id.cnlContainerProductDetail) as ConstraintLayout,
            AutoTransition()
    )
}
