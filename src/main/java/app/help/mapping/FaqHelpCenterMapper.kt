/*
 * Maps the two kinds of FAQ resource to their domain models. The id is copied unchanged and the
 * other fields come from the typed attributes, with no defaults or conversions.
 */
package app.help.mapping

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.helpcenter.zendesk.FaqHelpHomeAttributesResponse
import com.velrevo.data.models.helpcenter.zendesk.FaqHelpOrderAttributesResponse
import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterHomeResponse
import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterOrderResponse

/**
 * Turns the FAQ answers of the backend (the home FAQ and the FAQ of one order) into the domain
 * models; the resource id is the help center category the FAQ points at.
 */
class FaqHelpCenterMapper {
    fun mapToDomainFaqHelpCenterHomeResponse(response: ResponseJsonApi): FaqHelpCenterHomeResponse {
        // The cast throws ClassCastException when the resource holds attributes of another type,
        // such as the order FAQ's, so each method must receive its own kind of resource.
        val attributes = response.attributes as FaqHelpHomeAttributesResponse
        return FaqHelpCenterHomeResponse(
            id = response.id,
            filterType = attributes.filterType,
            labelName = attributes.labelName,
            requestType = attributes.requestType
        )
    }

    fun mapToDomainFaqHelpCenterOrderResponse(response: ResponseJsonApi): FaqHelpCenterOrderResponse {
        // Same as the home mapping, plus orderStatus.
        val attributes = response.attributes as FaqHelpOrderAttributesResponse
        return FaqHelpCenterOrderResponse(
            id = response.id,
            filterType = attributes.filterType,
            labelName = attributes.labelName,
            orderStatus = attributes.orderStatus,
            requestType = attributes.requestType
        )
    }
}
