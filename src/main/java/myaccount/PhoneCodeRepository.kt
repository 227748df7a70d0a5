/*
 * Declares a phone-code request that returns a Completable: completion or error, no value.
 */
package myaccount

import io.reactivex.Completable as a_2

interface PhoneCodeRepository {
    fun requestPhoneCode(phoneNumber: String, isCall: Boolean): a_2
}
