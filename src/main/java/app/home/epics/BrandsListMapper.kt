/*
 * Turns a loaded BrandsList into a NotifyPriteNoLoaded action so the result of the brands fetch
 * can enter the action stream.
 */
package app.home.epics

import app.actions.Action
import com.velrevo.domain.models.priteno.BrandsList
import notifications.NotifyPriteNoLoaded
import io.reactivex.functions.Function as e_2

internal object BrandsListMapper : e_2<BrandsList, Action> {

    override fun apply(value: BrandsList): Action {
        return NotifyPriteNoLoaded(value)
    }
}
