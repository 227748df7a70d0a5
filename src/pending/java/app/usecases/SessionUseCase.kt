package app.usecases

import app.auth.retry.logOutUserIfRequired
import app.auth.retry.retryWithUpdatedToken
import app.contracts.AuthTokenStore
import app.data.contracts.SyncStatusSource
import app.data.contracts.UserSession
import com.velrevo.domain.models.user.User
import java.util.concurrent.Callable

class SessionUseCase(val userRepository: UserSession,
                     val tokenRepository: AuthTokenStore,
                     private val userSessionStateRepository: SyncStatusSource) {
    
    val isLoggedIn: Boolean
        get() = userRepository.isPhoneVerified()

    val currentUser: User
        get() = userRepository.user
    
    /**
     * Completes at once without any fetch when the phone is not verified.
     */
    fun refreshSession(): io.reactivex.Completable {
        return if (userRepository.isPhoneVerified()) {
            // deferred fetch of the user with the current access token
            retryWithUpdatedToken(io.reactivex.Single.defer(Callable {
                userRepository.fetchUser(tokenRepository
                                                 .getAuthToken())
            }), tokenRepository)
                    .logOutUserIfRequired(userRepository::clearUserInfo)
                    .i { user: User ->
                        if (user.phone.trim().isEmpty() || user.phoneValidatedDate.isNullOrEmpty()) {
                            userRepository.clearUserInfo()
                            userSessionStateRepository.stopSync()
                        } else {
                            // Only a validated user is saved and sync is started, with false
                            // passed as the second argument.
                            userRepository.saveUser(user, false)
                            userSessionStateRepository.startSync()
                        }
                        io.reactivex.Completable.complete()
                    }
        } else {
            io.reactivex.Completable.complete()
        }
    }
}
