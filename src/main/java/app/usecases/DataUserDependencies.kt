/*
 * Exposes the session's first name, last name and email by reading each one straight from the
 * session data on every call, with no caching.
 */
package app.usecases

import app.contracts.UserSessionData

class DataUserDependencies(
    val dataUserRepository: UserSessionData
) {
    fun retrieveFirstName(): String = dataUserRepository.getFirstName()

    fun retrieveLastName(): String = dataUserRepository.getLastName()

    fun retrieveEmail(): String = dataUserRepository.getEmail()
}
