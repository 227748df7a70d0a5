/*
 * Each call adds two children, so calling it once per step gives icon, connector, icon, connector,
 * and the last step is followed by a connector too.
 */
package orderstatus

import com.velrevo.presentation.views.components.orderStatus.StatusComponent

/** Appends one step to a [StatusComponent] row: its icon, then the connector to the next step. */
object StatusItemAdder {
    fun addStatusItem(component: StatusComponent, statusData: StatusData, showProgress: Boolean) {
        component.addView(component.createItemView(statusData))
        component.addView(component.createConnector(showProgress))
    }
}
