/*
 * Turns a domain JalvoDex plus store modality, local store id and in-cart flag into a
 * CampaignEntity.
 */
package app.prizes.mapping

import com.velrevo.data.db.entities.jalvoDex.CampaignEntity
import com.velrevo.domain.models.jalvoDex.JalvoDex

class CampaignEntityMapper {
    /**
     * Arguments are positional and must follow the constructor order. An unparsable minimum order
     * amount such as "abc" becomes 0.0, while "12.5" becomes 12.5.
     */
    fun mapToEntity(
        input: JalvoDex,
        storeIdModality: String,
        localStoreId: Long,
        inCart: Boolean
    ): CampaignEntity = CampaignEntity(
        localStoreId,
        input.id,
        storeIdModality,
        input.brand,
        input.campaignType,
        input.endDate,
        input.isAcquisition,
        input.limitToApply,
        input.logo,
        input.minimumOrderAmount.toDoubleOrNull() ?: 0.0,
        input.startDate,
        input.status,
        input.tag,
        input.urlTermsAndConditions,
        inCart
    )
}
