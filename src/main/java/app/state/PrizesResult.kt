package app.state

import com.velrevo.presentation.models.ProductPrizeModel

/**
 * Prize states. Success carries a mutable list whose entries may be null, plus a title, a Long
 * millis time and a name.
 */
sealed class PrizesResult {
    object Idle : PrizesResult()
    object Loading : PrizesResult()
    class Success(
        val prizes: MutableList<ProductPrizeModel?>,
        val confirmationTitle: String,
        val timeMillis: Long,
        val name: String
    ) : PrizesResult()
}
