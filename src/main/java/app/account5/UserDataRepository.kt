/*
 * Backs the user-profile contract with three UserUpdateApi calls, each taking the token as its
 * first argument. The name and email update is turned into a Single by mapToResponseJsonApiSingle,
 * using LoginResponseAttributes and Any as its type arguments along with jsonMapper and the
 * injected mapJsonApi, and mapEditUserData then turns the result into UserInformation. The
 * phone-number and password updates only report completion or error through
 * mapToResponseJsonApiCompletable.
 */
package app.account5

import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiCompletable
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.UserUpdateApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.login.LoginResponseAttributes
import com.velrevo.data.models.myaccount.EditUserNameAndEmailRequest
import com.velrevo.data.models.myaccount.EditUserPhoneNumberRequest
import com.velrevo.data.models.user.UpdatePasswordRequest
import com.velrevo.domain.models.myAccount.UserInformation
import io.reactivex.Completable
import io.reactivex.Single
import myaccount.UserProfileRepository

/**
 * Both mapping functions are injected, so whoever builds this repository decides how a server
 * response becomes ResponseJsonApi and then UserInformation.
 */
class UserDataRepository(
    private val editUserDataApi: UserUpdateApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapEditUserData: (ResponseJsonApi) -> UserInformation
) : UserProfileRepository {


    override fun updateUserProfile(
        firstName: String,
        lastName: String,
        email: String,
        token: String
    ): Single<UserInformation> {
        // EditUserNameAndEmailRequest takes email first, then firstName and lastName, which
        // differs from this method's parameter order.
        return editUserDataApi.updateNameAndEmail(token, EditUserNameAndEmailRequest(email, firstName, lastName))
            .mapToResponseJsonApiSingle(
                LoginResponseAttributes::class.java,
                Any::class.java,
                jsonMapper,
                mapJsonApi
            )
            .map {
                mapEditUserData(it)
            }
    }


    override fun editPhoneNumber(
        editUserPhoneNumberRequest: EditUserPhoneNumberRequest,
        token: String
    ): Completable =
        editUserDataApi.updatePhoneNumber(
            token,
            editUserPhoneNumberRequest
        ).mapToResponseJsonApiCompletable(jsonMapper)


    /**
     * Despite the name, this sends UpdatePasswordRequest built from password and confirmPassword
     * to updatePassword.
     */
    override fun verifyPhoneCode(accessToken: String, password: String, confirmPassword: String): Completable {
        return editUserDataApi
            .updatePassword(accessToken, UpdatePasswordRequest(password, confirmPassword))
            .mapToResponseJsonApiCompletable(jsonMapper)
    }
}
