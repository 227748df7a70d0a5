/*
 * One state: a positive rate start with message, date and order id.
 */
package app.state

sealed class RatingState {
    data class StartPositiveRate(
        val message: String,
        val date: String,
        val orderId: Long,
    ) : RatingState()
}
