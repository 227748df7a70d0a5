package app.home.epics

import app.priteno.BrandsDependencies
import io.reactivex.Flowable as f_2
import notifications.NotifyPriteNoRequested

internal class PriteNoEpic(val priteNoUC:BrandsDependencies) :
        Function1<f_2<Any>, f_2<Any>> {

    override fun invoke(incomingActions:f_2<Any>):f_2<Any> {
        return incomingActions
                .ofType(NotifyPriteNoRequested::class.java)
                .switchMap(LoadBrandRoomsTransformer(this))
    }
}
