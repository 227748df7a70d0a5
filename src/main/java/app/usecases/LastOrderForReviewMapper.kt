/*
 * Unwraps a v3 single-item response into a LastOrderForReview and rewraps it as a Single, so it
 * can be used inside flatMap.
 */
package app.usecases

import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.lastOrderForReview.LastOrderForReview
import com.velrevo.data.models.lastOrderForReview.LastOrderForReviewResponse

object LastOrderForReviewMapper: io.reactivex.functions.Function<ServerResponseApiV3Single<LastOrderForReviewResponse>, io.reactivex.Single<LastOrderForReview>> {

    override fun apply(v3Response: ServerResponseApiV3Single<LastOrderForReviewResponse>): io.reactivex.Single<LastOrderForReview> {
        // The id comes from the response envelope, while status and management date come from the
        // attributes. The cast throws if the attributes hold another type.
        val last = LastOrderForReview(v3Response.data.id,
                                      (v3Response.data.attributes as LastOrderForReviewResponse).status,
                                      (v3Response.data.attributes as LastOrderForReviewResponse).managementDate)
        return io.reactivex.Single.just(last)
    }
}
