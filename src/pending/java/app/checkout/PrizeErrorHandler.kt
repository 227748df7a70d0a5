/*
 * Translates errors from a prize Single. For a BusinessException with CampaignInvalidError
 * entries, each affected campaign id is dropped from productIds and unavailableIds. It then fails
 * with LosePrizeException when the credits prize or the pending prize matches, or with
 * PrizeUnavailableException otherwise. Any other error is re-emitted unchanged.
 */
package app.checkout

import com.velrevo.data.models.errors.CampaignInvalidError
import io.reactivex.Single as q_2
import app.error.exception.BusinessException
import domain.campaign.LosePrizeException
import domain.campaign.PrizeUnavailableException
import io.reactivex.functions.Function as e_2

/**
 * Maps a business error about invalid campaigns to an error for the affected prize
 */
internal class PrizeErrorHandler<T, R> (private val campaignState: CartCheckoutManager): e_2<Throwable, q_2<R>> {

    override fun apply(exception: Throwable): q_2<R> {
        val emitter: q_2<*>

        when (exception) {
            is BusinessException -> {
                val errors = exception.errors
                val matchedBusinessErrors = errors.filterIsInstance<CampaignInvalidError>()

                if (matchedBusinessErrors.isNotEmpty()) { // invalid Prize error

                    // resolve prize data from error
                    var invalidPaymentMethod = false
                    var invalidPrize1 = false
                    var invalidPrize2 = false
                    matchedBusinessErrors.forEach {
                        val errorId = it.id
                        // This is overwritten on each pass, so only the last invalid error sets
                        // the flag. For example, errors [payment-method, other] end with false.
                        invalidPaymentMethod = errorId == "ID_CAMPAIGN_INVALID_PAYMENT_METHOD"
                        val data = it.source.data

                        // The credits prize counts only when it exists and credits are applied.
                        // Example: campaignPrize.idPrize 7, creditsApplied true, error prize id 7
                        // sets invalidPrize1.
                        if (campaignState.let { it.campaignPrize != null && it.creditsApplied }
                                && data.campaignPrizeId == campaignState.campaignPrize?.idPrize) invalidPrize1 = true

                        if (campaignState.pendingCampaignPrize != null
                                && data.campaignPrizeId == campaignState.pendingCampaignPrize?.idPrize) invalidPrize2 = true

                        // Removal uses campaignId, not campaignPrizeId, and runs for every invalid
                        // error whether or not a prize matched.
                        campaignState.productIds.remove(data.campaignId)
                        campaignState.unavailableIds.remove(data.campaignId)
                    }

                    when {
                        // The invalid prize matches the credits prize
                        invalidPrize1 -> {
                            // A match on the credits prize wins over a match on the pending prize
                            // when both occur.
                            emitter = q_2.error<R>(LosePrizeException(campaignState.campaignPrize!!, invalidPaymentMethod))
                        }

                        // The invalid prize matches the pending prize
                        invalidPrize2 -> {
                            emitter = q_2.error<R>(LosePrizeException(campaignState.pendingCampaignPrize!!, invalidPaymentMethod))
                        }

                        else -> {
                            emitter = q_2.error<R>(PrizeUnavailableException)
                        }
                    }
                } else {
                    emitter = q_2.error<R>(exception)
                }

            }
            else -> {
                emitter = q_2.error<R>(exception)
            }


        }
        // The cast is unchecked, but every branch built its Single with type R.
        return emitter as q_2<R>
    }
}
