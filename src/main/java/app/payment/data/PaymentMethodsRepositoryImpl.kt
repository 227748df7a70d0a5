/*
 * Fetches a user's payment methods and saved credit cards through the order payment API and turns
 * each JSON:API list response into domain lists. Both methods follow the same path: the raw API
 * result goes through JsonApiResponseMapper with an attributes class, the shared parser and
 * serviceListMapper, and the resulting list is then converted by the matching injected mapper.
 */
package app.payment.data

import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.OrderPaymentCardsApi
import app.payment3.PaymentMethodRepository
import com.velrevo.data.models.changePaymentMethod.PaymentMethodsAttributes
import com.velrevo.data.models.changePaymentMethod.UserCreditCardsAttributes
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.domain.models.changePaymentMethod.PaymentMethod
import com.velrevo.domain.models.changePaymentMethod.UserCreditCard
import io.reactivex.Single as q_2

class PaymentMethodsRepositoryImpl(
    private val changePaymentApi: OrderPaymentCardsApi,
    private val jsonMapper: ApiResponseParser,
    private val serviceListMapper: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapPaymentMethods: (ResponseJsonApiList) -> List<PaymentMethod>,
    private val mapUserCreditsCards: (ResponseJsonApiList) -> List<UserCreditCard>
): PaymentMethodRepository {

    /**
     * The API takes the token first and userId second, the reverse of this method's parameter
     * order.
     */
    override fun getPaymentMethods(userId: Long, token: String): q_2<List<PaymentMethod>> {
        // The response is mapped with PaymentMethodsAttributes and Any as the type classes and a
        // final false flag, then each emitted list goes through mapPaymentMethods; in RxJava an
        // exception from either stage ends the Single with that error.
        return JsonApiResponseMapper.mapToResponseJsonApiList(
            changePaymentApi.getPaymentMethodList(token, userId), PaymentMethodsAttributes::class.java, Any::class.java, jsonMapper, serviceListMapper, false)
                .map {
                    mapPaymentMethods(it)
                }
    }

    /**
     * Same steps as getPaymentMethods, but using UserCreditCardsAttributes and mapUserCreditsCards
     * while sharing the same parser and serviceListMapper.
     */
    override fun getUserCreditCards(userId: Long, token: String): q_2<List<UserCreditCard>> {
        return JsonApiResponseMapper.mapToResponseJsonApiList(changePaymentApi.getUserCreditCards(token, userId), UserCreditCardsAttributes::class.java, Any::class.java, jsonMapper, serviceListMapper, false)
                    .map {
                        mapUserCreditsCards(it)
                    }
    }
}
