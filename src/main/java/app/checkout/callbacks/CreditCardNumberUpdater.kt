/*
 * Keeps the masked card-number preview in step with typing and deleting. Each accepted call stores
 * the number, type and flag on the activity. It then edits the preview character by character,
 * comparing against previousLength, the length from the prior call, and updates that length at the
 * end. From length 8 on, it publishes the card type, sets the brand, shortens the mask for AMEX
 * and sizes the CVV mask. An empty number resets the preview and the brand.
 */
package app.checkout.callbacks

import app.json.CreditCardType as TypeCreditCard
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.CreditCardActivity

@Suppress("FunctionName")
class CreditCardNumberUpdater(
    private val activity: CreditCardActivity
) : Function4<String, TypeCreditCard, Int, Boolean, Unit> {

    override fun invoke(
        cardNumber: String,
        creditCardType: TypeCreditCard,
        length: Int,
        isDeleting: Boolean
    ) {
        // Non-numeric input is ignored unless length is negative. An empty string doesn't parse,
        // so the reset branch below is only reached with a length of -1 or less.
        val numberIsBigDecimal = cardNumber.toBigIntegerOrNull()
        if (numberIsBigDecimal != null || length <= -1) {
            val creditCardAppearance = activity.binding.includeFront
            val tvNumberCreditCard = creditCardAppearance.txvNumberCreditCard
            // A copy of the current preview's characters, edited by index and written back through
            // TextViewUtils.
            val numbers = tvNumberCreditCard.text.toString().toCharArray()
            activity.creditCard.number = cardNumber
            activity.creditCardType = creditCardType
            // The same flag also decides at the end whether validation is shown.
            activity.numberValid = isDeleting
            val defaultCardType = TypeCreditCard.DEFAULT
            if (cardNumber.isEmpty()) {
                activity.updateCardBrand(defaultCardType)
                tvNumberCreditCard.text =
                    activity.getString(R.string.wrapper_credit_card_number)
                activity.previousLength = 0
            } else {
                // Deletion case. The slot at the old length is restored, so previousLength must
                // index inside the preview text.
                if (length < activity.previousLength) {
                    // A space at the old position is kept, and the new last position takes the
                    // last digit. Otherwise the old position goes back to '*', e.g. going from 7
                    // to 6 turns index 7 into '*'.
                    if (numbers[activity.previousLength] == ' ') {
                        numbers[activity.previousLength] = ' '
                        numbers[length] = cardNumber.last()
                        TextViewUtils.setCharsText(
                            tvNumberCreditCard,
                            "txvNumberCreditCard",
                            numbers
                        )
                    } else {
                        numbers[activity.previousLength] = '*'
                        TextViewUtils.setCharsText(
                            tvNumberCreditCard,
                            "txvNumberCreditCard",
                            numbers
                        )
                    }
                    // Dropping back to length 6 clears the brand, because fewer digits are left
                    // than the brand check below uses.
                    if (length == 6) {
                        activity.updateCardBrand(defaultCardType)
                        // A mask shorter than 19 characters (AMEX style) regains its removed
                        // position as a trailing '*'.
                        if (tvNumberCreditCard.text.length < 19) {
                            val tvNumberCreditCardText =
                                StringBuilder(tvNumberCreditCard.text.toString())
                            tvNumberCreditCardText.append('*')
                            tvNumberCreditCard.text = tvNumberCreditCardText
                        }
                    }
                } else {
                    // A space separates every group of four digits
                    if (length != 0 && length % 5 == 0) {
                        // At length 5, index 4 becomes a space and index 5 takes the newest digit.
                        // The same happens at 10 and 15.
                        numbers[length - 1] = ' '
                        // lastOrNull skips the write when the number is empty.
                        cardNumber.lastOrNull()?.let { numbers[length] = it }
                        TextViewUtils.setCharsText(
                            tvNumberCreditCard,
                            "includeFront.txvNumberCreditCard",
                            numbers
                        )
                    } else {
                        cardNumber.lastOrNull()?.let { numbers[length] = it }
                        TextViewUtils.setCharsText(
                            tvNumberCreditCard,
                            "includeFront.txvNumberCreditCard",
                            numbers
                        )
                    }
                    // From 8 characters on, every insertion republishes the type and refreshes the
                    // brand.
                    if (length >= 8) {
                        activity.filterViewModel.cardType.setValue(
                            activity.creditCardType
                        )
                        activity.updateCardBrand(activity.creditCardType)
                        if (activity.creditCardType === TypeCreditCard.AMEX) {
                            val oldTextCardExpiration =
                                StringBuilder(tvNumberCreditCard.text.toString())
                            if (oldTextCardExpiration.length > 18) {
                                // Drops the last mask character, so a 19-character mask becomes
                                // 18. Later calls leave it alone once it is 18 or shorter.
                                oldTextCardExpiration.deleteCharAt(tvNumberCreditCard.text.length - 1)
                                oldTextCardExpiration.delete(
                                    tvNumberCreditCard.text.length - 1,
                                    tvNumberCreditCard.text.length - 1
                                )
                                tvNumberCreditCard.text = oldTextCardExpiration
                            }
                            // AMEX cards use a four-digit security code
                            activity.updateCvvMask(
                                activity.binding.include.txvCodeSecurityCreditCard.text,
                                4
                            )
                        } else {
                            // Every other brand gets a three-digit security code mask.
                            activity.updateCvvMask(
                                activity.binding.include.txvCodeSecurityCreditCard.text,
                                3
                            )
                        }
                    }
                }
                // Recorded after the edits so the next call can tell typing from deleting.
                activity.previousLength = length
            }
            // Validation feedback appears only when the flag passed in is true.
            if (isDeleting) {
                activity.showCurrentFieldValidation()
            }
        }
    }
}
