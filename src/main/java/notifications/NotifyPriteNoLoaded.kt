/*
 * Action carrying the BrandsList delivered when PriteNo data has loaded.
 */
package notifications

import app.actions.Action
import com.velrevo.domain.models.priteno.BrandsList

data class NotifyPriteNoLoaded(val brandsList: BrandsList) : Action
