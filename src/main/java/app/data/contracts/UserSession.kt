/*
 * Declares the contract for the user's session. It covers the stored user data, token, ids and
 * preferences, the guest and phone-verified flags, and saving and clearing credentials. It also
 * declares remote calls for password recovery, phone number changes, the last order for review and
 * fetching a user. Only isAcquisitionEnabled has a body: it reads getUserData, so it is true
 * exactly when the stored user's totalOrders is zero. A user with one order gets false.
 */
package app.data.contracts

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.lastOrderForReview.LastOrderForReviewResponse
import com.velrevo.data.models.myaccount.EditUserPhoneNumberRequest
import com.velrevo.data.models.user.RecoveryPasswordRequest
import com.velrevo.domain.models.user.User
import io.reactivex.Completable
import io.reactivex.Single

interface UserSession {
    fun isRecoveringPassword(): Boolean
    fun setAdvertisingPreference(enabled: Boolean)
    fun setPromoAccepted(accepted: Boolean)
    fun clearUserInfo()

    /**
     * Built from the stored preferences; fields read as their defaults when no user has been saved.
     */
    val user: User
    fun getUserData(): User

    fun isAdvertisingEnabled(): Boolean

    /** The acquisition (first order) prices apply while the user has placed no order. */
    fun isAcquisitionEnabled(): Boolean = getUserData().totalOrders == 0
    fun isPhoneVerified(): Boolean
    fun getToken(): String
    val cityId: Int
    fun getSessionVersion(): Int
    val userId: Int
    fun isGuest(): Boolean
    fun saveCredentials(userEmail: String, userPassword: String, authorization: String)
    fun saveToken(token: String)
    /**
     * needToNotify is passed through unchanged; this contract does not define what it triggers.
     */
    fun saveUser(user: User, needToNotify: Boolean)
    fun setUserId(userId: Int)
    fun logout()
    fun recoverPassword(request: RecoveryPasswordRequest): Single<ServerResponseApiV2<Any>>
    fun updatePhoneNumber(userId: String, request: EditUserPhoneNumberRequest): Completable
    fun fetchLastOrderForReview(): Single<ServerResponseApiV3Single<LastOrderForReviewResponse>>
    fun fetchUser(payload: String): Single<User>
}
