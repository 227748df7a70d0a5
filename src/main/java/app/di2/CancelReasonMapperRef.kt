/*
 * Adapts CancelReasonMapper into a function type, mapping each ResponseJsonApi to a CancelReason
 * through mapToDomainCancelReason.
 */
package app.di2

import app.help.mapping.CancelReasonMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.helpcenter.CancelReason

class CancelReasonMapperRef(private val mapper: CancelReasonMapper) : (ResponseJsonApi) -> CancelReason {
    override fun invoke(p1: ResponseJsonApi): CancelReason = mapper.mapToDomainCancelReason(p1)
}
