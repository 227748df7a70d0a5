/*
 * Validates the shipping form each time a Unit event arrives, then either registers a pending new
 * client or saves the address and starts checkout. It first runs a chain that clears old field
 * errors and resets the exterior number hint. It then runs the common checks (names, email, place)
 * and the country checks selected by addressViewModel.shippingDataId. All checks feed one flag, so
 * every failing field shows its error in the same pass instead of stopping at the first.
 * Registration runs as an RxJava Single whose disposable is handed to the view model. Saving the
 * address and starting checkout are direct calls made in that order.
 */
package app.checkout.callbacks

import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.account3.ApiErrorConsumer
import app.account3.LoadingConsumer
import app.account3.LoginSuccessConsumer
import app.department.MainThreadUtils
import app.presentation2.ObservableChainUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.domain.models.login.Login
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity
import io.reactivex.schedulers.Schedulers as a_2
import io.reactivex.Scheduler as p_2
import io.reactivex.Single as q_2
import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2
import validation.PostalCodeValidator
import app.checkout.callbacks.TextFieldUtils2.countTrimmedLength
import views.ViewVisibility

/**
 * El usuario presionó "Continuar" en shipping-data:
 *  - Valida todos los campos según el país.
 *  - Si algo falla, muestra el error en el TIL correspondiente y aborta.
 *  - Si todo es válido y hay un registro pendiente, registra al usuario con el request.
 *  - Si no, guarda la dirección y arranca el checkout flow.
 */
