package app.contracts

import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.splash.VersionResponse
import io.reactivex.Single as q_2

/**
 * Contract for version checks and the forced-update flag.
 */
interface AppVersionService {
    /**
     * Obtiene la versión actual de la app
     * @param token Token de autorización de la app
     * @return Respuesta con la versión
     */
    fun getVersion(token: String): q_2<ServerResponseApiV3Single<VersionResponse>>

    /**
     * Returns the flag last stored by setForceUpdate.
     */
    fun isForceUpdate(): Boolean

    /**
     * Guarda el estado de actualización forzada.
     *
     * @param forceUpdate true si se debe forzar la actualización.
     */
    fun setForceUpdate(forceUpdate: Boolean)
}
