package app.obmero

import app.network.api2.ObmeRoApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.domain.models.obmeRo.InformationObmeRo
import io.reactivex.Single as q_2
import obmero.service.ObmeRoInfoService

class InformationObmeRoRepository(
    private val informationObmeRoApi: ObmeRoApi,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapInformationObmeRo: (ResponseJsonApi) -> InformationObmeRo
) : ObmeRoInfoService {

    /**
     * The response is used without the JsonApiResponseMapper parsing step: mapJsonApi is applied
     * directly to it, and its result then goes to mapInformationObmeRo.
     */
    override fun fetchObmeRoInfo(accessToken: String, orderId: Long): q_2<InformationObmeRo> {
        return informationObmeRoApi.getObmeRo(accessToken, orderId)
            .map { mapInformationObmeRo(mapJsonApi(it)) }
    }
}
