/*
 * Result of fetching the last order for review: the order, or an error as a string resource id or
 * text.
 */
package app.review

import com.velrevo.data.models.lastOrderForReview.LastOrderForReview

sealed class LastOrderState {
    data class Success(
        val lastOrderForReview: LastOrderForReview
    ) : LastOrderState()

    data class ErrorResource(
        val resource: Int
    ) : LastOrderState()

    data class ErrorMessage(
        val message: String
    ) : LastOrderState()
}
