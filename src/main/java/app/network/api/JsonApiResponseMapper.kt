/*
 * Turns Retrofit responses emitted by RxJava Singles into either parsed JSON:API results or typed
 * exceptions, and decodes server error bodies into concrete error classes. The Completable and
 * Single variants share one dispatch on the HTTP status: 200 is success; 401 and 418 become two
 * different SilentException types; 5xx becomes UnknownException; other 2xx and all remaining
 * 3xx–4xx bodies go through parseServerErrors and become BusinessException or ClientException; any
 * other code becomes OtherException. parseServerErrors picks each error entry's class from a
 * discriminator field, and any exception raised while reading or mapping a body becomes
 * ParsingException. The list variant casts its upstream and hands each response to
 * ArrayRelationshipsMapper.
 */
package app.network.api

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.error.exception.OtherException
import app.error.exception.ParsingException
import app.error.exception.SilentException
import app.error.exception.UnknownException
import app.json.ApiResponseParser
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as ErrorAdapter
import com.squareup.moshi.Types as JsonTypes
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory as PolymorphicAdapterFactory
import io.reactivex.Completable as Completable2
import io.reactivex.Single as Single2
import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.common.ServerResponseErrors
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.errors.AddressesNotFoundError
import com.velrevo.data.models.errors.AlreadyBoughtError
import com.velrevo.data.models.errors.AmountCouponNotValidError
import com.velrevo.data.models.errors.AmountCreditsAndDiscountSurpassError
import com.velrevo.data.models.errors.AmountMinimNotSurpassError
import com.velrevo.data.models.errors.PriteNoNotAvailable
import com.velrevo.data.models.errors.PriteNoNotFoundError
import com.velrevo.data.models.errors.PriteNoRelationNotFound
import com.velrevo.data.models.errors.CampaignInvalidError
import com.velrevo.data.models.errors.CannotCanceledError
import com.velrevo.data.models.errors.CartProductNotAvailableError
import com.velrevo.data.models.errors.ChannelNotFoundError
import com.velrevo.data.models.errors.ChannelStoryNotFoundError
import com.velrevo.data.models.errors.ChargeError
import com.velrevo.data.models.errors.CityNotFoundError
import com.velrevo.data.models.errors.CreditCardInvalidError
import com.velrevo.data.models.errors.CreditsNotFoundError
import com.velrevo.data.models.errors.DeepLinkCodeNotCreated
import com.velrevo.data.models.errors.DefaultError
import com.velrevo.data.models.errors.DeleteAccountError
import com.velrevo.data.models.errors.DeliveryTimeChangedError
import com.velrevo.data.models.errors.DeliveryTimeNotAvailableError
import com.velrevo.data.models.errors.DeliveryTimeTodayError
import com.velrevo.data.models.errors.DeliveryTimeZoneError
import com.velrevo.data.models.errors.DepartmentNotFoundError
import com.velrevo.data.models.errors.DniTypeInvalidAuthenticityError
import com.velrevo.data.models.errors.DniTypeInvalidFormatError
import com.velrevo.data.models.errors.DniTypeInvalidNotFoundError
import com.velrevo.data.models.errors.FlagOffError
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.InfobipPinNotVerifyError
import com.velrevo.data.models.errors.InvalidCouponError
import com.velrevo.data.models.errors.InvalidCredentialError
import com.velrevo.data.models.errors.InvalidUseCreditsError
import com.velrevo.data.models.errors.InvalidUserReferredError
import com.velrevo.data.models.errors.LocationNotFoundError
import com.velrevo.data.models.errors.MaxRescheduleDeliveryTimeError
import com.velrevo.data.models.errors.NoCoverageError
import com.velrevo.data.models.errors.NotAssociatedPaymentMethodError
import com.velrevo.data.models.errors.NotCoverageAddressError
import com.velrevo.data.models.errors.NotQualifiableError
import com.velrevo.data.models.errors.OrderCanceledError
import com.velrevo.data.models.errors.OrderCreatedRecentError
import com.velrevo.data.models.errors.OrderDeliveredError
import com.velrevo.data.models.errors.OrderNotFoundError
import com.velrevo.data.models.errors.OrdersNotFoundError
import com.velrevo.data.models.errors.PaymentMethodNotFoundError
import com.velrevo.data.models.errors.PaymentMethodsNotAvailableError
import com.velrevo.data.models.errors.ProductNotValidError
import com.velrevo.data.models.errors.ProductPriceChangedError
import com.velrevo.data.models.errors.GarreTroIdError
import com.velrevo.data.models.errors.ProductsNotFoundError
import com.velrevo.data.models.errors.ProductsWithTagNotFound
import com.velrevo.data.models.errors.QuantitySpecialPriceSurpassError
import com.velrevo.data.models.errors.RejectReasonNotFoundError
import com.velrevo.data.models.errors.SaveScoreError
import com.velrevo.data.models.errors.StoresNotFoundError
import com.velrevo.data.models.errors.UserCreditCardsNotAvailableError
import com.velrevo.data.models.errors.UserNotValidError
import com.velrevo.data.models.errors.UserPolicyOutdatedError
import com.velrevo.data.models.errors.WareHouseNotFoundError
import com.velrevo.data.models.errors.ZoneChangedError
import com.velrevo.data.models.errors.paymentMethod.campaign.CampaignInvalidPaymentMethodError
import com.velrevo.data.models.errors.paymentMethod.campaign.CampaignLessThanMinimumByProductError
import com.velrevo.data.models.errors.paymentMethod.campaign.CampaignLimitExceededError
import com.velrevo.data.models.errors.paymentMethod.campaign.CampaignThereIsNotBudgetError
import com.velrevo.data.models.errors.paymentMethod.coupon.OrderLoseCouponDiscountError
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Builds a new Moshi instance on every call and reads json as ServerResponseErrors, whose entries
 * are resolved through the polymorphic ErrorResponseJsonApi adapter. The result is asserted
 * non-null, so a body that is the JSON literal null throws NullPointerException, and malformed
 * JSON throws from Moshi itself. Both callers below catch these and turn them into
 * ParsingException. Example: with lenient false, an entry {"code":"ZONE_CHANGED"} decodes to
 * ZoneChangedError, while {"code":"SOMETHING_ELSE"} decodes to DefaultError.
 */
