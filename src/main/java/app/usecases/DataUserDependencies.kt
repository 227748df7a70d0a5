package app.usecases

import app.contracts.UserSessionData

/**
 * Holds the user session data source.
 */
internal class DataUserDependencies(
    val dataUserRepository: UserSessionData
)
