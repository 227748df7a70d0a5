/*
 * A DomainException subtype that holds a list of ErrorResponseJsonApi entries; its Throwable
 * message stays null.
 */
package app.error.exception

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class ClientException(
    val errors: List<ErrorResponseJsonApi>
) : DomainException()