fun parseServerErrors(jsonMapper: ApiResponseParser, json: String, lenient: Boolean): ServerResponseErrors {
    // Lenient errors are told apart by their "id", the others by their "code"
    return if (lenient) {
        // Lenient table with seven "ID_" labels. withDefaultValue makes an entry with an
        // unrecognised label return the single DefaultError created here, so every such entry in
        // one parse shares that object. The polymorphic factory is added before the Kotlin
        // reflective factory because Moshi asks factories in the order they were added. That order
        // lets the polymorphic factory claim ErrorResponseJsonApi, while the reflective adapter
        // builds the concrete subtypes and the ServerResponseErrors wrapper.
        Moshi.Builder()
            .add(
                PolymorphicAdapterFactory
                    .of(ErrorResponseJsonApi::class.java, "id")
                    .withSubtype(DniTypeInvalidAuthenticityError::class.java, "ID_DNI_TYPE_INVALID_AUTHENTICITY")
                    .withSubtype(DniTypeInvalidFormatError::class.java, "ID_DNI_TYPE_INVALID_FORMAT")
                    .withSubtype(DniTypeInvalidNotFoundError::class.java, "ID_DNI_TYPE_NOT_FOUND")
                    .withSubtype(CampaignThereIsNotBudgetError::class.java, "ID_CAMPAIGN_THERE_IS_NOT_BUDGET")
                    .withSubtype(CampaignInvalidPaymentMethodError::class.java, "ID_CAMPAIGN_INVALID_PAYMENT_METHOD")
                    .withSubtype(CampaignLimitExceededError::class.java, "ID_CAMPAIGN_LIMIT_EXCEEDED")
                    .withSubtype(CampaignLessThanMinimumByProductError::class.java, "ID_CAMPAIGN_LESS_THAN_MINIMUM_BY_PRODUCT")
                    .withDefaultValue(DefaultError())
            )
            .add(ErrorAdapter())
            .build()
            .adapter(ServerResponseErrors::class.java)
            .fromJson(json)!!
    } else {
        // Strict table, keyed on "code". Moshi rejects a repeated label in one factory with
        // IllegalArgumentException when withSubtype is called, so a new code needs a label not
        // already listed. DniTypeInvalidFormatError also appears in the lenient table, under
        // "ID_DNI_TYPE_INVALID_FORMAT", and here under "CODE_DNI_TYPE_INVALID", so both server
        // styles produce the same class. Unrecognised codes fall back to DefaultError, as in the
        // lenient branch.
        Moshi.Builder()
            .add(
                PolymorphicAdapterFactory
                    .of(ErrorResponseJsonApi::class.java, "code")
                    .withSubtype(InvalidCredentialError::class.java, "INVALID_CREDENTIALS")
                    .withSubtype(AddressesNotFoundError::class.java, "USER_ADDRESS_NOT_FOUND")
                    .withSubtype(WareHouseNotFoundError::class.java, "WARE_HOUSE_NOT_FOUND")
                    .withSubtype(ZoneChangedError::class.java, "ZONE_CHANGED")
                    .withSubtype(FormError::class.java, "FORM_ERROR")
                    .withSubtype(DeliveryTimeNotAvailableError::class.java, "DELIVERY_TIME_NOT_AVAILABLE")
                    .withSubtype(DeliveryTimeTodayError::class.java, "DELIVERY_TIME_TODAY_NOT_AVAILABLE")
                    .withSubtype(DeliveryTimeZoneError::class.java, "ZONE_NOT_VALID")
                    .withSubtype(DepartmentNotFoundError::class.java, "DEPARTMENT_NOT_FOUND")
                    .withSubtype(NotCoverageAddressError::class.java, "NOT_COVERAGE_ADDRESS")
                    .withSubtype(ProductsNotFoundError::class.java, "PRODUCTS_NOT_FOUND")
                    .withSubtype(StoresNotFoundError::class.java, "STORES_NOT_FOUND")
                    .withSubtype(OrderNotFoundError::class.java, "ORDER_NOT_FOUND")
                    .withSubtype(NoCoverageError::class.java, "NO_COVERAGE")
                    .withSubtype(MaxRescheduleDeliveryTimeError::class.java, "MAX_RESCHEDULE_DELIVERY_TIME")
                    .withSubtype(DeliveryTimeChangedError::class.java, "DELIVERY_TIME_CHANGED")
                    .withSubtype(NotQualifiableError::class.java, "NOT_QUALIFIABLE")
                    .withSubtype(UserNotValidError::class.java, "USER_NOT_VALID")
                    .withSubtype(RejectReasonNotFoundError::class.java, "REJECT_REASON_NOT_FOUND")
                    .withSubtype(OrderCanceledError::class.java, "ORDER_CANCELED")
                    .withSubtype(OrderDeliveredError::class.java, "ORDER_DELIVERED")
                    .withSubtype(CannotCanceledError::class.java, "CANNOT_BE_CANCELED")
                    .withSubtype(GeneralError::class.java, "GENERAL_ERROR")
                    .withSubtype(ProductPriceChangedError::class.java, "PRODUCT_PRICE_CHANGED")
                    .withSubtype(ProductNotValidError::class.java, "PRODUCT_NOT_VALID")
                    .withSubtype(AlreadyBoughtError::class.java, "ALREADY_BOUGHT")
                    .withSubtype(QuantitySpecialPriceSurpassError::class.java, "QUANTITY_SPECIAL_PRICE_SURPASS")
                    .withSubtype(AmountMinimNotSurpassError::class.java, "AMOUNT_MINIM_NOT_SURPASS")
                    .withSubtype(AmountCouponNotValidError::class.java, "AMOUNT_COUPON_NOT_VALID")
                    .withSubtype(AmountCreditsAndDiscountSurpassError::class.java, "AMOUNT_CREDITS_AND_DISCOUNT_SURPASS")
                    .withSubtype(NotAssociatedPaymentMethodError::class.java, "NOT_ASSOCIATED_PAYMENT_METHOD")
                    .withSubtype(PaymentMethodNotFoundError::class.java, "PAYMENT_METHOD_NOT_FOUND")
                    .withSubtype(DeleteAccountError::class.java, "DELETE_ACCOUNT_ERROR")
                    .withSubtype(InvalidCouponError::class.java, "INVALID_COUPON")
                    .withSubtype(InvalidUserReferredError::class.java, "INVALID_USER_REFERRED")
                    .withSubtype(ChannelNotFoundError::class.java, "CHANNEL_NOT_FOUND")
                    .withSubtype(ChannelStoryNotFoundError::class.java, "CHANNEL_STORY_NOT_FOUND")
                    .withSubtype(LocationNotFoundError::class.java, "LOCATION_NOT_FOUND")
                    .withSubtype(ChargeError::class.java, "CHARGE_ERROR")
                    .withSubtype(OrderCreatedRecentError::class.java, "ORDER_CREATED_RECENT")
                    .withSubtype(InvalidUseCreditsError::class.java, "INVALID_USE_CREDITS")
                    .withSubtype(PaymentMethodsNotAvailableError::class.java, "PAYMENT_METHODS_NOT_AVAILABLE")
                    .withSubtype(UserCreditCardsNotAvailableError::class.java, "USER_CREDIT_CARDS_NOT_AVAILABLE")
                    .withSubtype(UserPolicyOutdatedError::class.java, "USER_POLICY_OUTDATED")
                    .withSubtype(PriteNoNotFoundError::class.java, "BRAND_ROOM_NOT_FOUND")
                    .withSubtype(PriteNoRelationNotFound::class.java, "CODE_BRAND_ROOM_RELATION_NOT_FOUND")
                    .withSubtype(PriteNoNotAvailable::class.java, "CODE_BRAND_ROOM_NOT_AVAILABLE")
                    .withSubtype(ProductsWithTagNotFound::class.java, "CODE_CATALOG_PRODUCTS_NOT_FOUND")
                    .withSubtype(OrdersNotFoundError::class.java, "ORDERS_NOT_FOUND")
                    .withSubtype(CampaignInvalidError::class.java, "CODE_CAMPAIGN_INVALID")
                    .withSubtype(SaveScoreError::class.java, "CODE_USER_SCORE_SAVE_ALREADY_QUALIFIED")
                    .withSubtype(DeepLinkCodeNotCreated::class.java, "CODE_DEEPLINK_NOT_CREATED")
                    .withSubtype(InfobipPinNotVerifyError::class.java, "CODE_OTP_PIN_NOT_VERIFY")
                    .withSubtype(CityNotFoundError::class.java, "CITY_NOT_FOUND")
                    .withSubtype(CreditsNotFoundError::class.java, "CODE_USER_CREDITS_NOT_FOUND")
                    .withSubtype(DniTypeInvalidFormatError::class.java, "CODE_DNI_TYPE_INVALID")
                    .withSubtype(CreditCardInvalidError::class.java, "CODE_CREDIT_CARD_INVALID")
                    .withSubtype(CartProductNotAvailableError::class.java, "CODE_CART_PRODUCT_NOT_AVAILABLE")
                    .withSubtype(GarreTroIdError::class.java, "PRODUCT_REPLACEMENT_ID_EXCEPTION")
                    .withSubtype(OrderLoseCouponDiscountError::class.java, "CODE_COUPON_INVALID_PAYMENT_METHOD")
                    .withSubtype(FlagOffError::class.java, "CODE_FLAG_OFF")
                    .withDefaultValue(DefaultError())
            )
            .add(ErrorAdapter())
            .build()
            .adapter(ServerResponseErrors::class.java)
            .fromJson(json)!!
    }
}

