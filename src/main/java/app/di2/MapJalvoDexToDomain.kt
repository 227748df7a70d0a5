/*
 * Turns a JSON:API record into a JalvoDex. The top-level attributes fill its fields, and each
 * relationship becomes one Prize, in the same order. Both the record's attributes and every
 * relationship's attributes are cast to concrete types, so a record of any other shape throws
 * ClassCastException.
 */
package app.di2

import app.prizes.mapping.CampaignEntityMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.JalvoDexIncluded
import com.velrevo.data.models.jalvoDex.JalvoDexAttributes
import com.velrevo.domain.models.jalvoDex.JalvoDex
import com.velrevo.domain.models.jalvoDex.toDiscountTypePrize

class MapJalvoDexToDomain(private val receiver: CampaignEntityMapper) : Function1<ResponseJsonApi, JalvoDex> {
    public override operator fun invoke(p1: ResponseJsonApi): JalvoDex {
        val attributes = p1.attributes as JalvoDexAttributes
        val prizes = p1.relationships.map { relationship ->
            val prizeAttributes = relationship.attributes as JalvoDexIncluded.Attributes
            // The ids come in as strings and are turned into numbers with toLong, for the prize
            // here and the campaign below.
            JalvoDex.Prize(relationship.id.toLong(), prizeAttributes.campaignPrizeType,
                prizeAttributes.discountAmount.toDoubleOrNull() ?: 0.0,
                prizeAttributes.discountType.toDiscountTypePrize(), prizeAttributes.maximumDiscountPerOrder)
        }
        return JalvoDex(p1.id.toLong(), attributes.brand, attributes.campaignType, attributes.endDate,
            attributes.isAcquisition, attributes.limitToApply, attributes.logo,
            attributes.minimumOrderAmount ?: "", attributes.startDate, attributes.status, attributes.tag,
            attributes.urlTermsAndConditions, prizes)
    }
}
