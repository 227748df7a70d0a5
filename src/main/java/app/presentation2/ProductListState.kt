/*
 * Declares a ViewModel that takes a SquadInteractor without storing it.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.usecases.SquadInteractor

class ProductListState(
        squadIdentifierUC: SquadInteractor
        ) : ViewModel() {

}
