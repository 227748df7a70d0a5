/*
 * A ViewModel with no members, built by injection from a SessionUseCase.
 */
package app.cancel.order

import androidx.lifecycle.ViewModel
import app.usecases.SessionUseCase
import javax.inject.Inject

class UserViewModel @Inject constructor(
    userUC: SessionUseCase
) : ViewModel()
