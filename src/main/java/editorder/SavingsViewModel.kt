/*
 * This exposes two use cases as properties. Both parameters have the type SaveMoneyUseCase, one of
 * them under an alias.
 */
package editorder

import androidx.lifecycle.ViewModel
import app.usecases.SaveMoneyUseCase
import app.usecases.SaveMoneyUseCase as SavingsInformationUseCase

class SavingsViewModel(savingsInformationUC: SavingsInformationUseCase, saveMoneyUC: SaveMoneyUseCase) :
        ViewModel() {

    val savingsInformation = savingsInformationUC

    val saveMoney = saveMoneyUC

}
