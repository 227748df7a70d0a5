/*
 * Forwards clicks to the component's optional clickAction, so the click does nothing while none is
 * set.
 */
package app.prizes.progress

import android.view.View
import com.velrevo.presentation.views.components.prizes.PrizeProgressComponent

class PrizeProgressClickListener(private val component: PrizeProgressComponent) : View.OnClickListener {
    override fun onClick(v: View?) {
        component.clickAction?.invoke()
    }
}
