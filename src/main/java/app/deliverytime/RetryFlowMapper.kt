package app.deliverytime

import io.reactivex.Flowable as f_2
import io.reactivex.functions.Function as e_2

internal object RetryFlowMapper :
    e_2<f_2<Throwable>, f_2<Any>> {
    override fun apply(flowableErrors: f_2<Throwable>): f_2<Any> {
        // Zipping with the range 1..6 numbers six errors, so the sixth fails with "Number of retries reached".
        return flowableErrors
            .zipWith(f_2.range(1, 6), RetryErrorCountZipper)
            .flatMap(RetryDecider, false, f_2.bufferSize(), f_2.bufferSize())
    }
}
