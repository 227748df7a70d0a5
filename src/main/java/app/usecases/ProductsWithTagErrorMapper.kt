/*
 * Maps a tagged-products failure to a failed Single: a ProductsWithTagNotFound server error
 * becomes NoCartException.INSTANCE, and everything else becomes EmptyException.
 */
package app.usecases

import com.velrevo.data.models.errors.ProductsWithTagNotFound
import app.exception.EmptyException
import app.error.model.NoCartException
import io.reactivex.Single
import io.reactivex.functions.Function
import app.error.exception.BusinessException

/**
 * Transform an error received from server into a failed [Single] with the matching exception.
 */
internal class ProductsWithTagErrorMapper(
    private val dependencies: ProductsWithTagDependencies
) : Function<Throwable, Single<Nothing>> {

    override fun apply(throwable: Throwable): Single<Nothing> =
        if (throwable is BusinessException) {
            // Remains EmptyException for a BusinessException whose errors hold no
            // ProductsWithTagNotFound, including an empty list.
            var exception: Throwable = EmptyException
            for (error in throwable.errors) {
                when (error) {
                    is ProductsWithTagNotFound -> {
                        exception = NoCartException.INSTANCE
                        // The first match ends the scan, so later errors cannot change the result.
                        break
                    }
                }
            }
            Single.error(exception)
        } else {
            Single.error(EmptyException)
        }

}
