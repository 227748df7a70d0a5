package app.login.callbacks

import com.velrevo.presentation.views.activities.login.RegisterActivity

/**
 * Updates the continue button when the text changes.
 */
class RegisterTextSubmitListener(private val activity: RegisterActivity) : (String) -> Unit {
    /**
     * The text is ignored; any submit just re-checks the continue button.
     */
    override fun invoke(text: String) = activity.updateContinueButton()
}
