package app.obmero

import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.ObmeRoApi2
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.obmeRo.OptionResponseAttributes
import com.velrevo.domain.models.obmeRo.OptionObmeRo
import io.reactivex.Single as q_2
import obmero.service.ObmeRoOptionService

class OptionsObmeRoRepository(
    private val optionsObmeRoApi: ObmeRoApi2,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapOptionObmeRo: (ResponseJsonApiList) -> List<OptionObmeRo>
) : ObmeRoOptionService {

    /**
     * The whole list response goes to mapOptionObmeRo at once, so that mapper decides how
     * items become options. This differs from the banner repositories, which map one item at a
     * time.
     */
    override fun fetchObmeRoOptions(accessToken: String, countryCode: String): q_2<List<OptionObmeRo>> {
        return JsonApiResponseMapper
            .mapToResponseJsonApiList(
                single = optionsObmeRoApi.getWhoReceiveOptions(accessToken, countryCode),
                typeAttributes = OptionResponseAttributes::class.java,
                typeRelationships = Any::class.java,
                jsonMapper = jsonMapper,
                mapJsonApi = mapJsonApi,
                isOptional = false
            )
            .map { responseJsonApiList -> mapOptionObmeRo(responseJsonApiList) }
    }
}
