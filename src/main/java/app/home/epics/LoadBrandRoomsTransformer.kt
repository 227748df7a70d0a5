/*
 * Runs one brand fetch per NotifyPriteNoRequested on the io scheduler and emits
 * NotifyPriteNoLoaded on success. An error becomes a single NotifyErrorLoadingPriteNo through
 * PriteNoErrorMapper, so the outer PriteNoEpic stream stays alive.
 */
package app.home.epics

import app.actions.Action
import io.reactivex.schedulers.Schedulers as a_2
import notifications.NotifyPriteNoRequested
import io.reactivex.functions.Function as e_2

internal class LoadBrandRoomsTransformer(private val epic:PriteNoEpic) :
        e_2<NotifyPriteNoRequested, org.reactivestreams.Publisher<Action>> {

    override fun apply(value:NotifyPriteNoRequested): org.reactivestreams.Publisher<Action> {

        val listBrands = epic.priteNoUC.brandsRepository.fetchBrands()
                .subscribeOn(a_2.io())
                .toFlowable()
                .map(BrandsListMapper)

        return listBrands.onErrorResumeNext(PriteNoErrorMapper)
    }
}
