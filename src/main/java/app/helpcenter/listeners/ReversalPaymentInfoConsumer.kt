/*
 * Each Unit it accepts builds an info module with ModuleBuilder and shows it. The module is
 * anchored on the info icon view and carries the attach-images description text.
 */
package app.helpcenter.listeners

import app.binding.ReversalPaymentBinding
import com.velrevo.R
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity
import io.reactivex.functions.Consumer as d_2
import widgets.ModuleBuilder

class ReversalPaymentInfoConsumer(
    private val binding: ReversalPaymentBinding,
    private val activity: ReversalPaymentActivity
) : d_2<Unit> {
    override fun accept(unit: Unit) {
        ModuleBuilder.buildInfoModule(
            activity.layoutInflater, activity, binding.imvIconInfo,
            activity.getString(R.string.description_attach_images), false
        ).show()
    }
}
