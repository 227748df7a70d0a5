/*
 * Declares user-profile operations. Updating the profile emits the resulting UserInformation
 * through a Single. Phone-code verification and phone-number editing return Completables, which
 * carry no value.
 */
package myaccount

import com.velrevo.data.models.myaccount.EditUserPhoneNumberRequest
import com.velrevo.domain.models.myAccount.UserInformation
import io.reactivex.Completable as a_2
import io.reactivex.Single as q_2

interface UserProfileRepository {
    fun updateUserProfile(
        firstName: String,
        lastName: String,
        phone: String,
        email: String
    ): q_2<UserInformation>

    fun verifyPhoneCode(
        deviceId: String,
        phone: String,
        code: String
    ): a_2

    fun editPhoneNumber(
        phoneRequest: EditUserPhoneNumberRequest,
        authorization: String
    ): a_2
}