class ShippingDataSubmitConsumer(
    private val activity: ShippingDataActivity
) : d_2<Unit> {

    /**
     * The Unit argument is ignored, and each emission runs the full validation again.
     */
    override fun accept(unit: Unit) {
        // Limpia los errores previos de cada campo
        var layout: TextInputLayout = activity.findViewById(R.id.tilAddressDetail)!!
        // Each call receives the layout from the step before, a tag and a value, plus the id of a
        // view. Its result is cast to that view's type and fed into the next call. Reordering the
        // chain changes which view each cast receives.
        layout = setErrorAndFind(layout, "tilAddressDetail", null, activity, R.id.tilAddressDetail) as TextInputLayout
        layout = setErrorEnabledAndFind(layout, "tilAddressDetail", false, activity, R.id.tilNeighborhood) as TextInputLayout
        layout = setErrorAndFind(layout, "tilNeighborhood", null, activity, R.id.tilNeighborhood) as TextInputLayout
        layout = setErrorEnabledAndFind(layout, "tilNeighborhood", false, activity, R.id.tilFirstName) as TextInputLayout
        layout = setErrorAndFind(layout, "tilFirstName", null, activity, R.id.tilFirstName) as TextInputLayout
        layout = setErrorEnabledAndFind(layout, "tilFirstName", false, activity, R.id.tilLastName) as TextInputLayout
        layout = setErrorAndFind(layout, "tilLastName", null, activity, R.id.tilLastName) as TextInputLayout
        layout = setErrorEnabledAndFind(layout, "tilLastName", false, activity, R.id.tilEmail) as TextInputLayout
        layout = setErrorAndFind(layout, "tilEmail", null, activity, R.id.tilEmail) as TextInputLayout
        layout = setErrorEnabledAndFind(layout, "tilEmail", false, activity, R.id.tilPostalCode) as TextInputLayout
        layout = setErrorAndFind(layout, "tilPostalCode", null, activity, R.id.tilPostalCode) as TextInputLayout
        layout = setErrorEnabledAndFind(layout, "tilPostalCode", false, activity, R.id.tilExteriorNumber) as TextInputLayout
        layout = setErrorAndFind(layout, "tilExteriorNumber", null, activity, R.id.tilExteriorNumber) as TextInputLayout
        layout = setErrorEnabledAndFind(layout, "tilExteriorNumber", false, activity, R.id.tilPlace) as TextInputLayout
        layout = setErrorAndFind(layout, "tilPlace", null, activity, R.id.tilPlace) as TextInputLayout
        // The last call is given the hint's id, and its result is cast to MaterialTextView.
        val txvHintExternalNumber = setErrorEnabledAndFind(layout, "tilPlace", false, activity, R.id.txvHintExternalNumber) as MaterialTextView

        // The hint's visibility follows the exterior number container. It is VISIBLE only when the
        // container is VISIBLE, and GONE otherwise.
        txvHintExternalNumber.visibility =
            if (activity.findViewById<LinearLayoutCompat>(R.id.llContainerExteriorNumber)!!.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // True means no check has failed yet. Each failing check sets it to false, and the checks
        // after it still run.
        var isErrorValidate = true
        // A field counts as empty when its trimmed length is 0, so input of only spaces gets the
        // empty-field error.
        if (countTrimmedLength(activity.findViewById(R.id.tieFirstName)!!, "tieFirstName") == 0) {
            // Error pattern used throughout: setErrorEnabledAndFind is called with true for the
            // field's layout, and the returned layout receives the string resource through
            // InputErrorHelper.setFieldError.
            InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilFirstName), "tilFirstName", true, activity, R.id.tilFirstName) as TextInputLayout, "tilFirstName", activity, R.string.error_empty_field)
            isErrorValidate = false
        }
        if (countTrimmedLength(activity.findViewById(R.id.tieLastName)!!, "tieLastName") == 0) {
            InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilLastName), "tilLastName", true, activity, R.id.tilLastName) as TextInputLayout, "tilLastName", activity, R.string.error_empty_field)
            isErrorValidate = false
        }
        if (countTrimmedLength(activity.findViewById(R.id.tieEmail)!!, "tieEmail") == 0) {
            InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilEmail), "tilEmail", true, activity, R.id.tilEmail) as TextInputLayout, "tilEmail", activity, R.string.error_empty_field)
            isErrorValidate = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(activity.findViewById<TextInputEditText>(R.id.tieEmail)!!.text.toString().trim()).matches()) {
            // The format check is reached only for non-empty input, so the email field gets at
            // most one error. For example, "ana@" fails Patterns.EMAIL_ADDRESS and gets
            // warning_email_invalid.
            InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilEmail), "tilEmail", true, activity, R.id.tilEmail) as TextInputLayout, "tilEmail", activity, R.string.warning_email_invalid)
            isErrorValidate = false
        }
        // Place is required only while its layout is shown on screen. A hidden or GONE layout, or
        // one inside a hidden parent, skips the check.
        if (activity.findViewById<TextInputLayout>(R.id.tilPlace)!!.isShown &&
            countTrimmedLength(activity.findViewById(R.id.tiePlace)!!, "tiePlace") == 0) {
            InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilPlace), "tilPlace", true, activity, R.id.tilPlace) as TextInputLayout, "tilPlace", activity, R.string.error_empty_field)
            isErrorValidate = false
        }

        // The value is used as a country key. "co", "br" and "mx" add extra checks, and any other
        // value adds none, so only the common checks apply.
        var isCountryBrMxCo = activity.addressViewModel.shippingDataId
        when (isCountryBrMxCo) {
            "co" -> {
                // For "co" only the neighborhood is required. Postal code and exterior number are
                // not checked.
                if (countTrimmedLength(activity.findViewById(R.id.tieNeighborhood)!!, "tieNeighborhood") == 0) {
                    InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilNeighborhood), "tilNeighborhood", true, activity, R.id.tilNeighborhood) as TextInputLayout, "tilNeighborhood", activity, R.string.error_empty_field)
                    isErrorValidate = false
                }
            }
            "br" -> {
                if (countTrimmedLength(activity.findViewById(R.id.tiePostalCode)!!, "tiePostalCode") == 0) {
                    InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilPostalCode), "tilPostalCode", true, activity, R.id.tilPostalCode) as TextInputLayout, "tilPostalCode", activity, R.string.error_empty_field)
                    isErrorValidate = false
                } else {
                    // The variable now holds the trimmed postal code typed by the user. It is
                    // checked against the postal code format read from the config repository.
                    isCountryBrMxCo = getTrimmedText(activity.findViewById(R.id.tiePostalCode)!!, "tiePostalCode")
                    if (!PostalCodeValidator.isValid(activity.addressViewModel.configUC.configRepository.getPostalCodeFormat(), isCountryBrMxCo)) {
                        // Brazil reports an invalid code with error_invalid_cep. Mexico uses
                        // error_invalid_postal_code_mx.
                        InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilPostalCode), "tilPostalCode", true, activity, R.id.tilPostalCode) as TextInputLayout, "tilPostalCode", activity, R.string.error_invalid_cep)
                        isErrorValidate = false
                    }
                }
                // An empty exterior number also makes the hint visible, even if the chain above
                // set it to GONE.
                if (countTrimmedLength(activity.findViewById(R.id.tieExteriorNumber)!!, "tieExteriorNumber") == 0) {
                    ViewVisibility.show(activity.findViewById<MaterialTextView>(R.id.txvHintExternalNumber)!!)
                    InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilExteriorNumber), "tilExteriorNumber", true, activity, R.id.tilExteriorNumber) as TextInputLayout, "tilExteriorNumber", activity, R.string.error_empty_field)
                    isErrorValidate = false
                }
                if (countTrimmedLength(activity.findViewById(R.id.tieNeighborhood)!!, "tieNeighborhood") == 0) {
                    InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilNeighborhood), "tilNeighborhood", true, activity, R.id.tilNeighborhood) as TextInputLayout, "tilNeighborhood", activity, R.string.error_empty_field)
                    isErrorValidate = false
                }
            }
            "mx" -> {
                // The "mx" checks are the same as "br": postal code presence and format, exterior
                // number, neighborhood. Only the invalid-format message differs.
                if (countTrimmedLength(activity.findViewById(R.id.tiePostalCode)!!, "tiePostalCode") == 0) {
                    InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilPostalCode), "tilPostalCode", true, activity, R.id.tilPostalCode) as TextInputLayout, "tilPostalCode", activity, R.string.error_empty_field)
                    isErrorValidate = false
                } else {
                    isCountryBrMxCo = getTrimmedText(activity.findViewById(R.id.tiePostalCode)!!, "tiePostalCode")
                    if (!PostalCodeValidator.isValid(activity.addressViewModel.configUC.configRepository.getPostalCodeFormat(), isCountryBrMxCo)) {
                        InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilPostalCode), "tilPostalCode", true, activity, R.id.tilPostalCode) as TextInputLayout, "tilPostalCode", activity, R.string.error_invalid_postal_code_mx)
                        isErrorValidate = false
                    }
                }
                if (countTrimmedLength(activity.findViewById(R.id.tieExteriorNumber)!!, "tieExteriorNumber") == 0) {
                    ViewVisibility.show(activity.findViewById<MaterialTextView>(R.id.txvHintExternalNumber)!!)
                    InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilExteriorNumber), "tilExteriorNumber", true, activity, R.id.tilExteriorNumber) as TextInputLayout, "tilExteriorNumber", activity, R.string.error_empty_field)
                    isErrorValidate = false
                }
                if (countTrimmedLength(activity.findViewById(R.id.tieNeighborhood)!!, "tieNeighborhood") == 0) {
                    InputErrorHelper.setFieldError(setErrorEnabledAndFind(activity.findViewById(R.id.tilNeighborhood), "tilNeighborhood", true, activity, R.id.tilNeighborhood) as TextInputLayout, "tilNeighborhood", activity, R.string.error_empty_field)
                    isErrorValidate = false
                }
            }
        }

        // Nothing is saved or sent unless every check above passed.
        if (isErrorValidate) {
            // A non-null newClient means a pending registration. Its email and names are
            // overwritten with the trimmed form values before it is sent as the request.
            if (activity.newClient != null) {
                activity.newClient!!.email = activity.findViewById<TextInputEditText>(R.id.tieEmail)!!.text.toString().trim()
                if (activity.newClient != null) { activity.newClient!!.firstName = activity.findViewById<TextInputEditText>(R.id.tieFirstName)!!.text.toString().trim() }
                if (activity.newClient != null) { activity.newClient!!.lastName = activity.findViewById<TextInputEditText>(R.id.tieLastName)!!.text.toString().trim() }

                val addressViewModel = activity.addressViewModel
                val request = activity.newClient!!
                // LoadingConsumer is attached with doOnSubscribe, so it runs when the subscription
                // starts, not when this Single is built.
                val singleResult: q_2<Login> = addressViewModel.registerUserUC.register(request).doOnSubscribe(LoadingConsumer(addressViewModel))
                val io: p_2 = a_2.io()
                // The call is subscribed on a_2.io() and observed on the main thread. Success goes to
                // LoginSuccessConsumer and errors go to ApiErrorConsumer.
                val disposable: c_2 = ObservableChainUtils.compose(
                    singleResult,
                    io,
                    MainThreadUtils.observeMainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                    "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
                ).subscribe(
                    LoginSuccessConsumer(addressViewModel),
                    ApiErrorConsumer(addressViewModel)
                )
                // The view model keeps the disposable, tying the request's lifetime to the view
                // model.
                addressViewModel.addDisposable(disposable)
            } else {
                // The address is saved first, and then the checkout flow is started.
                ShippingDataActivity.saveAddress(activity)
                ShippingDataActivity.startCheckoutFlow(activity)
            }
        }
    }
}
