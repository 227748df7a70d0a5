package app.usecases

import app.user.data.UserRepository

/**
 * Only holds the user repository.
 */
class UserUseCase(
    val userRepository: UserRepository
)
