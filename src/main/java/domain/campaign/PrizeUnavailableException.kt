/*
 * Payload-free singleton throwable whose stack trace is captured only once.
 */
package domain.campaign

object PrizeUnavailableException : Throwable()
