/*
 * Bridges an RxJava Single into a LiveData builder coroutine. The tax task is deferred, wrapped in
 * token-refresh retry, run on the IO scheduler and observed on the main thread. The coroutine
 * suspends until one of the two nested consumers resumes it with the mapped product or with null,
 * and then emits that value.
 */
package app.presentation2

import androidx.lifecycle.LiveDataScope
import com.velrevo.domain.models.cart.ProductModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.auth.retry.retryWithUpdatedToken
import io.reactivex.functions.Consumer
import checkout.tax.ShoppingBagTaxTask
import io.reactivex.Single

object ShoppingBagLoader {
    class ResumeOnSuccess<T>(
        private val continuation: Continuation<Any?>,
        private val outer: CartViewModel
    ) : Consumer<T> {
        override fun accept(value: T) {
            val model = value as ProductModel
            val mapped = outer.productMapper(model)
            // Mapping runs on the main thread because of observeOn, before the suspended load
            // resumes.
            continuation.resume(mapped)
        }
    }

    class ResumeOnError<T>(private val continuation: Continuation<Any?>) : Consumer<T> {
        override fun accept(value: T) {
            val e = value as Throwable
            // A failure resumes with null instead of throwing, so the LiveData emits null rather
            // than the coroutine failing.
            continuation.resume(null)
        }
    }

    // Emits the mapped shopping bag product, or null when the request fails.
    suspend fun LiveDataScope<Any?>.load(viewModel: CartViewModel) {
        val dependencies = viewModel.shoppingBagTaxUC
        val shoppingBagTaxTask = ShoppingBagTaxTask(dependencies)
        // Defer calls the task for each subscription instead of once here.
        val fetchLayout = Single.defer(shoppingBagTaxTask)

        val fetchWithFallback = retryWithUpdatedToken(
            fetchLayout,
            dependencies.tokenRepository
        )


        val workerScheduler = Schedulers.io()
        val observerScheduler = AndroidSchedulers.mainThread()

        val result: Any? = suspendCoroutine { continuation ->

            val composed = fetchWithFallback.subscribeOn(workerScheduler)
                .observeOn(observerScheduler)


            val disposable = composed.subscribe(
                ResumeOnSuccess(continuation, viewModel),
                ResumeOnError(continuation)
            )

            // The subscription is handed to the view model, which owns its disposal.
            viewModel.addDisposable(disposable)
        }

        emit(result)
    }
}
