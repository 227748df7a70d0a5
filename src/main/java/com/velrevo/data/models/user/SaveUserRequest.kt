/*
 * Moshi JSON body with name and phone fields whose keys match the camelCase property names;
 * firstName, lastName and phonePrefix can be reassigned after construction.
 */
package com.velrevo.data.models.user

import com.squareup.moshi.Json as a_2

data class SaveUserRequest(
    @a_2(name = "firstName") var firstName: String,
    @a_2(name = "lastName") var lastName: String,
    @a_2(name = "phone") val phone: String,
    @a_2(name = "phonePrefix") var phonePrefix: String
)
