package app.network.api

import app.json.ApiResponseParser
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A JSON:API list call parsed with [typeAttributes] and [typeRelationships], in the form the remote
 * sources call it ([T] is the model they map the list to afterwards).
 */
fun <T, A, R> mapToResponseJsonApiList(
    single: Single<Response<ResponseBody>>,
    typeAttributes: Class<A>,
    typeRelationships: Class<R>,
    jsonMapper: ApiResponseParser,
    mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList
): Single<ResponseJsonApiList> =
    JsonApiResponseMapper.mapToResponseJsonApiList(single, typeAttributes, typeRelationships, jsonMapper, mapJsonApi)
