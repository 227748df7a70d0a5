package app.usecases

import app.contracts.UserSessionData

/**
 * Holds the user session data source.
 */
class DataUserDependencies(
    val dataUserRepository: UserSessionData
)
