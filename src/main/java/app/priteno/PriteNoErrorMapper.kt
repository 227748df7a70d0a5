/*
 * Turns any failure from loading a brand-room detail into a Single that fails with an app-level
 * exception. Business errors become a not-available exception carrying the source id and name, or
 * a message exception for not-found and missing-relation errors; client errors turn form and
 * general errors into their detail text. The first error in the list that matches wins; no match,
 * or any other throwable, yields EmptyException.
 */
package app.priteno

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import priteno.PriteNoNotAvailableException
import com.velrevo.data.models.errors.PriteNoNotAvailable
import com.velrevo.data.models.errors.PriteNoNotFoundError
import com.velrevo.data.models.errors.PriteNoRelationNotFound
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.domain.models.PriteNoDetail
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

class PriteNoErrorMapper constructor(priteNoDependencies: PriteNoDependencies) : e_2<Throwable, q_2<PriteNoDetail>> {

    override fun apply(exception: Throwable): q_2<PriteNoDetail> {

        val issue = when (exception) {
            is BusinessException -> exception.errors.firstNotNullOfOrNull {
                when (it) {
                    is PriteNoNotAvailable -> PriteNoNotAvailableException(it.source.data.id, it.source.data.name)
                    is PriteNoNotFoundError, is PriteNoRelationNotFound -> MessageException(it.detail)
                    else -> null
                }
            } ?: EmptyException
            is ClientException -> exception.errors.firstNotNullOfOrNull {
                when (it) {
                    is FormError, is GeneralError -> MessageException(it.detail)
                    else -> null
                }
            } ?: EmptyException
            else -> EmptyException
        }

        return issue
                .let {
                    q_2.error<PriteNoDetail>(
                            it
                    )
                }
    }
}
