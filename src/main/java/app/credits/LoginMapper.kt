/*
 * Turns a single JSON:API login response into a Login domain object. One pass over the resolved
 * relationships picks out token and free-delivery data. The fields of the top-level attributes are
 * then copied, with null fallbacks, into a Login that also carries those two values.
 */
package app.credits

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.included.FreeDeliveryIncluded.FreeDeliveryAttributes
import com.velrevo.data.models.included.TokenIncluded.TokenDataAttributes
import com.velrevo.data.models.login.LoginResponseAttributes
import com.velrevo.domain.models.login.Login

class LoginMapper {
    fun toLogin(
        input: ResponseJsonApi,
    ): Login {
        // Both start as default instances, so a response that lacks either relation still produces
        // a Login.
        var tokenData = Login.TokenData()
        var freeDelivery = Login.FreeDelivery()
        // Each matching relation replaces the earlier value, so if a type appears twice the last
        // one wins. Relations of any other type are ignored.
        input.relationships.forEach { relationShip ->
            when (relationShip.attributes) {
                is TokenDataAttributes -> {
                    tokenData = Login.TokenData(
                        accessToken = (relationShip.attributes as TokenDataAttributes).accessToken,
                        refreshToken = (relationShip.attributes as TokenDataAttributes).refreshToken,
                        refreshTokenUrl = (relationShip.attributes as TokenDataAttributes).refreshTokenUrl
                    )
                }

                is FreeDeliveryAttributes -> {
                    freeDelivery = Login.FreeDelivery(
                        days = (relationShip.attributes as FreeDeliveryAttributes).days ?: 0,
                        type = (relationShip.attributes as FreeDeliveryAttributes).type ?: ""
                    )
                }
            }
        }
        // input.id is parsed with toInt, which throws NumberFormatException for a non-numeric id.
        // A null phoneValidatedDate or fbId becomes an empty string, and a null status becomes
        // false.
        val login = Login(
            id = input.id.toInt(),
            firstName = (input.attributes as LoginResponseAttributes).firstName,
            lastName = (input.attributes as LoginResponseAttributes).lastName,
            email = (input.attributes as LoginResponseAttributes).email,
            phoneValidatedDate = (input.attributes as LoginResponseAttributes).phoneValidatedDate
                ?: "",
            phone = (input.attributes as LoginResponseAttributes).phone,
            referralCode = (input.attributes as LoginResponseAttributes).referralCode,
            referralCodeBlocked = (input.attributes as LoginResponseAttributes).referralCodeBlocked,
            status = (input.attributes as LoginResponseAttributes).status ?: false,
            fbId = (input.attributes as LoginResponseAttributes).fbId ?: "",
            totalOrders = (input.attributes as LoginResponseAttributes).totalOrders,
            token = tokenData,
            freeDelivery = freeDelivery,
            isSendAdvertising = (input.attributes as LoginResponseAttributes).isSendAdvertising
        )
        return login
    }
}
