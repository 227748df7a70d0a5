package app.usecases

import app.data.contracts.UserRepository

/**
 * Only holds the user repository.
 */
class UserUseCase(
    val userRepository: UserRepository
)
