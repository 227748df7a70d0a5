/*
 * Supplies the timeout from PrizeSettings as a Long, reading it again on every call.
 */
package app.di2

import app.prizes.config.PrizeSettings

class GeolocationDelayFunction(private val settings: PrizeSettings) : Function0<Long> {

    override fun invoke(): Long = settings.timeout
}
