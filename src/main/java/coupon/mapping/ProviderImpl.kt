/*
 * A function object that builds the phone update request field by field, in the order phone,
 * prefix, token, type.
 */
package coupon.mapping

import com.velrevo.data.models.myaccount.EditUserPhoneNumberRequest
import com.velrevo.presentation.models.myAccount.PhoneNumberData

/**
 * Maps the phone data that the phone validation hands back to the account's phone update request;
 * missing parts are sent empty.
 */
class ProviderImpl : (PhoneNumberData) -> EditUserPhoneNumberRequest {
    /**
     * Example: a null token becomes an empty string in the request, while the other three fields
     * pass through unchanged.
     */
    override fun invoke(data: PhoneNumberData) =
        EditUserPhoneNumberRequest(data.phone.orEmpty(), data.phonePrefix.orEmpty(), data.token.orEmpty(), data.type.orEmpty())
}
