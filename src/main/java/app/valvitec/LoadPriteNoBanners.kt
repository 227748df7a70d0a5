package app.valvitec

import app.process.ScreenEvent

/**
 * Load a [PriteNoDetail] banners.
 *
 * @see [PriteNoDetail]
 *
 */
data class LoadPriteNoBanners(
    val departmentId: Long,
    val priteNoId: Long
) : ScreenEvent
