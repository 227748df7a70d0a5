/*
 * Builds a domain User from a JSON:API user response, taking the user fields from its attributes
 * and an optional free-delivery record from its relationships. Optional attributes that are absent
 * are replaced by fixed defaults, so several nullable response fields become non-null in the
 * result.
 */
package com.velrevo.domain.models.user

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.FreeDeliveryIncluded
import com.velrevo.data.models.user.UserResponse

class UserResponseMapper {

    fun mapToDomainUser(input: ResponseJsonApi): User {
        // Only the first relationship carrying free-delivery attributes is used; any later ones
        // are ignored.
        val includedRelationship =
            input.relationships.firstOrNull { it.attributes is FreeDeliveryIncluded.FreeDeliveryAttributes }
        val freeDelivery: User.FreeDelivery? = includedRelationship?.let {
            val attributes =
                it.attributes as FreeDeliveryIncluded.FreeDeliveryAttributes
            // A missing days value becomes 0 and a missing type an empty string.
            User.FreeDelivery(
                attributes.days ?: 0,
                attributes.type ?: ""
            )
        }

        // The cast throws a ClassCastException if the attributes are not a UserResponse.
        val attributes = input.attributes as UserResponse

        return User(
            id = input.id.toInt(),
            firstName = attributes.firstName,
            lastName = attributes.lastName,
            email = attributes.email,
            phoneValidatedDate = attributes.phoneValidatedDate ?: "",
            phone = attributes.phone,
            referralCode = attributes.referralCode,
            referralCodeBlocked = attributes.referralCodeBlocked,
            status = attributes.status ?: false,
            fbId = attributes.fbId ?: "",
            totalOrders = attributes.totalOrders,
            freeDelivery = freeDelivery ?: User.FreeDelivery(),
            isSendAdvertising = attributes.isSendAdvertising,
            totalOrdersDelivered = attributes.totalOrdersDelivered
        )
    }
}
