/*
 * Rating submission result: success with a message and rating, an error that keeps the rating, or
 * empty.
 */
package app.review

sealed class RatingResult {
    data class Success(
        val message: String,
        val rating: String
    ) : RatingResult()

    data class Error(
        val rating: String
    ) : RatingResult()

    object Empty : RatingResult()
}
