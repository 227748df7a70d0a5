/*
 * Reads the full name via retrieveSessionUser, and phone and email via getSessionUser.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.usecases.SessionUseCase

class UserInfoViewModel(private val userUC: SessionUseCase) : ViewModel() {

    fun getFullName(): String = with(userUC.retrieveSessionUser()) {
        "$firstName $lastName"
    }

    fun getPhone(): String = userUC.getSessionUser().phone

    fun getEmail(): String = userUC.getSessionUser().email
}
