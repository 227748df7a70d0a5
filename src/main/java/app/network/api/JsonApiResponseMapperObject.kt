/*
 * Each method takes the response stream as a plain argument and forwards it to the function of the
 * same name in app.network.api, either as an extension on the stream or as a top-level call. Flags
 * are passed through unchanged, and a flag the caller leaves out defaults to false. The list form
 * is the only one that does more than forward: it narrows each emitted value to
 * ResponseJsonApiList.
 */
package app.network.api

import app.json.ApiResponseParser
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.common.ServerResponseErrors
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The call form the repositories use (`JsonApiResponseMapper.mapToResponseJsonApiList(single, ...)`):
 * the response stream comes first and the work is done by the extension functions of this package.
 */
object JsonApiResponseMapper {

    /**
     * The fully qualified name is needed here. An unqualified call inside the object would resolve
     * to this member itself and recurse forever.
     */
    fun parseServerErrors(jsonMapper: ApiResponseParser, json: String, lenient: Boolean): ServerResponseErrors =
        app.network.api.parseServerErrors(jsonMapper, json, lenient)

    /**
     * The stream is the receiver of the extension call. lenient is false unless the caller passes
     * true.
     */
    fun mapToResponseJsonApiCompletable(
        observable: Single<Response<ResponseBody>>,
        jsonMapper: ApiResponseParser,
        lenient: Boolean = false
    ): Completable = observable.mapToResponseJsonApiCompletable(jsonMapper, lenient)

    /**
     * Both Class arguments and the mapping lambda are handed on unchanged to the extension, which
     * does the parsing.
     */
    fun <A, R> mapToResponseJsonApiSingle(
        single: Single<Response<ResponseBody>>,
        typeAttributes: Class<A>,
        typeRelationships: Class<R>,
        jsonMapper: ApiResponseParser,
        mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
        lenient: Boolean = false
    ): Single<ResponseJsonApi> =
        single.mapToResponseJsonApiSingle(typeAttributes, typeRelationships, jsonMapper, mapJsonApi, lenient)

    /**
     * isOptional is forwarded as the extension's last argument. The map after it narrows every
     * emitted value to ResponseJsonApiList, the return type this facade promises.
     */
    fun <A, R> mapToResponseJsonApiList(
        single: Single<Response<ResponseBody>>,
        typeAttributes: Class<A>,
        typeRelationships: Class<R>,
        jsonMapper: ApiResponseParser,
        mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
        isOptional: Boolean = false
    ): Single<ResponseJsonApiList> =
        single.mapToResponseJsonApiList(typeAttributes, typeRelationships, jsonMapper, mapJsonApi, isOptional)
            .map { it as ResponseJsonApiList }
}
