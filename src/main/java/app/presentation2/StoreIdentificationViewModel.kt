/*
 * Only holds a store interactor, a store status resolver and a session service for other code to
 * use; it adds no behaviour of its own.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.mapper.SessionService
import storeselection.StoreStatusResolver
import app.usecases.StoreInteractor

class StoreIdentificationViewModel(val storeIdentificationDataUC: StoreInteractor, val addressNavigationUC: StoreStatusResolver, val storeIdentificationDataMapper: SessionService) : ViewModel()
