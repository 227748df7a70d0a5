/*
 * A stateless singleton Throwable with no message or cause, so every throw reuses one instance.
 */
package app.delivery

object DefaultDeliveryException : Throwable()
