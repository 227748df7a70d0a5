/*
 * Replaces any failure of the banner products request with a domain error. A BusinessException
 * whose errors hold a ProductsNotFoundError becomes NoCartException, and every other failure
 * becomes EmptyException.
 */
package app.banners.data

import com.velrevo.data.models.errors.ProductsNotFoundError
import app.error.model.NoCartException
import app.error.exception.BusinessException
import app.exception.EmptyException
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

class ProductsErrorMapper(private val task: BannerDetailsTask) : e_2<Throwable, q_2<List<Any?>>> {
    override fun apply(exception: Throwable): q_2<List<Any?>> {
        if (exception is BusinessException) {
            var error: Throwable = EmptyException
            val i = exception.errors.iterator()
            while (i.hasNext()) {
                // The first match ends the scan, and a BusinessException with an empty error list
                // keeps EmptyException.
                if (i.next() is ProductsNotFoundError) {
                    error = NoCartException.INSTANCE
                    break
                }
            }
            return q_2.error(error)
        }
        return q_2.error(EmptyException)
    }
}
