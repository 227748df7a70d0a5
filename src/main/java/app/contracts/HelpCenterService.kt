package app.contracts

import com.velrevo.data.dtos.HelpCenterMenuOption
import com.velrevo.data.models.common.ServerResponseApiV3Array
import com.velrevo.domain.models.helpcenter.LastUserOrder
import io.reactivex.Single as q_2

/**
 * Contract for Help Center data.
 */
interface HelpCenterService {

    /** Último pedido del usuario. */
    fun getUserLastOrderStore(
        authToken: String
    ): q_2<LastUserOrder>

    /** Opciones del menú del Centro de Ayuda. */
    fun getHelpCenterOptions(option: Long): q_2<ServerResponseApiV3Array<HelpCenterMenuOption>>

}
