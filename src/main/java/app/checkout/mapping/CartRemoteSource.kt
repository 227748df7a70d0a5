/*
 * Builds one OrderScoreModel per data item, in the same order, so empty data gives an empty list.
 */
package app.checkout.mapping

import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.orderScore.OrderScoreAttributes
import com.velrevo.domain.models.orderScore.OrderScoreModel
import com.velrevo.domain.models.orderScore.OrderScoreOptionModel
import com.velrevo.domain.models.orderScore.OrderScoreResponse

/**
 * Maps the rating questions of an order (OrderScoreAttributes) into the domain list; a question
 * without options gets two empty option lists.
 */
class CartRemoteSource {
    fun mapToDomainOrderScore(from: ResponseJsonApiList): OrderScoreResponse = OrderScoreResponse(
        from.data.map {
            // Each item's attributes must be OrderScoreAttributes; an item of another class throws
            // ClassCastException, and no response is built.
            val attributes = it.attributes as OrderScoreAttributes
            // A null options object or a null list is replaced list by list, so available can be
            // filled while unavailable is empty.
            OrderScoreModel(
                id = it.id,
                title = attributes.title,
                typeScore = attributes.typeScore,
                options = OrderScoreOptionModel(
                    attributes.options?.available ?: emptyList(),
                    attributes.options?.unavailable ?: emptyList()
                )
            )
        }
    )
}
