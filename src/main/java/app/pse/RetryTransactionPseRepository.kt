package app.pse

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.pse.ChangePaymentMethodOrRetryTransactionPseRequest
import com.velrevo.data.models.pse.PsePayer
import com.velrevo.data.models.pse.RetryTransactionPseAttributes
import com.velrevo.domain.models.RetryTransactionPse
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.ChangePaymentMethodApi
import io.reactivex.Single
import pse.PseRetryRepository

/**
 * Implementation for [PseRetryRepository] that retries the transaction based on the [retryTransaction] method.
 *
 * @property changePaymentMethodAndRetryTransactionPseApi the API call to the retry endpoint of the Pse payment methods
 * @property jsonMapper the [ApiResponseParser] used to parse the json data to json objects
 * @property mapJsonApi the function used to parse the fetched [ServerResponseSingleWithRelationships] from the
 * [changePaymentMethodAndRetryTransactionPseApi]
 * @property mapRetryTransactionPseResponse the function that parses the [ResponseJsonApi] to the specific type
 * [RetryTransactionPse].
 *
 * @see PseRetryRepository
 * @see ChangePaymentMethodApi
 */
class RetryTransactionPseRepository(
    private val changePaymentMethodAndRetryTransactionPseApi: ChangePaymentMethodApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (
        serverResponseSingle: ServerResponseSingleWithRelationships<*, *>
    ) -> ResponseJsonApi,
    private val mapRetryTransactionPseResponse: (ResponseJsonApi) -> RetryTransactionPse
) : PseRetryRepository {

    /**
     * Repeats the transaction with the data provided. All the parameters are required to perform the call to the API.
     *
     * @param paymentMethod the payment method being used in the transaction.
     * @param reference the reference of the transaction.
     * @param accessToken the access token sent with the request.
     * @param bankCode the code of the bank associated with the payment method.
     * @param documentType the type of document used to perform the payment.
     * @param identityNumber the number of the Identity related to the transaction.
     * @param name the name of the payer.
     * @param personType the type of person used in the PSE transaction.
     * @param urlReceive the url to receive the PSE transaction.
     *
     * @return a [Single] with the mapped [RetryTransactionPse].
     */
    override fun retryTransaction(
        paymentMethod: String,
        reference: String,
        accessToken: String,
        bankCode: String,
        documentType: String,
        identityNumber: String,
        name: String,
        personType: String,
        urlReceive: String
    ): Single<RetryTransactionPse> = JsonApiResponseMapper.mapToResponseJsonApiSingle<RetryTransactionPseAttributes, Any>(
        single = changePaymentMethodAndRetryTransactionPseApi.changePaymentMethod(
            token = accessToken,
            bodyRequestChangePaymentMethodOr = ChangePaymentMethodOrRetryTransactionPseRequest(
                paymentMethod = paymentMethod,
                psePayer = PsePayer(
                    bankCode = bankCode,
                    documentType = documentType,
                    identityNumber = identityNumber,
                    name = name,
                    personType = personType,
                    urlReceive = urlReceive
                ),
                reference = reference
            )
        ),
        typeAttributes = RetryTransactionPseAttributes::class.java,
        typeRelationships = Any::class.java,
        jsonMapper = jsonMapper,
        mapJsonApi = mapJsonApi
    ).map(mapRetryTransactionPseResponse)
}
