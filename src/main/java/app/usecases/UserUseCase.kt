/*
 * Holds the user session repository for callers of this use case.
 */
package app.usecases

import app.data.contracts.UserSession as UserRepository

class UserUseCase(
    val userRepository: UserRepository
)
