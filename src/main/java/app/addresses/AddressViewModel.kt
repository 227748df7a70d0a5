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
    private val citiesUC: CitiesUseCase,
    private val addressesUC: AddressSelectionProvider,
    val stateCities: MutableLiveData<CitiesState>,
    val stateAddress: MutableLiveData<AddressState>,
    val mapToAddressPresentation: (address: SimpleAddress) -> AddressCoincidence
) : DisposableViewModel() {

    private val textValidator = { text: String -> !text.isBlank() && text.isNotEmpty() }
}
