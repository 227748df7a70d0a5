/*
 * Data-class Throwable whose detail string is not its message.
 */
package dorrovex

data class DniTypeInvalidFormatException(val detail: String) : Throwable()