/**
 * For calls whose success carries no payload: only status 200 completes, and every other status
 * ends the Completable with an error chosen by the dispatch below. The lenient flag is passed
 * straight to parseServerErrors to pick the "id" or "code" table.
 */
fun <I: Response<ResponseBody>>Single2<I>
        .mapToResponseJsonApiCompletable(
            jsonMapper: ApiResponseParser,
            lenient: Boolean = false
        ): Completable2 {
    return flatMapCompletable {
        // A when takes the first branch that matches, so 401 and 418 are handled here before the
        // broader 300..499 range below can claim them.
        when(it.code()){
            200 -> Completable2.complete()
            401 -> Completable2.error(SilentException)
            // This is a different class from the SilentException on the line above, as the fully
            // qualified name shows, so 401 and 418 can be told apart downstream by exception type.
            418 -> Completable2.error(app.exception.SilentException)
            in 500..599 -> Completable2.error(UnknownException)
            else -> {
                // Reached only for codes not matched above. Example: 204 falls in 201..299 and 404
                // in 300..499, while codes such as 100 or 600 reach OtherException with the raw
                // code.
                when(it.code()){
                    in 201..299 -> {
                        try{
                            // Status codes other than 200 in the 2xx range are still treated as
                            // failures, and the success body is read as an error document.
                            // string() consumes the body, so the body cannot be read again
                            // afterwards.
                            val bodyJson = it.body()?.string() ?: ""
                            val response = parseServerErrors(jsonMapper, bodyJson, lenient)
                            // Success statuses other than 200 become BusinessException, which
                            // carries the decoded error list so callers can branch on the concrete
                            // error classes.
                            Completable2.error(BusinessException(response.errors))
                        }
                        catch (e: Exception){
                            // The catch covers Moshi parse failures, the non-null assertion in
                            // parseServerErrors and I/O errors from reading the body. A null
                            // exception message becomes an empty string.
                            Completable2.error(ParsingException(e.message ?: ""))
                        }
                    }
                    in 300..499 -> {
                        try{
                            // Retrofit puts the payload of a non-2xx response in errorBody() and
                            // leaves body() null, so this branch reads errorBody() instead of
                            // body().
                            val bodyJson = it.errorBody()?.string() ?: ""
                            val response = parseServerErrors(jsonMapper, bodyJson, lenient)
                            // 3xx and 4xx responses (apart from 401 and 418) become
                            // ClientException with the decoded errors. Example: a 422 with
                            // {"errors":[{"code":"FORM_ERROR"}]} yields a ClientException whose
                            // list holds a FormError.
                            Completable2.error(ClientException(response.errors))
                        }
                        catch (e: Exception){
                            Completable2.error(ParsingException(e.message ?: ""))
                        }
                    }
                    else -> Completable2.error(OtherException(it.code()))
                }
            }
        }
    }
}

