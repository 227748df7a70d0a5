/*
 * A DomainException subtype that keeps only an integer code, with a null message.
 */
package app.error.exception

data class OtherException(
    val code: Int
) : DomainException()
