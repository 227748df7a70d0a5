/*
 * Adapts FaqHelpCenterMapper into a function type that maps a ResponseJsonApi to a
 * FaqHelpCenterOrderResponse. It is the order-side counterpart of FaqHelpCenterHomeMapperRef.
 */
package app.di2

import app.help.mapping.FaqHelpCenterMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterOrderResponse

class FaqHelpOrderMapperRef(private val mapper: FaqHelpCenterMapper) : (ResponseJsonApi) -> FaqHelpCenterOrderResponse {
    override fun invoke(p1: ResponseJsonApi): FaqHelpCenterOrderResponse = mapper.mapToDomainFaqHelpCenterOrderResponse(p1)
}
