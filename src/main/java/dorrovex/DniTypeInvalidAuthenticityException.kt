/*
 * Data-class Throwable whose detail string is not its message.
 */
package dorrovex

data class DniTypeInvalidAuthenticityException(val detail: String) : Throwable()
