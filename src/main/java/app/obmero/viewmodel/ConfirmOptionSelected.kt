/*
 * Sends the recipient choice through the confirmation repository with the current auth token,
 * replacing a null name or phone with an empty string. On subscribe, on completion and on error,
 * control passes to three handlers, each built around this view model.
 */
package app.obmero.viewmodel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Saves who receives the order [orderId]: the chosen option and, for someone else, their name and
 * phone, with the user's comment. The state goes Loading, then Idle, or an error.
 */
fun ConfirmationOptionViewModel.confirmOptionSelected(
    orderId: String,
    name: String?,
    phone: String?,
    comment: String,
    optionId: Int
) {
    // The request runs on the IO scheduler and the handlers run on the main thread. The
    // subscription is handed to addDisposable instead of being kept here.
    addDisposable(
        confirmationOptionUC.confirmationOptionRepository.requestCampaignPrize(
            name.orEmpty(),
            orderId,
            phone.orEmpty(),
            optionId,
            comment,
            confirmationOptionUC.tokenRepository.getAuthToken()
        )
            .doOnSubscribe(ConfirmationOptionSuccessHandler<Any>(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConfirmationOptionResetTask(this), ConfirmationOptionErrorHandler<Any>(this))
    )
}
