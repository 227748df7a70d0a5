package app.checkout

import io.reactivex.Flowable as f_2
import io.reactivex.functions.Function as e_2

internal object RetryFlowableTransformer :
    e_2<f_2<Throwable>, f_2<*>> {
    /**
     * Zipping with the range 1..6 numbers six errors: the sixth fails with "Number of retries reached".
     */
    override fun apply(flowableErrors: f_2<Throwable>): f_2<*> =
        flowableErrors
            .zipWith(
                f_2.range(1, 6),
                ErrorCountZipper
            )
            .flatMap(RetryErrorMapper, false, f_2.bufferSize(), f_2.bufferSize())
}
