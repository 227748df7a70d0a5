/*
 * Value wrapper holding a delivery discount amount as a double.
 */
package app.cart4

data class SavingDiscountAmount(val deliveryDiscountAmount: Double)
