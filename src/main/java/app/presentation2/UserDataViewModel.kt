/*
 * Builds the user's display name and email from the user data dependencies.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.usecases.AddressSelectionProvider
import app.usecases.ConfigUseCase
import app.usecases.DataUserDependencies

class UserDataViewModel(
    val configUC: ConfigUseCase,
    val addressesUC: AddressSelectionProvider,
    private val userDataUC: DataUserDependencies
) : ViewModel() {

    /**
     * Joins first and last name with one space, so "A" and "B" give "A B".
     */
    fun getUserFullName(): String = "${userDataUC.retrieveFirstName()} ${userDataUC.retrieveLastName()}"

    fun getUserEmail(): String = userDataUC.retrieveEmail()


}
