/*
 * Throwable data class holding a detail message about credit use.
 */
package coupon

data class InvalidUseCreditsException(val detailMessage: String): Throwable()
