/*
 * A DomainException subtype whose text is both a property and the Throwable message.
 */
package app.error.exception

data class ParsingException(
    val messageException: String
) : DomainException(messageException)
