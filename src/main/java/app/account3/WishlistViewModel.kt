package app.account3

import androidx.lifecycle.MutableLiveData
import app.state.PseTransactionResult
import app.usecases.DetailTransactionPseUseCase
import app.viewmodel.DisposableViewModel

/**
 * Holds the PSE transaction state and the use case for its details.
 */
class WishlistViewModel(
    val detailTransactionPseMutableLiveData: MutableLiveData<PseTransactionResult>,
    val detailTransactionPseUC: DetailTransactionPseUseCase
) : DisposableViewModel()
