/*
 * Keeps the logged-in user in step with the server and sends phone updates. refreshSession fetches
 * the user only when the phone is verified. It then either saves the user and starts sync, or
 * clears the user and stops sync, depending on the fetched phone data. sendPhoneData sends the
 * request through EditPhoneNumberCallable and maps its failures through UserValidationErrorMapper.
 */
package app.usecases

import app.auth.retry.logOutUserIfRequired
import app.auth.retry.retryWithUpdatedToken
import app.auth.retry.retryCompletableWithUpdatedToken
import app.contracts.AuthTokenStore
import app.data.contracts.SyncStatusSource
import app.data.contracts.UserSession
import com.velrevo.data.models.myaccount.EditUserPhoneNumberRequest
import com.velrevo.domain.models.user.User
import java.util.concurrent.Callable

class SessionUseCase(val userRepository: UserSession,
                     val tokenRepository: AuthTokenStore,
                     val userSessionStateRepository: SyncStatusSource) {
    
    /**
     * Logged in means the repository reports a verified phone; no token is checked.
     */
    fun isLoggedIn(): Boolean = userRepository.isPhoneVerified()

    val currentUser: User
        get() = userRepository.user
    
    fun refreshSession(): io.reactivex.Completable {
        return if (userRepository.isPhoneVerified()) {
            // deferred fetch of the user with the current access token
            retryWithUpdatedToken(io.reactivex.Single.defer(Callable {
                userRepository.fetchUser(tokenRepository
                                                 .getAuthToken())
            }), tokenRepository)
                    .logOutUserIfRequired(userRepository::clearUserInfo)
                    .flatMapCompletable { user: User ->
                        if (user.phone.trim().isEmpty() || user.phoneValidatedDate.isNullOrEmpty()) {
                            // A blank phone (spaces alone count as blank) or a null or empty
                            // validation date ends the session: user info is cleared and sync
                            // stops.
                            userRepository.clearUserInfo()
                            userSessionStateRepository.stopSync()
                        } else {
                            // Otherwise the fetched user replaces the saved one and sync starts.
                            // Either way, the Completable completes.
                            userRepository.saveUser(user, false)
                            userSessionStateRepository.startSync()
                        }
                        io.reactivex.Completable.complete()
                    }
        } else {
            // Without a verified phone nothing is fetched, and the Completable completes at once.
            io.reactivex.Completable.complete()
        }
    }

    /** The callers' name for [refreshSession]. */
    fun getUser(): io.reactivex.Completable = refreshSession()

    /**
     * Same result as currentUser and retrieveSessionUser; each reads the repository's user on
     * every call.
     */
    fun getSessionUser(): User = currentUser

    fun retrieveSessionUser(): User = currentUser

    fun clear() = userRepository.clearUserInfo()

    /**
     * Sends the verified phone; the token is read when the request runs, and a failure comes out
     * as the message of its form, general or user-not-valid error.
     */
    fun sendPhoneData(phoneNumber: String, phonePrefix: String, typeLogin: String, phoneToken: String): io.reactivex.Completable {
        // Deferred so the token is read on subscription. The token retry wraps the request before
        // errors are mapped to messages.
        return io.reactivex.Completable.defer(
            EditPhoneNumberCallable(this, EditUserPhoneNumberRequest(phoneNumber, phonePrefix, phoneToken, typeLogin))
        ).retryCompletableWithUpdatedToken(tokenRepository)
            .onErrorResumeNext(UserValidationErrorMapper(this))
    }
}
