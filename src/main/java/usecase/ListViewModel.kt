/*
 * Holds an auth repository and a token store; EstimatedArrivalCallable reads both.
 */
package usecase

import app.contracts.AuthTokenStore
import app.remote.DriverAuthRepository

class ListViewModel(
    val firebaseAuthenticationRepository: DriverAuthRepository,
    val tokenRepository: AuthTokenStore,
)
