/*
 * Turns a raw Retrofit response into a Single that either emits the mapped
 * array-with-relationships payload or fails with an exception chosen by HTTP status. Because it is
 * an RxJava Function from response to Single, it can be passed to flatMap on a Single of
 * responses. Each call reads either the body or the error body once and keeps no state between
 * calls.
 */
package app.network.api

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.error.exception.OtherException
import app.error.exception.ParsingException
import app.error.exception.SilentException
import app.error.exception.UnknownException
import app.json.ApiResponseParser
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import io.reactivex.functions.Function as e_2
import retrofit2.Response

/**
 * Erasure strips T and R at runtime, so itemClass and relatedClass supply them again. The value
 * mapper returns becomes the emitted item. lenient is passed unchanged to the error parser.
 */
internal class ArrayRelationshipsMapper<T : Any, R : Any>(
    private val itemClass: Class<*>,
    private val relatedClass: Class<*>,
    private val gson: ApiResponseParser,
    private val mapper: (ServerResponseArrayWithRelationships<T, R>) -> Any,
    private val lenient: Boolean
) : e_2<Response<ResponseBody>, q_2<Any>> {

    /**
     * Branches are tried top to bottom, so 401 and 418 are matched before the wider 300..499 range
     * and never become ClientException. Codes below 200 or above 599 reach the else branch; for
     * example, 103 yields OtherException(103).
     */
    override fun apply(t: Response<ResponseBody>): q_2<Any> =
        when (t.code()) {
            200 -> try {
                // Builds ServerResponseArrayWithRelationships<itemClass, relatedClass> at runtime;
                // with itemClass A and relatedClass B, the parser receives that exact
                // parameterized type.
                val type = com.squareup.moshi.Types.newParameterizedType(
                    ServerResponseArrayWithRelationships::class.java,
                    itemClass, relatedClass
                )
                // string() consumes the OkHttp body, so it can be read only once. A null body is
                // passed on as an empty string.
                val serverResponse =
                    gson.parseIncluded<ServerResponseArrayWithRelationships<T, R>>(
                        t.body()?.string() ?: "", type
                    )
                // mapper runs inside the try, so an exception it throws is also reported as
                // ParsingException.
                q_2.just(mapper(serverResponse))
            } catch (e: Exception) {
                q_2.error<Any>(ParsingException(e.message ?: ""))
            }

            401 -> q_2.error<Any>(SilentException)

            // This is the SilentException from app.exception, a separate type from the
            // app.error.exception one emitted for 401, so a check for one will not match the
            // other.
            418 -> q_2.error<Any>(app.exception.SilentException)

            in 500..599 -> q_2.error<Any>(UnknownException)

            // 3xx and the remaining 4xx codes carry their errors in the error body
            in 300..499 -> try {
                // Reads errorBody because Retrofit leaves body null on non-2xx responses; for
                // example, a 404 ends here and fails with ClientException holding the parsed
                // errors.
                val serverResponse =
                    JsonApiResponseMapper.parseServerErrors(gson, t.errorBody()?.string() ?: "", lenient)
                q_2.error<Any>(ClientException(serverResponse.errors))
            } catch (e: Exception) {
                q_2.error<Any>(ParsingException(e.message ?: ""))
            }

            // 2xx codes other than 200 carry their errors in the regular body
            in 201..299 -> try {
                // A 2xx other than 200 is never treated as success; for example, 204 fails with
                // BusinessException, or with ParsingException if its body cannot be parsed.
                val serverResponse =
                    JsonApiResponseMapper.parseServerErrors(gson, t.body()?.string() ?: "", lenient)
                q_2.error<Any>(BusinessException(serverResponse.errors))
            } catch (e: Exception) {
                q_2.error<Any>(ParsingException(e.message ?: ""))
            }

            else -> q_2.error<Any>(OtherException(t.code()))
        }
}
