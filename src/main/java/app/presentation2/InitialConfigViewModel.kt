/*
 * View model that takes a configuration use case and an address selection provider.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.usecases.AddressSelectionProvider
import app.usecases.ConfigUseCase

class InitialConfigViewModel(configUC: ConfigUseCase, addressesUC: AddressSelectionProvider) : ViewModel()
