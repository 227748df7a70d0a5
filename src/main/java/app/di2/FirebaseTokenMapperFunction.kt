/*
 * Turns DriverModelMapper's mapToDomainToken into a function object that takes a ResponseJsonApi
 * and returns a FirebaseAuthentication; each call delegates directly and keeps no state besides
 * the mapper.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.orderStatus.FirebaseAuthentication
import orderstatus.DriverModelMapper

@Suppress("FunctionName", "ObjectPropertyName", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal class FirebaseTokenMapperFunction(private val `$receiver`: DriverModelMapper) : kotlin.jvm.functions.Function1<ResponseJsonApi, FirebaseAuthentication> {
    override fun invoke(p1: ResponseJsonApi): FirebaseAuthentication = `$receiver`.mapToDomainToken(p1)
}
