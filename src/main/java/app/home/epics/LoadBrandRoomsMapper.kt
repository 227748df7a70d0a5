/*
 * Replaces any incoming action with the NotifyPriteNoRequested object, ignoring the action's
 * contents.
 */
package app.home.epics

import app.actions.Action
import notifications.NotifyPriteNoRequested
import io.reactivex.functions.Function as e_2

internal object LoadBrandRoomsMapper : e_2<Action, Action> {

    override fun apply(action:Action): Action {
        return NotifyPriteNoRequested
    }
}
