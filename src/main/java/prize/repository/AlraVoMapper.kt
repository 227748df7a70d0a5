/*
 * RxJava Function that maps a single-item server response plus its included prizes into a
 * Campaign. The campaign id, name and confirmation title come from the data entry. Each included
 * item becomes a Campaign.Prize whose attributes are copied field for field.
 */
package prize.repository

import com.velrevo.data.models.common.IncludedPrize
import com.velrevo.data.models.common.ServerResponseApiV3SingleWithRelationships
import com.velrevo.data.models.prize.AttributesListPrizes
import com.velrevo.data.models.prize.RelationshipsListPrizes
import com.velrevo.domain.models.prize.Campaign
import io.reactivex.functions.Function as e_2

/**
 * As an object it is one stateless instance, usable in Single.map or called through apply
 * directly, as PrizesRepositoryImpl does.
 */
object AlraVoMapper :
    e_2<ServerResponseApiV3SingleWithRelationships<AttributesListPrizes, RelationshipsListPrizes>, Campaign> {

    override fun apply(t: ServerResponseApiV3SingleWithRelationships<AttributesListPrizes, RelationshipsListPrizes>): Campaign {

        // A null included list gives an empty prize list; otherwise the prizes keep the order of
        // the included items.
        val prizes : List<Campaign.Prize> = t.included?.map {
            // Every included item is cast to IncludedPrize; an item of any other type throws
            // ClassCastException and no Campaign is produced.
            val included = (it as IncludedPrize)
            Campaign.Prize(
                prizeId = included.id.toLong(),
                name = included.attributes.name,
                available = included.attributes.available,
                brand = included.attributes.brand,
                storeProductId = included.attributes.storeProductId,
                storeId = included.attributes.storeId,
                status = included.attributes.status,
                type = included.attributes.type,
                href = included.attributes.href,
                imageMediumUrl = included.attributes.imageMediumUrl,
                imageSmallUrl = included.attributes.imageSmallUrl,
                imageLargeUrl = included.attributes.imageLargeUrl,
                imageAppUrl = included.attributes.imageAppUrl,
                quantity = included.attributes.quantity,
                description = included.attributes.description,
                unit = included.attributes.unit,
                slug = included.attributes.slug
            )
        } ?: listOf()

        // The data attributes are cast to AttributesListPrizes once for each field read, and the
        // data id is converted with toLong() to become campaignId.
        return Campaign(
            campaignId = t.data.id.toLong(),
            confirmationTitle = (t.data.attributes as AttributesListPrizes).confirmationTitle,
            name = (t.data.attributes as AttributesListPrizes).name,
            prizes = prizes
        )
    }

}
