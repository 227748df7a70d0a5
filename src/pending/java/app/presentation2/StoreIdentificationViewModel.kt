package app.presentation2

import androidx.lifecycle.ViewModel
import app.session.SessionService
import storeselection.StoreStatusResolver
import app.usecases.StoreInteractor

/**
 * Holds its three collaborators; there is no class body.
 */
class StoreIdentificationViewModel(private val storeIdentificationDataUC: StoreInteractor, private val addressNavigationUC: StoreStatusResolver, private val storeIdentificationDataMapper: SessionService) : ViewModel()
