package app.home.epics

import app.actions.Action
import notifications.NotifyErrorLoadingPriteNo
import io.reactivex.functions.Function as e_2
import io.reactivex.Flowable

internal object PriteNoErrorMapper : e_2<Throwable, org.reactivestreams.Publisher<Action>> {

    // Emits the error as a single notification instead of failing the stream
    override fun apply(error: Throwable): org.reactivestreams.Publisher<Action> {
        return Flowable.just<Action>(NotifyErrorLoadingPriteNo(error))
    }
}
