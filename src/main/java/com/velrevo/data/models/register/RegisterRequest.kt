/*
 * Carries registration details that Moshi maps to the annotated keys and that Android can pass as
 * a Parcelable. Most fields are vars and can be set after construction, while the password is a
 * val fixed when the object is built.
 */
package com.velrevo.data.models.register

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

import com.squareup.moshi.Json as a_2

@Parcelize
data class RegisterRequest(

    @a_2(name = "firstName")
    var firstName: String = "",
    @a_2(name = "lastName")
    var lastName: String = "",
    @a_2(name = "email")
    var email: String = "",
    @a_2(name = "fbId")
    var fbId: String? = null,
    @a_2(name = "phonePrefix")
    var phonePrefix: String = "",
    @a_2(name = "type")
    var type: String = "",
    @a_2(name = "phone")
    var phone: String = "",

    // Defaults to a random 8-character alphanumeric password
    @a_2(name = "password")
    val password: String = ('a'..'z').plus('A'..'Z').plus('0'..'9').let { all ->
        val random = SecureRandom().asKotlinRandom()
        /**
         * Each of the 8 draws picks independently from the 62 symbols, so characters can repeat.
         * The value is generated again for every construction that does not pass a password.
         */
        List(8) { all.random(random) }.joinToString("")
    },
    @a_2(name = "code")
    var referralCode: String? = null,
    @a_2(name = "phoneCode")
    var phoneCode: String? = null

) : Parcelable
