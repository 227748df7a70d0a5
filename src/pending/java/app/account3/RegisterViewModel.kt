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

/**
 * Holds several use cases and shared live data; only the shipping data repository is used by the
 * methods here.
 */
class RegisterViewModel(
    private val registerUserUC: RegisterUseCase,
    private val shippingDataUC: ShippingUseCase,
    private val addressesUC: AddressSelectionProvider,
    private val configUC: ConfigUseCase,
    private val userPrivacyPolicyUC: UserPrivacyPolicyUseCase,
    val registerState: MutableLiveData<RegisterState>,
    val dataUserState: MutableLiveData<UserDataResult>,
    private val mapper: ApiResponseParser
) : DisposableViewModel() {

    /**
     * Reads straight through to the shipping data repository on the calling thread.
     */
    fun getShippingDataId(): String {
        return shippingDataUC.shippingDataRepository.getShippingDataId()
    }

    fun saveAddress(
        addressDetails: String,
        neighborhood: String,
        city: String?,
        department: String?,
        addressType: String
    ) {
        // City and department may be null; the call runs synchronously on the caller's thread.
        shippingDataUC.shippingDataRepository.saveAddress(
            addressDetails,
            neighborhood,
            city,
            department,
            addressType
        )
    }
}
