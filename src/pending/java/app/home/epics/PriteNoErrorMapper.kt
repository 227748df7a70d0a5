package app.home.epics

import notifications.NotifyErrorLoadingPriteNo
import io.reactivex.functions.Function as e_2
import io.reactivex.Flowable

internal object PriteNoErrorMapper : e_2<Throwable, Any?> {

    // Emits the error as a single notification instead of failing the stream
    override fun apply(error: Throwable): Any {
        return Flowable.just(NotifyErrorLoadingPriteNo(error))
    }
}
