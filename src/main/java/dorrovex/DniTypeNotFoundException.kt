/*
 * Data-class Throwable whose detail string is not its message.
 */
package dorrovex

data class DniTypeNotFoundException(val detail: String) : Throwable()
