package app.addresses

import androidx.lifecycle.MutableLiveData
import app.state.AddressState
import app.state.CitiesState
import app.usecases.AddressSelectionProvider
import app.usecases.CitiesUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.addresses.SimpleAddress
import com.velrevo.presentation.models.AddressCoincidence

class AddressViewModel(
    val citiesUC: CitiesUseCase,
    val addressesUC: AddressSelectionProvider,
    val stateCities: MutableLiveData<CitiesState>,
    val stateAddress: MutableLiveData<AddressState>,
    val mapToAddressPresentation: (address: SimpleAddress) -> AddressCoincidence
) : DisposableViewModel() {

    private val textValidator = { text: String -> !text.isBlank() && text.isNotEmpty() }

    /** Tells the callback whether the one-field address can be searched. */
    fun validateAddress(address: String, onValidated: (Boolean) -> Unit) = onValidated(textValidator(address))

    /** The split form can be searched only when its three parts are filled. */
    fun validateAddress(one: String, two: String, three: String, onValidated: (Boolean) -> Unit) =
        onValidated(textValidator(one) && textValidator(two) && textValidator(three))
}
