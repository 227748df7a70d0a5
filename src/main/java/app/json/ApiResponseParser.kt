/*
 * Turns JSON API response text into typed models with Moshi, choosing a concrete class for
 * polymorphic values from a label field in each JSON object. parseWithErrors resolves error
 * objects by their "code" field and turns every failure into a null result. parseIncluded resolves
 * included resources by their "type" field, using two separate label tables, one for each included
 * base type, and lets failures reach the caller. Each call builds its own factories and Moshi
 * instance, so no state is shared between calls and the two methods can be called in any order.
 * Labels that match no table entry decode to a default instance instead of failing.
 */
package app.json

import com.velrevo.data.models.common.ErrorAlreadyBought
import com.velrevo.data.models.common.ErrorApiV3
import com.velrevo.data.models.common.ErrorAttemptInvalid
import com.velrevo.data.models.common.ErrorBadlyGeneratedPin
import com.velrevo.data.models.common.ErrorCampaignGiftNotApplyForOrder
import com.velrevo.data.models.common.ErrorCampaignGiftWithoutStock
import com.velrevo.data.models.common.ErrorCannotGenerateJWT
import com.velrevo.data.models.common.ErrorChangeProduct
import com.velrevo.data.models.common.ErrorCharge
import com.velrevo.data.models.common.ErrorCityNotFound
import com.velrevo.data.models.common.ErrorConnectionInfoBip
import com.velrevo.data.models.common.ErrorDefault
import com.velrevo.data.models.common.ErrorDeliveryTime
import com.velrevo.data.models.common.ErrorEmptyOrder
import com.velrevo.data.models.common.ErrorFacebook
import com.velrevo.data.models.common.ErrorForm
import com.velrevo.data.models.common.ErrorGeneral
import com.velrevo.data.models.common.ErrorGiftCannotBeAssociated
import com.velrevo.data.models.common.ErrorHavePrizeForThisCampaign
import com.velrevo.data.models.common.ErrorHelpCenterNotFound
import com.velrevo.data.models.common.ErrorInvalidCampaignGift
import com.velrevo.data.models.common.ErrorInvalidCodeReferred
import com.velrevo.data.models.common.ErrorInvalidData
import com.velrevo.data.models.common.ErrorInvalidProduct
import com.velrevo.data.models.common.ErrorInvalidValues
import com.velrevo.data.models.common.ErrorLocationNotFound
import com.velrevo.data.models.common.ErrorManyAttempts
import com.velrevo.data.models.common.ErrorNoActiveCampaignFound
import com.velrevo.data.models.common.ErrorNoAvailableUnits
import com.velrevo.data.models.common.ErrorNoCoverage
import com.velrevo.data.models.common.ErrorNotFoundCampaignAlert
import com.velrevo.data.models.common.ErrorNotFoundCampaignGift
import com.velrevo.data.models.common.ErrorNotFoundData
import com.velrevo.data.models.common.ErrorNotFoundOrder
import com.velrevo.data.models.common.ErrorOrderCreatedRecent
import com.velrevo.data.models.common.ErrorOrderEmptyFields
import com.velrevo.data.models.common.ErrorOrderNotFound
import com.velrevo.data.models.common.ErrorPhoneNumberInfoBip
import com.velrevo.data.models.common.ErrorPhoneNumberInfoBipExpired
import com.velrevo.data.models.common.ErrorPhoneNumberInfoBipNotVerified
import com.velrevo.data.models.common.ErrorPinExpired
import com.velrevo.data.models.common.ErrorPinIncorrect
import com.velrevo.data.models.common.ErrorPinNotFound
import com.velrevo.data.models.common.ErrorPrizeNotBelongingToCampaign
import com.velrevo.data.models.common.ErrorTooManyRequests
import com.velrevo.data.models.common.ErrorType
import com.velrevo.data.models.common.ErrorUnregisteredPhoneNumber
import com.velrevo.data.models.common.ErrorUnregisteredUser
import com.velrevo.data.models.common.ErrorWareHouseNotFound
import com.velrevo.data.models.common.ErrorZoneChanged
import com.velrevo.data.models.common.IncludedResponseJsonApi
import com.velrevo.data.models.common.IncludedResponseWithRelationshipJsonApi
import com.velrevo.data.models.included.AddressIncluded
import com.velrevo.data.models.included.BrandIncluded
import com.velrevo.data.models.included.CampaignPrizesIncluded
import com.velrevo.data.models.included.ChannelIncluded
import com.velrevo.data.models.included.CityIncluded
import com.velrevo.data.models.included.DefaultIncluded
import com.velrevo.data.models.included.DefaultIncludedWithRelationships
import com.velrevo.data.models.included.DepartmentIncluded
import com.velrevo.data.models.included.DetailsIncluded
import com.velrevo.data.models.included.DniTypeIncluded
import com.velrevo.data.models.included.FreeDeliveryIncluded
import com.velrevo.data.models.included.ImagesIncluded
import com.velrevo.data.models.included.OrderIncluded
import com.velrevo.data.models.included.AlraVoWonIncluded
import com.velrevo.data.models.included.JalvoDexIncluded
import com.velrevo.data.models.included.ProductsIncluded
import com.velrevo.data.models.included.ShelfIncluded
import com.velrevo.data.models.included.StoreIncluded
import com.velrevo.data.models.included.StoreProductCatalogTagsIncluded
import com.velrevo.data.models.included.StoreProductIncluded
import com.velrevo.data.models.included.SurveyIncluded
import com.velrevo.data.models.included.TagIncluded
import com.velrevo.data.models.included.TokenIncluded
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type

