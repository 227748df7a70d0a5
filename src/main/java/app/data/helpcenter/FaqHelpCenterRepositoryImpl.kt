/*
 * Implements FaqRepository with two parallel fetches from HelpFaqApi: the general help home and
 * the help for one order. Both follow the same path. The endpoint's Single goes to
 * mapToResponseJsonApiSingle with its own attributes class, Any for relationships, the shared
 * parser and mapJsonApi. The resulting ResponseJsonApi is then handed to the matching injected
 * domain mapper.
 */
package app.data.helpcenter

import app.helpcenter.FaqRepository
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.HelpFaqApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.helpcenter.zendesk.FaqHelpHomeAttributesResponse
import com.velrevo.data.models.helpcenter.zendesk.FaqHelpOrderAttributesResponse
import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterHomeResponse
import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterOrderResponse
import io.reactivex.Single as q_2

class FaqHelpCenterRepositoryImpl(private val helpCenterZendeskApi: HelpFaqApi,
                                  private val jsonMapper: ApiResponseParser,
                                  private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
                                  private val faqHelpCenterHomeMapper: (ResponseJsonApi) -> FaqHelpCenterHomeResponse,
                                  private val faqHelpCenterOrderMapper: (ResponseJsonApi) -> FaqHelpCenterOrderResponse) : FaqRepository {

    override fun getFaqHome(token: String): q_2<FaqHelpCenterHomeResponse> {
        // Home content is parsed with FaqHelpHomeAttributesResponse and has no typed
        // relationships. faqHelpCenterHomeMapper then builds the domain response.
        return helpCenterZendeskApi.getHelpFaq(token).mapToResponseJsonApiSingle(
                FaqHelpHomeAttributesResponse::class.java, Any::class.java, jsonMapper, mapJsonApi)
                .map {
                    faqHelpCenterHomeMapper(it)
                }
    }

    override fun getFaqOrder(token: String, orderId: String): q_2<FaqHelpCenterOrderResponse> {
        // orderId is a String here and is forwarded unchanged with the token. The attributes class
        // differs from the home call, so the two mappers are not interchangeable.
        return helpCenterZendeskApi.getHelpOrder(token, orderId).mapToResponseJsonApiSingle(
                FaqHelpOrderAttributesResponse::class.java, Any::class.java, jsonMapper, mapJsonApi)
                .map {
                    faqHelpCenterOrderMapper(it)
                }
    }
}
