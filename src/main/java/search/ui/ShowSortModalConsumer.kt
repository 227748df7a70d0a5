/*
 * Opens the sort-by modal on each event. If the modal is not yet visible, it shows the shadow
 * view, starts the slide-in animation on the modal and makes the modal visible.
 */
package search.ui

import android.view.View
import android.view.animation.AnimationUtils
import com.velrevo.R
import com.velrevo.ui.SearchActivity
import io.reactivex.functions.Consumer
import views.ViewVisibility

internal class ShowSortModalConsumer(
    private val activity: SearchActivity
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        with(activity.binding) {
            // This check keeps a repeated event from replaying the animation on a modal that is
            // already open.
            if (modalSortBy.root.visibility != View.VISIBLE) {
                ViewVisibility.show(relativeLayoutShadowSortBy)
                modalSortBy.root.startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.slide_in_down_modal_sort)
                )
                ViewVisibility.show(modalSortBy.root)
            }
        }
    }
}
