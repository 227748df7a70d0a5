package app.home.epics

import io.reactivex.schedulers.Schedulers as a_2
import notifications.NotifyPriteNoRequested
import io.reactivex.functions.Function as e_2

internal class LoadBrandRoomsTransformer(private val epic:PriteNoEpic) :
        e_2<NotifyPriteNoRequested, Any?> {

    override fun apply(value:NotifyPriteNoRequested):Any {

        val listBrands = epic.priteNoUC.brands
                .subscribeOn(a_2.io())
                .toFlowable()
                .map(BrandsListMapper)

        return listBrands.onErrorResumeNext(PriteNoErrorMapper)
    }
}
