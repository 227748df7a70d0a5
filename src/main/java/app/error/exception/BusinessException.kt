/*
 * A DomainException subtype that holds a list of ErrorResponseJsonApi entries and has no message.
 */
package app.error.exception

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class BusinessException(
    val errors: List<ErrorResponseJsonApi>
) : DomainException()
