package app.contracts

import io.reactivex.Completable as a_2

/**
 * Contract for ending the user session.
 */
interface SessionService {
    // Cierra la sesión del usuario
    fun clearSession(accessToken: String): a_2
}
