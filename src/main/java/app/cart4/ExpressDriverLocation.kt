/*
 * Value wrapper carrying one express driver position, with data-class equality.
 */
package app.cart4

import com.velrevo.presentation.models.ExpressDriverPosition

data class ExpressDriverLocation(val expressDriverPosition: ExpressDriverPosition)
