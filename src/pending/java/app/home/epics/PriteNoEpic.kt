package app.home.epics

import app.priteno.BrandsDependencies
import ks.f_2
import notifications.NotifyPriteNoRequested

internal class PriteNoEpic(val priteNoUC:BrandsDependencies) :
        Function1<f_2<Any>, f_2<Any>> {

    override fun invoke(incomingActions:f_2<Any>):f_2<Any> {
        return incomingActions
                .p(NotifyPriteNoRequested::class.java)
                .x(LoadBrandRoomsTransformer(this))
    }
}
