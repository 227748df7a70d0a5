/*
 * Already-bought error that adds a non-null source to the shared error properties, reaching the
 * Long id through AlreadyBoughtSource and then AlreadyBoughtData.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.squareup.moshi.Json as FieldName

data class AlreadyBoughtError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,
    @FieldName(name = "source") val source: AlreadyBoughtSource,
) : ErrorResponseJsonApi
