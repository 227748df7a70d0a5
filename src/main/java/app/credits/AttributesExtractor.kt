/*
 * Makes sure a JSON:API response and its attributes are non-null, throwing NullPointerException
 * with the given name or message, before the mappers cast the attributes.
 */
package app.credits

import com.velrevo.data.models.common.ResponseJsonApi

import java.util.Objects

import kotlin.jvm.internal.Intrinsics

object AttributesExtractor {
    @JvmStatic
    fun requireAttributes(api: ResponseJsonApi?, parameterName: String, message: String): Any {
        Intrinsics.checkNotNullParameter(api, parameterName)
        return Objects.requireNonNull(
            api!!.attributes,
            message
        )
    }
}
