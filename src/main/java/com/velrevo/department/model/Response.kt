/*
 * Gson-mapped response envelope holding a message, a status flag and the list of Result entries.
 */
package com.velrevo.department.model

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: List<Result>,
    @SerializedName("status")
    val status: Boolean
)
