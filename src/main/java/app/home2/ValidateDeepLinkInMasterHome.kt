/*
 * A screen event that carries the loaded stores; because it is a data class, equality compares the
 * store list.
 */
package app.home2

import app.process.ScreenEvent
import com.velrevo.presentation.models.Store

data class ValidateDeepLinkInMasterHome(val stores: List<Store>) : ScreenEvent
