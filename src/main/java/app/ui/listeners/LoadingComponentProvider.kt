/*
 * Exposes the component's hideLoading as a no-argument function that returns whatever that call
 * returns.
 */
package app.ui.listeners

import com.velrevo.presentation.views.components.AddressLoadingComponent

class LoadingComponentProvider(
    private val component: AddressLoadingComponent
) : () -> Any? {
    override fun invoke(): Any? = component.hideLoading()
}
