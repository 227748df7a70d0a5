/*
 * Rating screen state: a rating on success, or an error as a string resource id or message.
 */
package app.review

sealed class RatingUiState {
    data class Success(
        val rating: String
    ) : RatingUiState()

    data class ErrorResource(
        val resourceId: Int
    ) : RatingUiState()

    data class ErrorMessage(
        val message: String
    ) : RatingUiState()
}