/**
 * Single variant: on 200 it decodes a single JSON:API document with attributes of type A and
 * relationships of type R, then converts it with serviceMapper. Every other status follows the
 * same error dispatch as the Completable variant.
 */
fun <I: Response<ResponseBody>, A, R> Single2<I>
        .mapToResponseJsonApiSingle(
            typeAttributes: Class<A>,
            typeRelationships: Class<R>,
            jsonMapper: ApiResponseParser,
            serviceMapper: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
            lenient: Boolean = false
        ): Single2<ResponseJsonApi> {
    return flatMap {
        when(it.code()){
            200 -> {
                try {
                    // Builds the runtime generic type ServerResponseSingleWithRelationships<A, R>
                    // from the two Class arguments, because erasure leaves no other way to tell
                    // the parser which attribute and relationship classes to create.
                    val mType = JsonTypes.newParameterizedType(
                        ServerResponseSingleWithRelationships::class.java,
                        typeAttributes,
                        typeRelationships
                    )
                    // The cast is checked only against the raw class, so a result of another class
                    // throws ClassCastException inside the try and ends as ParsingException.
                    val value = jsonMapper.parseIncluded(it.body()?.string() ?: "", mType) as ServerResponseSingleWithRelationships<*, *>
                    // serviceMapper runs inside the same try, so an exception it throws is also
                    // reported as ParsingException rather than passed through unchanged.
                    Single2.just(serviceMapper(value))
                }
                catch (e: Exception){
                    Single2.error(ParsingException(e.message ?: ""))
                }
            }
            401 -> Single2.error(SilentException)
            // As in the Completable variant, 418 maps to the other SilentException class.
            418 -> Single2.error(app.exception.SilentException)
            in 500..599 -> Single2.error(UnknownException)
            else -> {
                // Same error dispatch as mapToResponseJsonApiCompletable, applied to the codes not
                // handled above.
                when(it.code()){
                    in 201..299 -> {
                        try{
                            // The 2xx-but-not-200 case reads body(), and the 3xx–4xx case below
                            // reads errorBody(), matching where Retrofit places each payload.
                            val bodyJson = it.body()?.string() ?: ""
                            val response = parseServerErrors(jsonMapper, bodyJson, lenient)
                            Single2.error(BusinessException(response.errors))
                        }
                        catch (e: Exception){
                            Single2.error(ParsingException(e.message ?: ""))
                        }
                    }
                    in 300..499 -> {
                        try{
                            val bodyJson = it.errorBody()?.string() ?: ""
                            val response = parseServerErrors(jsonMapper, bodyJson, lenient)
                            // Turns the decoded errors into ClientException; any failure while
                            // reading or decoding the body is caught below and becomes
                            // ParsingException.
                            Single2.error(ClientException(response.errors))
                        }
                        catch (e: Exception){
                            Single2.error(ParsingException(e.message ?: ""))
                        }
                    }
                    else -> Single2.error(OtherException(it.code()))
                }
            }
        }
    }
}

/**
 * List variant: accepts a Single of any element type and returns an untyped Single. All status
 * handling and decoding happen in ArrayRelationshipsMapper, which receives the attribute and
 * relationship classes, the parser, serviceMapper and the lenient flag unchanged.
 */
fun <A, R> Single2<*>.mapToResponseJsonApiList(
        typeAttributes: Class<A>,
        typeRelationships: Class<R>,
        jsonMapper: ApiResponseParser,
        serviceMapper: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
        lenient: Boolean = false
): Single2<*> {
    // The cast is unchecked because of erasure, so nothing fails here. If the upstream emits
    // something other than a Response<ResponseBody>, a ClassCastException appears only when the
    // mapper uses the emitted item.
    @Suppress("UNCHECKED_CAST")
    return (this as Single2<Response<ResponseBody>>).flatMap(ArrayRelationshipsMapper<Any, Any>(typeAttributes, typeRelationships, jsonMapper, serviceMapper, lenient))
}