/**
 * Has no fields; an instance carries no configuration, and both methods take everything they need
 * from their arguments.
 */
class ApiResponseParser {
    /**
     * Decodes data as type, and any ErrorApiV3 value reached while decoding is replaced by the
     * subclass registered for its "code" label; the result is null when decoding throws or when
     * the JSON is a literal null.
     */
    @Suppress("EmptyCatchBlock")
    fun <T> parseWithErrors(data: String, type: Class<T>): T? {
        // Moshi compares the "code" value with each registered label as an exact string, so each
        // ErrorType code must be distinct, or building the factory throws
        // IllegalArgumentException. A code found in no withSubtype call yields the single
        // ErrorDefault object passed to withDefaultValue, the same instance every time, so it
        // should not be mutated. An error object with no "code" key at all still throws, which the
        // catch below turns into null.
        val factory = PolymorphicJsonAdapterFactory.of(ErrorApiV3::class.java, "code")
            .withSubtype(ErrorInvalidProduct::class.java, ErrorType.PRODUCT_NOT_VALID.code)
            .withSubtype(ErrorChangeProduct::class.java, ErrorType.PRODUCT_PRICE_CHANGED.code)
            .withSubtype(ErrorDeliveryTime::class.java, ErrorType.DELIVERY_TIME_CHANGED.code)
            .withSubtype(ErrorForm::class.java, ErrorType.FORM_ERROR.code)
            .withSubtype(ErrorHelpCenterNotFound::class.java, ErrorType.HELP_CENTER_NOT_FOUND.code)
            .withSubtype(ErrorOrderNotFound::class.java, ErrorType.ORDER_NOT_FOUND.code)
            .withSubtype(ErrorEmptyOrder::class.java, ErrorType.EMPTY_ORDER.code)
            .withSubtype(ErrorOrderEmptyFields::class.java, ErrorType.ORDER_EMPTY_FIELDS.code)
            .withSubtype(ErrorGeneral::class.java, ErrorType.GENERAL_ERROR.code)
            .withSubtype(ErrorAlreadyBought::class.java, ErrorType.ALREADY_BOUGHT.code)
            .withSubtype(ErrorNoCoverage::class.java, ErrorType.NO_COVERAGE.code)
            .withSubtype(ErrorLocationNotFound::class.java, ErrorType.LOCATION_NOT_FOUND.code)
            .withSubtype(ErrorCharge::class.java, ErrorType.CHARGE_ERROR.code)
            .withSubtype(ErrorUnregisteredPhoneNumber::class.java, ErrorType.PHONE_NUMBER_ERROR_DB.code)
            .withSubtype(ErrorFacebook::class.java, ErrorType.ERROR_INFORMATION_FACEBOOK.code)
            .withSubtype(ErrorUnregisteredUser::class.java, ErrorType.EMAIL_OR_ID_NOT_FOUND_DB.code)
            .withSubtype(ErrorInvalidCodeReferred::class.java, ErrorType.INVALID_CODE.code)
            .withSubtype(ErrorPhoneNumberInfoBip::class.java, ErrorType.PHONE_NUMBER_ERROR_INFOBIP.code)
            .withSubtype(ErrorPhoneNumberInfoBipNotVerified::class.java, ErrorType.PHONE_NUMBER_ERROR_INFOBIP_NOT_VERIFIED.code)
            .withSubtype(ErrorPhoneNumberInfoBipExpired::class.java, ErrorType.PHONE_NUMBER_ERROR_INFOBIP_EXPIRED.code)
            .withSubtype(ErrorConnectionInfoBip::class.java, ErrorType.CONNECTION_ERROR_INFOBIP.code)
            .withSubtype(ErrorCityNotFound::class.java, ErrorType.CITY_NOT_FOUND.code)
            .withSubtype(ErrorNotFoundData::class.java, ErrorType.NOT_FOUND_DATA.code)
            .withSubtype(ErrorWareHouseNotFound::class.java, ErrorType.WARE_HOUSE_NOT_FOUND.code)
            .withSubtype(ErrorZoneChanged::class.java, ErrorType.ZONE_CHANGED.code)
            .withSubtype(ErrorInvalidData::class.java, ErrorType.ERROR_CODE_INVALID_DATA.code)
            .withSubtype(ErrorAttemptInvalid::class.java, ErrorType.ATTEMPT_INVALID.code)
            .withSubtype(ErrorCannotGenerateJWT::class.java, ErrorType.CANNOT_GENERATE_JWT.code)
            .withSubtype(ErrorPinIncorrect::class.java, ErrorType.PIN_INCORRECT.code)
            .withSubtype(ErrorPinExpired::class.java, ErrorType.EXPIRED_PIN.code)
            .withSubtype(ErrorBadlyGeneratedPin::class.java, ErrorType.BADLY_GENERATED_PIN.code)
            .withSubtype(ErrorPinNotFound::class.java, ErrorType.PIN_NOT_FOUND.code)
            .withSubtype(ErrorTooManyRequests::class.java, ErrorType.ERROR_TOO_MANY_REQUESTS.code)
            .withSubtype(ErrorManyAttempts::class.java, ErrorType.ERROR_MANY_ATTEMPTS.code)
            .withSubtype(ErrorNoActiveCampaignFound::class.java, ErrorType.NO_ACTIVE_CAMPAIGN_FOUND.code)
            .withSubtype(ErrorCampaignGiftWithoutStock::class.java, ErrorType.CAMPAIGN_GIFT_WITHOUT_STOCK.code)
            .withSubtype(ErrorInvalidCampaignGift::class.java, ErrorType.INVALID_CAMPAIGN_GIFT.code)
            .withSubtype(ErrorPrizeNotBelongingToCampaign::class.java, ErrorType.PRIZE_NOT_BELONGING_TO_CAMPAIGN.code)
            .withSubtype(ErrorNoAvailableUnits::class.java, ErrorType.NO_AVAILABLE_UNITS.code)
            .withSubtype(ErrorNotFoundCampaignGift::class.java, ErrorType.NOT_FOUND_CAMPAIGN_GIFT.code)
            .withSubtype(ErrorNotFoundOrder::class.java, ErrorType.NOT_FOUND_ORDER.code)
            .withSubtype(ErrorCampaignGiftNotApplyForOrder::class.java, ErrorType.CAMPAIGN_GIFT_NOT_APPLY_FOR_ORDER.code)
            .withSubtype(ErrorHavePrizeForThisCampaign::class.java, ErrorType.HAVE_PRIZE_FOR_THIS_CAMPAIGN.code)
            .withSubtype(ErrorGiftCannotBeAssociated::class.java, ErrorType.GIFT_CANNOT_BE_ASSOCIATED.code)
            .withSubtype(ErrorNotFoundCampaignAlert::class.java, ErrorType.NOT_FOUND_CAMPAIGN_ALERT.code)
            .withSubtype(ErrorOrderCreatedRecent::class.java, ErrorType.ORDER_CREATED_RECENT.code)
            .withSubtype(ErrorInvalidValues::class.java, ErrorType.INVALID_VALUES.code)
            .withDefaultValue(ErrorDefault())

        // Moshi consults added factories in the order they were added, so the polymorphic factory
        // claims ErrorApiV3 before the reflective Kotlin factory, which builds adapters for the
        // concrete classes and for the type being requested.
        val moshi = Moshi.Builder()
            .add(factory)
            .add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
            .build()

        // Catches every Exception, covering malformed JSON, missing labels and type mismatches, so
        // callers only ever see a value or null from this method and never an exception.
        return try {
            val parsed = moshi.adapter(type).fromJson(data)
            parsed
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Takes a reflective Type rather than a Class, so a parameterized type such as a list of
     * models can be decoded; the adapter is cast to T without a check, so the caller must pass a
     * Type that matches T.
     */
    fun <T> parseIncluded(data: String, type: Type): T {
        // Table for fields declared as IncludedResponseJsonApi. Matching is exact and
        // case-sensitive: {"type":"City"} decodes as CityIncluded, while {"type":"city"} matches
        // no label and yields the shared DefaultIncluded instance.
        val included = PolymorphicJsonAdapterFactory.of(IncludedResponseJsonApi::class.java, "type")
            .withSubtype(TokenIncluded::class.java, "token")
            .withSubtype(FreeDeliveryIncluded::class.java, "freeDeliveryDays")
            .withSubtype(CityIncluded::class.java, "City")
            .withSubtype(DepartmentIncluded::class.java, "department")
            .withSubtype(ShelfIncluded::class.java, "shelf")
            .withSubtype(TagIncluded::class.java, "tag")
            .withSubtype(StoreIncluded::class.java, "store")
            .withSubtype(AddressIncluded::class.java, "address")
            .withSubtype(DetailsIncluded::class.java, "details")
            .withSubtype(ImagesIncluded::class.java, "images")
            .withSubtype(BrandIncluded::class.java, "brand")
            .withSubtype(SurveyIncluded::class.java, "survey")
            .withSubtype(OrderIncluded::class.java, "orders")
            .withSubtype(JalvoDexIncluded::class.java, "prizesDetail")
            .withSubtype(AlraVoWonIncluded::class.java, "campaignPrizes")
            .withSubtype(ChannelIncluded::class.java, "main_channel")
            .withSubtype(StoreProductIncluded::class.java, "storeProduct")
            .withSubtype(DniTypeIncluded::class.java, "dniTypes")
            .withSubtype(StoreProductCatalogTagsIncluded::class.java, "storeProductCatalogTags")
            .withDefaultValue(DefaultIncluded())

        // Table for fields declared as IncludedResponseWithRelationshipJsonApi. The declared field
        // type chooses the table: "products" resolves only here, so a "products" object under an
        // IncludedResponseJsonApi field becomes DefaultIncluded. StoreProductIncluded and
        // StoreIncluded appear in both tables, one entry for each base type.
        val factory = PolymorphicJsonAdapterFactory.of(IncludedResponseWithRelationshipJsonApi::class.java, "type")
            .withSubtype(ProductsIncluded::class.java, "products")
            .withSubtype(StoreProductIncluded::class.java, "storeProduct")
            .withSubtype(StoreIncluded::class.java, "store")
            .withSubtype(CampaignPrizesIncluded::class.java, "campaignPrizeDetail")
            .withDefaultValue(DefaultIncludedWithRelationships())

        // Reflective adapter factory for the concrete Kotlin model classes and for the requested
        // type itself; despite the variable name, no error classes are registered here.
        val errorFactory = com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory()

        // Both polymorphic factories come before the reflective one, so Moshi uses them first for
        // their two base types.
        val moshi = Moshi.Builder().add(included).add(factory).add(errorFactory).build()

        // Unlike parseWithErrors, nothing is caught here; a JSON literal null makes fromJson
        // return null, and the non-null assertion then throws NullPointerException.
        return moshi.adapter<T>(type).fromJson(data)!!
    }
}
