/*
 * Builds the phone-update Completable for SessionUseCase.sendPhoneData. Because it runs inside
 * Completable.defer, the auth token is read only when a subscriber arrives.
 */
package app.usecases

import com.velrevo.data.models.myaccount.EditUserPhoneNumberRequest
import java.util.concurrent.Callable

internal class EditPhoneNumberCallable(private val owner: SessionUseCase, private val editPhoneNumberRequest: EditUserPhoneNumberRequest) : Callable<io.reactivex.CompletableSource> {
    override fun call(): io.reactivex.CompletableSource {
        return owner.userRepository.updatePhoneNumber(owner.tokenRepository.getAuthToken(), editPhoneNumberRequest)
    }
}
