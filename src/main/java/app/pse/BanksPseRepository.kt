package app.pse

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.pse.BanksPseAttributes
import com.velrevo.domain.models.pse.BankPse
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.PseBanksApi
import io.reactivex.Single
import pse.PseBanksRepository

/**
 * Implementation of [PseBanksRepository] that downloads the PSE codes a banks with [fetchBanks].
 *
 * @property jsonMapper the [ApiResponseParser] to use when parsing the data to json objects. Required by the
 * [JsonApiResponseMapper].
 * @property mapJsonApi the function that takes the response obtained from the [banksPseApi] and converts it
 * into a [ResponseJsonApiList].
 * @property banksPseApi the [PseBanksApi] with the calls required to download the banks data.
 * @property mapBanksPse the function that takes a [ResponseJsonApi] and converts it into a [BankPse] object.
 *
 * @see PseBanksApi
 * @see PseBanksRepository
 */
class BanksPseRepository(
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val banksPseApi: PseBanksApi,
    private val mapBanksPse: (ResponseJsonApi) -> BankPse
) : PseBanksRepository {

    /**
     * Downloads the banks for the given [id] and [paymentMethod].
     * This will download the banks as a [Single], ready to map the response into a [List] of [BankPse] objects.
     * It does this by using the [jsonMapper] along with the [banksPseApi] object.
     *
     * @param id the id sent with the request
     * @param paymentMethod the payment method related to the download of banks
     * @return a [Single] object capable of downloading the banks when subscribed to
     */
    override fun fetchBanks(
        id: Long,
        paymentMethod: String
    ): Single<List<BankPse>> = JsonApiResponseMapper.mapToResponseJsonApiList<BanksPseAttributes, Any>(
        single = banksPseApi.getPseBanks(id, paymentMethod),
        typeAttributes = BanksPseAttributes::class.java,
        typeRelationships = Any::class.java,
        jsonMapper = jsonMapper,
        mapJsonApi = mapJsonApi
    ).map { jsonApiList: ResponseJsonApiList ->
        jsonApiList.data.map(mapBanksPse)
    }
}
