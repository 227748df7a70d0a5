/*
 * Maps one API resource to CancelReason, taking the id from the resource and everything else from
 * its attributes.
 */
package app.help.mapping

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.helpcenter.OptionCancelResponseAttributes
import com.velrevo.domain.models.helpcenter.CancelReason

/**
 * Turns one cancel reason of the API (OptionCancelResponseAttributes) into the domain reason; the
 * API's has_submenu flag is 1 for a reason with a sub menu.
 */
class CancelReasonMapper {
    fun mapToDomainCancelReason(from: ResponseJsonApi): CancelReason {
        // The cast throws ClassCastException when the resource carries other attributes. The id
        // goes through toLong. A hasSubMenu of 1 gives true; 0 or any other value gives false.
        val attributes = from.attributes as OptionCancelResponseAttributes
        return CancelReason(
            id = from.id.toLong(),
            hasSubMenu = attributes.hasSubMenu == 1,
            reason = attributes.reason,
            status = attributes.status
        )
    }
}
