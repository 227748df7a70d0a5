/*
 * Records and reads whether the rating prompt was shown.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.usecases.RatingAppDependencies

class NotificationViewModel (
    private val ratingAppLocalUC: RatingAppDependencies
) : ViewModel() {

    fun markRatingAppShown() {
        // The shown flag is stored through the repository's checkout-enabled setting, which
        // wasRatingAppShown reads back.
        ratingAppLocalUC.ratingAppLocalRepository.setCheckoutEnabled(true)
    }

    /** Whether the rating prompt was already shown. */
    fun wasRatingAppShown(): Boolean = ratingAppLocalUC.ratingAppLocalRepository.isCheckoutEnabled()

}
