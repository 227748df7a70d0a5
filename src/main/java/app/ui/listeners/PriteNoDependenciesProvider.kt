/*
 * Builds a new BrandItemAdapter on each call from the component's scrollListener, showPrices and
 * showAcquisitionLabels, read at call time.
 */
package app.ui.listeners

import valvitec.BrandItemAdapter
import com.velrevo.presentation.views.components.PriteNoProductsComponent

class PriteNoDependenciesProvider(val component: PriteNoProductsComponent) : () -> BrandItemAdapter {

    override fun invoke() =
            BrandItemAdapter(component.scrollListener,
                    component.showPrices,
                    component.showAcquisitionLabels)
}
