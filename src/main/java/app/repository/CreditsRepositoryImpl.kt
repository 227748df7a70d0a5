/*
 * Implements CreditsStore by combining values kept in several preference stores with calls to
 * CreditsApi. getMyCredits builds an InfoMyCredits snapshot from preferences alone, while
 * getCreditsHistory and getCredits return RxJava Singles from network calls that send the stored
 * authorization header. Only the history call is converted: the JSON:API reply goes through the
 * injected mappers into CreditsHistoryItem values. The enabled flag and the credits code are
 * written to checkout preferences under "credits" and "credits_value".
 */
package app.repository

import app.network.api2.CreditsApi
import app.checkout.data.CreditsStore
import app.network.api.mapToResponseJsonApiList
import app.prefs2.AccountPreferences
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPreferences
import app.prefs2.UserPrefs
import app.json.ApiResponseParser
import app.json.PreferenceUtils
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.credits.CreditsHistoryResponse
import com.velrevo.data.models.credits.CreditsResponse
import com.velrevo.data.models.credits.InfoMyCredits
import com.velrevo.domain.models.CreditsHistoryItem
import io.reactivex.Single as q_2

class CreditsRepositoryImpl(
    private val creditsApi: CreditsApi,
    private val userPreferences: UserPreferences,
    private val checkoutPreferences: AccountPreferences,
    private val configPreferences: UserPrefs,
    private val storePreferences: StoreConfigPrefs,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (json: ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapCreditsHistoryItem: (responseJsonApi: ResponseJsonApi) -> CreditsHistoryItem,

    ) : CreditsStore {

    override fun getMyCredits(): InfoMyCredits {
        val minimumOrderAmount =
            storePreferences.minimumOrderAmount
        val userFreeDeliveryDays = userPreferences.getUserFreeDeliveryDays()
        val userFreeDeliveryType = userPreferences.getUserFreeDeliveryType()
        val userReferralCode = userPreferences.getUserReferralCode()
        val referredByCredit = configPreferences.getReferredByCredit()
        val referredCredit = configPreferences.getReferredCredit()
        val urlTerms = configPreferences.getUrlTerms()
        // Read straight from the raw preferences; yields 0 when the key has never been stored.
        val referredCreditExpirationDays =
            configPreferences.preferences.getInt(
                "referred_credit_expiration_days",
                0
            )
        val userMinimumDeliveryAmount =
            configPreferences.getReferredMinimumOrderAmount().toDouble()
        // Arguments are positional, so their order must match the InfoMyCredits constructor;
        // swapping two values of the same type would still compile.
        return InfoMyCredits(
            referredCredit,
            referredByCredit,
            minimumOrderAmount,
            userFreeDeliveryDays,
            userFreeDeliveryType,
            userReferralCode,
            urlTerms,
            referredCreditExpirationDays,
            userMinimumDeliveryAmount
        )
    }

    /**
     * Reads from the same checkout preferences object that setCreditsEnabled writes to.
     */
    override fun isCreditsEnabled(): Boolean {
        return checkoutPreferences.getCredits()
    }

    override fun getCreditsHistory(): q_2<List<CreditsHistoryItem>> {
        // History is scoped by country code, unlike getCredits, which sends the country id. The
        // reply becomes a ResponseJsonApiList, and each entry in data is mapped in order, so an
        // empty data list gives an empty list.
        return creditsApi.getCreditsHistory(
            userPreferences.getAuthorizationHeader(),
            configPreferences.getCountryCode()
        )
            .mapToResponseJsonApiList(
                CreditsHistoryResponse::class.java, Any::class.java,
                jsonMapper, mapJsonApi
            )
            .map { jsonApiResponse ->
                (jsonApiResponse as ResponseJsonApiList).data.map { responseJsonApi ->
                    mapCreditsHistoryItem(responseJsonApi)
                }
            }

    }

    /**
     * Returns the server response unmapped; callers unwrap ServerResponseApiV2 themselves.
     */
    override fun getCredits(): q_2<ServerResponseApiV2<CreditsResponse>> {
        return creditsApi.getCredits(
            userPreferences.getAuthorizationHeader(),
            configPreferences.getCountryId()
        )
    }

    override fun setCreditsCode(credits: String?) {
        PreferenceUtils.put(checkoutPreferences.preferences, "credits_value", credits)
    }

    override fun setCreditsEnabled(credits: Boolean) {
        PreferenceUtils.put(checkoutPreferences.preferences, "credits", credits)
        // Disabling credits also blanks the stored code, so no code is left over. Enabling leaves
        // any existing code as it is.
        if (!credits) PreferenceUtils.put(checkoutPreferences.preferences, "credits_value", "")
    }

}
