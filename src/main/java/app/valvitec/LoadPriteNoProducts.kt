package app.valvitec

import app.process.ScreenEvent

/**
 * Load [PriteNoProducts].
 *
 * @property departmentId supply by [PriteNoDetails]
 *
 * @see [DepartmentDetailViewModel]
 *
 */
data class LoadPriteNoProducts(
    val departmentId: Long
) : ScreenEvent
