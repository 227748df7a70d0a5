/*
 * Wraps AlreadyBoughtData under the JSON "data" key, linking the error's source to its id.
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json as FieldName

data class AlreadyBoughtSource(
    @FieldName(name = "data") val data: AlreadyBoughtData,
)
