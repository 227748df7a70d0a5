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
     * @param countryCode Código del país que valida la versión
     * @return Respuesta con la versión
     */
    fun getAppVersion(countryCode: String): q_2<ServerResponseApiV3Single<VersionResponse>>

    /**
     * Guarda si es el primer acceso a la app.
     */
    fun setFirstAccessApp(isFirstTime: Boolean)

    /**
     * Returns the flag last stored by setFirstAccessApp.
     */
    fun getFirstAccessApp(): Boolean
}
