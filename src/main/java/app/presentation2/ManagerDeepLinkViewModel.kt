/*
 * Exposes its StoreUseCase as a public property and adds no members.
 */
package app.presentation2

import app.usecases.StoreUseCase
import app.viewmodel.DisposableViewModel

class ManagerDeepLinkViewModel(val storeProvider: StoreUseCase) : DisposableViewModel()
