/*
 * Error carrying priteNoId and priteNoName; as a data class, it compares by both.
 */
package priteno

data class PriteNoNotAvailableException(val priteNoId: String, val priteNoName: String): Throwable()
