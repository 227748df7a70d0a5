/*
 * Maps a failure to an error Single. A business error listing any ProductsNotFoundError becomes
 * NoCartException.INSTANCE, and other business errors and all other throwables become
 * EmptyException.
 */
package app.usecases

import app.error.exception.BusinessException
import app.error.model.NoCartException
import app.exception.EmptyException
import com.velrevo.data.models.errors.ProductsNotFoundError
import io.reactivex.Single as q_2

class ProductsNotFoundErrorMapper<T, R>(
    dependencies: FavoriteProductsDependencies
) : io.reactivex.functions.Function<T, R> {
    override fun apply(t: T) = when (t) {
        is BusinessException -> {
            val error =
                if (t.errors.any { it is ProductsNotFoundError }) NoCartException.INSTANCE else EmptyException
            q_2.error<Any>(error)
        }
        else -> q_2.error<Any>(EmptyException)
    } as R
}
