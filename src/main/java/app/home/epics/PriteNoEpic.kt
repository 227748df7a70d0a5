/*
 * Starts a brand fetch for each NotifyPriteNoRequested action; switchMap cancels an unfinished
 * fetch when a new request arrives, and LoadBrandRoomsTransformer reads priteNoUC.
 */
package app.home.epics

import app.actions.Action
import app.priteno.BrandsDependencies
import io.reactivex.Flowable as f_2
import notifications.NotifyPriteNoRequested

internal class PriteNoEpic(val priteNoUC:BrandsDependencies) :
        Function1<f_2<Action>, f_2<Action>> {

    override fun invoke(incomingActions:f_2<Action>):f_2<Action> {
        return incomingActions
                .ofType(NotifyPriteNoRequested::class.java)
                .switchMap(LoadBrandRoomsTransformer(this))
    }
}
