package app.account3

import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import app.state.RegisterState
import app.state.UserDataResult
import app.usecases.AddressSelectionProvider
import app.usecases.ConfigUseCase
import app.usecases.RegisterUseCase
import app.usecases.UserPrivacyPolicyUseCase
import app.deliverytime.ShippingUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.data.models.checkout.UserData

/**
 * Holds the use cases and shared live data of the register and shipping-data forms.
 */
class RegisterViewModel(
    val registerUserUC: RegisterUseCase,
    private val shippingDataUC: ShippingUseCase,
    private val addressesUC: AddressSelectionProvider,
    val configUC: ConfigUseCase,
    val userPrivacyPolicyUC: UserPrivacyPolicyUseCase,
    val registerState: MutableLiveData<RegisterState>,
    val dataUserState: MutableLiveData<UserDataResult>,
    val mapper: ApiResponseParser
) : DisposableViewModel() {

    /**
     * Country code of the shipping form ("co", "br", "mx"), which picks the fields it shows and
     * saves.
     */
    val shippingDataId: String
        get() = configUC.configRepository.getCountryCode().orEmpty()

    /** The address chosen for the order; empty when none was chosen yet. */
    val selectedAddress: AddressSelected
        get() = addressesUC.getSelectedAddress() ?: AddressSelected()

    fun getUserData(): UserData = shippingDataUC.shippingDataRepository.userData

    /**
     * Completes the chosen address with the shipping form's details. Postal code and exterior
     * number stay as they were when the country's form has none (null).
     */
    fun saveAddress(
        addressDetail: String,
        neighborhood: String,
        postalCode: String?,
        exteriorNumber: String?,
        addressName: String
    ) {
        val address = selectedAddress
        addressesUC.saveSelectedAddress(
            address.copy(
                label = addressName,
                addressFurther = addressDetail,
                neighborhood = neighborhood,
                postalCode = postalCode ?: address.postalCode,
                externalNumber = exteriorNumber ?: address.externalNumber
            )
        )
    }
}
