package app.account2

import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import coupon.mapping.ProviderImpl
import com.velrevo.domain.models.myAccount.UserInformation
import com.velrevo.presentation.models.myAccount.PhoneNumberData
import io.reactivex.Completable
import io.reactivex.Single
import myaccount.UserProfileRepository

/**
 * Shared dependencies for the account edit actions and error mappers.
 */
class UserDataEditor(
    val editUserDataRepository: UserProfileRepository,
    val userRepository: UserSession,
    val tokenRepository: AuthTokenStore,
    val mapPhoneNumberData: ProviderImpl
) {

    /** Saves the new name and email with the session's token; the session then keeps them. */
    fun editUserNameAndEmail(firstName: String, lastName: String, email: String): Single<UserInformation> =
        editUserDataRepository.updateUserProfile(firstName, lastName, email, tokenRepository.getAuthToken())
            .doOnSuccess(UserInformationConsumer(this))
            .onErrorResumeNext(FormErrorMapper(this))

    /** Sends the new password and its confirmation with the session's token. */
    fun updatePassword(password: String, confirmation: String): Completable =
        Completable.defer(EditUserDataCall(this, password, confirmation))
            .onErrorResumeNext(GeneralErrorMapper(this))

    /** Saves the validated phone on the server, then in the session. */
    fun editPhoneNumber(data: PhoneNumberData, phone: String): Completable =
        editUserDataRepository.editPhoneNumber(mapPhoneNumberData(data), tokenRepository.getAuthToken())
            .onErrorResumeNext(UserNotValidErrorMapper(this))
            .doOnComplete(UserDataSaveAction(this, phone))
}
