/*
 * For example, code 1 gives ordinal 0 and code 11 gives 10.
 */
package orderstatus2

/**
 * Turns a delivery type code of [OrderStatusCodes.resolveStatusCode] (1 to 11) into the ordinal
 * (0 to 10) that the status texts are chosen by.
 */
object DeliveryTypeResolver {
    fun ordinal(code: Int): Int = code - 1
}
