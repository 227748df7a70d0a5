package app.valvitec

import app.process.ScreenEvent

/**
 * Load a [PriteNoDetail].
 *
 * @see [PriteNoDetail]
 *
 */
data class LoadPriteNoDetails(
    val priteNoId: Long
) : ScreenEvent
