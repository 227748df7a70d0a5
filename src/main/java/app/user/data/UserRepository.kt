package app.user.data

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.lastOrderForReview.LastOrderForReviewResponse
import com.velrevo.data.models.myaccount.EditUserPhoneNumberRequest
import com.velrevo.data.models.user.RecoveryPasswordRequest
import com.velrevo.data.models.user.UserResponse
import com.velrevo.data.models.user.UserResponseRelationships
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.user.User

import app.network.api2.UserUpdateApi
import app.network.api2.UserApi

import app.json.ApiResponseParser
import app.json.PreferenceUtils.save

import app.network.api.mapToResponseJsonApiCompletable
import app.network.api.mapToResponseJsonApiSingle

import app.prefs2.AccountPreferences
import app.prefs2.AddressPreferences
import app.prefs2.PhoneVerificationPrefs
import app.prefs2.UserPreferences

import app.data.contracts.UserSession

import io.reactivex.Completable as a_2
import io.reactivex.Single as q_2

/**
 * Source of truth for user data.
 * */
class UserRepository(
    private val userApi: UserApi,
    private val editUserDataApi: UserUpdateApi,
    private val userPreferences: UserPreferences,
    private val otherPreferences: PhoneVerificationPrefs,
    private val addressPreferences: AddressPreferences,
    private val checkoutPreferences: AccountPreferences,
    private val mapJsonApi: (it: ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapUser: (it: ResponseJsonApi) -> User,
    private val jsonMapper: ApiResponseParser,
) : UserSession {

    /**
     * Retrieves user from Server.
     * */
    override fun fetchUser(accessToken: String): q_2<User> {
        // The server response is mapped through the JSON:API helpers with UserResponse attributes
        // and UserResponseRelationships, then converted to a User.
        return userApi.getUserInfo(accessToken).mapToResponseJsonApiSingle(
            UserResponse::class.java,
            UserResponseRelationships::class.java,
            jsonMapper,
            mapJsonApi
        ).map { mapUser(it) }
    }

    /**
     * Requests a password recovery.
     * */
    override fun recoverPassword(recoveryPassword: RecoveryPasswordRequest)
            : q_2<ServerResponseApiV2<Any>> {
        return userApi.sendPasswordReminder(recoveryPassword)
    }

    /**
     * Same user as [user], under the name the session callers use.
     * */
    override fun getUserData(): User = user

    /**
     * Builds the user from the cached preferences.
     * */
    override val user: User get() = with(userPreferences) {
        // Built purely from cached preferences with no network call; after clearUserInfo every
        // field holds whatever default the preferences return for a missing key.
        User(
            id = userId,
            lastName = userLastName,
            firstName = userFirstName,
            email = userEmail,
            phoneValidatedDate = userPhoneDateValidate,
            phone = userPhone,
            referralCode = userReferralCode,
            referralCodeBlocked = userReferralCodeBlocked,
            status = userStatus,
            fbId = userFbId,
            totalOrders = userTotalOrders,
            freeDelivery = User.FreeDelivery(
                userFreeDeliveryDays,
                userFreeDeliveryType
            ),
            urlPhoto = userPhoto,
            isSendAdvertising = advertisingPreferences,
            totalOrdersDelivered = userTotalOrdersDelivered
        )
    }

    /**
     * Clear all relevant user session preferences, keeping the selected address.
     * */
    override fun clearUserInfo() {
        // Snapshot the selected address before the clears below wipe the address preferences; it
        // is written back afterwards so logging out keeps the delivery location.
        val addressSelected = AddressSelected(
            addressText = addressPreferences.getAddress(),
            latitude = addressPreferences.getLatitude(),
            longitude = addressPreferences.getLongitude(),
            cityId = addressPreferences.getCityId(),
        )
        // Each clear uses commit(), which writes synchronously, so the wipe is on disk before the
        // saved address is restored.
        userPreferences.preferences.edit().apply {
            clear()
            commit()
        }
        addressPreferences.preferences.edit().apply {
            clear()
            commit()
        }
        checkoutPreferences.preferences.edit().apply {
            clear()
            commit()
        }
        // Restore order is free, but every restore must run after the address clear, or the clear
        // would erase it.
        save(
            preferences = addressPreferences.preferences,
            key = "address",
            value = addressSelected.addressText
        )
        save(
            preferences = addressPreferences.preferences,
            key = "latitude",
            value = addressSelected.latitude
        )
        save(
            preferences = addressPreferences.preferences,
            key = "longitude",
            value = addressSelected.longitude
        )
        save(
            preferences = addressPreferences.preferences,
            key = "city_id",
            value = addressSelected.cityId
        )
    }

    /**
     * Returns the stored department show count.
     * */
    override fun getSessionVersion(): Int = with(otherPreferences) {
        // Reads countDepartmentShow from the phone verification preferences, the same value
        // setUserId writes.
        countDepartmentShow
    }

    /**
     * Attempts to download last order for review from server.
     * */
    override fun fetchLastOrderForReview(): q_2<ServerResponseApiV3Single<LastOrderForReviewResponse>> {
        return with(userPreferences) {
            // Uses the authorization header cached in the user preferences, not a token passed in
            // by the caller.
            userApi.getLastOrderForReview(authorizationHeader)
        }
    }

    /**
     * Returns the stored advertising preference.
     * */
    override fun isAdvertisingEnabled(): Boolean =
        userPreferences.advertisingPreferences

    /**
     * Returns cached user id.
     * */
    override val userId: Int
        get() = userPreferences.userId

    /**
     * Clears the stored user id string.
     * */
    override fun logout() {
        // Only the user id string in the phone verification preferences is emptied; user, address
        // and account preferences are left untouched.
        otherPreferences.userId = ""
    }

    /**
     * Returns whether the user is marked as older.
     * */
    override fun isGuest(): Boolean =
        userPreferences.preferences.getBoolean("user_is_older", false)

    /**
     * Stores whether the user is marked as older.
     * */
    override fun setPromoAccepted(isAccepted: Boolean) {
        // Writes the "user_is_older" key that isGuest reads, so the two stay paired.
        save(userPreferences.preferences, "user_is_older", isAccepted)
    }

    /**
     * Overrides current user prefs with given [user].
     * */
    override fun saveUser(user: User, shouldUpdatePhoto: Boolean) {
        userPreferences.userId = user.id
        userPreferences.userLastName = user.lastName
        userPreferences.userFirstName = user.firstName
        userPreferences.userEmail = user.email
        // Nullable fields are stored as empty string or false so the preferences always hold
        // non-null values; getUser reads these back rather than null.
        userPreferences.userPhoneDateValidate = user.phoneValidatedDate ?: ""
        userPreferences.userPhone = user.phone
        userPreferences.userReferralCode = user.referralCode
        userPreferences.userReferralCodeBlocked = user.referralCodeBlocked
        userPreferences.userStatus = user.status ?: false
        userPreferences.userFbId = user.fbId ?: ""
        userPreferences.userTotalOrders = user.totalOrders
        userPreferences.advertisingPreferences = user.isSendAdvertising
        userPreferences.userTotalOrdersDelivered = user.totalOrdersDelivered
        // When the photo is not updated, the previously stored photo URL is kept as is.
        if (shouldUpdatePhoto) {
            userPreferences.userPhoto = user.urlPhoto ?: ""
        }
        val freeDelivery = user.freeDelivery
        // A missing free-delivery block resets days to 0 and type to empty, so stale values from a
        // previous user never survive.
        if (freeDelivery != null) {
            userPreferences.userFreeDeliveryDays = freeDelivery.days
            userPreferences.userFreeDeliveryType = freeDelivery.type
        } else {
            userPreferences.userFreeDeliveryDays = 0
            userPreferences.userFreeDeliveryType = ""
        }
    }

    /**
     * Returns a Boolean indicating whether the id previously set is valid or not.
     * */
    override fun isPhoneVerified(): Boolean =
        userPreferences.userId != 0

    /**
     * True when the user id or the stored total orders count is zero.
     * */
    override fun isRecoveringPassword(): Boolean =
        userId == 0 || cityId == 0

    /**
     * Updates the user phone number.
     * */
    override fun updatePhoneNumber(token: String, phoneRequest: EditUserPhoneNumberRequest): a_2 {
        // The response body is parsed only for success or error; no data is returned to the
        // caller.
        return editUserDataApi.updatePhoneNumber(token, phoneRequest)
            .mapToResponseJsonApiCompletable(jsonMapper)
    }

    /**
     * Saves the user's first name, last name and e-mail.
     * */
    override fun saveCredentials(firstName: String, lastName: String, email: String) {
        // Only these three fields change; the rest of the cached user is kept.
        userPreferences.userLastName = lastName
        userPreferences.userFirstName = firstName
        userPreferences.userEmail = email
    }

    /**
     * Saves the user's phone number.
     * */
    override fun saveToken(phone: String) {
        userPreferences.userPhone = phone
    }

    /**
     * Stores the department show count.
     * */
    override fun setUserId(userId: Int) {
        // The argument is stored as the department show count, which getSessionVersion returns.
        otherPreferences.countDepartmentShow = userId
    }

    /**
     * Returns the stored total orders count.
     * */
    override val cityId: Int
        get() = (userPreferences.userTotalOrders)

    /**
     * Stores the advertising preference.
     * */
    override fun setAdvertisingPreference(enable: Boolean) {
        // Shares the advertisingPreferences key with isAdvertisingEnabled and saveUser, so changing
        // it also changes isAdvertisingEnabled.
        userPreferences.advertisingPreferences = enable
    }

    /**
     * Returns the stored user id string.
     * */
    override fun getToken(): String {
        return otherPreferences.userId
    }
}
