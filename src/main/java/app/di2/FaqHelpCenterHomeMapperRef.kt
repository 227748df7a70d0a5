/*
 * Adapts FaqHelpCenterMapper into a function type that maps a ResponseJsonApi to a
 * FaqHelpCenterHomeResponse. The same mapper class backs FaqHelpOrderMapperRef through a different
 * method.
 */
package app.di2

import app.help.mapping.FaqHelpCenterMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterHomeResponse

class FaqHelpCenterHomeMapperRef(private val mapper: FaqHelpCenterMapper) : (ResponseJsonApi) -> FaqHelpCenterHomeResponse {
    override fun invoke(p1: ResponseJsonApi): FaqHelpCenterHomeResponse = mapper.mapToDomainFaqHelpCenterHomeResponse(p1)
}
