/*
 * Converts a domain SaveOrderScoreRequest into the data-layer SaveScoreRequest, copying rating,
 * userId, comment and otherReason as read.
 */
package app.di2

import com.velrevo.data.models.orderScore.OrderProducts
import com.velrevo.data.models.orderScore.SaveScoreRequest
import com.velrevo.domain.models.orderScore.SaveOrderScoreRequest

internal class OrderScoreRequestMapper(
    private val receiver: app.checkout.mapping.OrderRemoteSource
): Function1<SaveOrderScoreRequest, SaveScoreRequest> {
    override fun invoke(p1: SaveOrderScoreRequest): SaveScoreRequest {
        val rating = p1.rating
        val userId = p1.userId
        val comment = p1.comment
        // A null product list stays null. Otherwise each entry becomes an OrderProducts with its
        // id and reason, kept in order in a new ArrayList.
        val orderProducts = p1.orderProducts?.mapTo(ArrayList(), { OrderProducts(it.id, it.reason) })
        val otherReason = p1.otherReason
        return SaveScoreRequest(rating, userId, comment, orderProducts, otherReason)
    }
}
