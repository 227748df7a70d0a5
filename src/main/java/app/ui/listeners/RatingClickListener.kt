/*
 * Handles a click on a star view by storing its rating, publishing it and running the star
 * animations.
 */
package app.ui.listeners

import android.view.View
import com.velrevo.presentation.views.components.RatingBarComponent

internal class RatingClickListener(private val component: RatingBarComponent) : View.OnClickListener {
    override fun onClick(view: View) {
        component.run {
            // Each star view's tag must hold its Int star count, or the cast throws.
            totalStars = view.tag as Int
            totalStarsLiveData.value = totalStars
            animateFilledStars()
            resetAnimations()
        }
    }
}
