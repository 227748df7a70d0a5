/*
 * Maps a raw Retrofit response to a Single of the mapped single-item-with-included-relationships
 * payload, or to an error picked by status code. The status routing matches the array mapper case
 * for case; only the parsed wrapper type differs. Each call consumes one body stream and keeps no
 * state.
 */
package app.network.api

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.error.exception.OtherException
import app.error.exception.ParsingException
import app.error.exception.SilentException
import app.error.exception.UnknownException
import app.json.ApiResponseParser
import com.velrevo.data.models.common.ServerResponseSingleWithIncludeWithRelationships
import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import io.reactivex.functions.Function as e_2
import retrofit2.Response

/**
 * itemClass and relatedClass restore at runtime the type arguments that erasure removes from T and
 * R. mapper shapes the parsed wrapper into the emitted value, and lenient only affects error-body
 * parsing.
 */
internal class SingleRelationshipsMapper<T : Any, R : Any>(
    private val itemClass: Class<*>,
    private val relatedClass: Class<*>,
    private val gson: ApiResponseParser,
    private val mapper: (ServerResponseSingleWithIncludeWithRelationships<T, R>) -> Any,
    private val lenient: Boolean
) : e_2<Response<ResponseBody>, q_2<Any>> {

    /**
     * Order matters: 200, 401 and 418 are tested before the 300..499 range, so those codes skip
     * error-body parsing. Anything outside 200..599, such as 199 or 600, becomes OtherException
     * carrying that code.
     */
    override fun apply(t: Response<ResponseBody>): q_2<Any> =
        when (t.code()) {
            200 -> try {
                // Produces ServerResponseSingleWithIncludeWithRelationships<itemClass,
                // relatedClass> as a runtime Type, because the generic parse call cannot recover T
                // and R itself.
                val type = com.squareup.moshi.Types.newParameterizedType(
                    ServerResponseSingleWithIncludeWithRelationships::class.java,
                    itemClass, relatedClass
                )
                // The body stream can be consumed only once by string(). A null body becomes an
                // empty string, and any parse failure drops to the catch below.
                val serverResponse =
                    gson.parseIncluded<ServerResponseSingleWithIncludeWithRelationships<T, R>>(
                        t.body()?.string() ?: "", type
                    )
                // A failure inside mapper is caught by the same handler and surfaces as
                // ParsingException.
                q_2.just(mapper(serverResponse))
            } catch (e: Exception) {
                q_2.error<Any>(ParsingException(e.message ?: ""))
            }

            401 -> q_2.error<Any>(SilentException)

            // This uses the app.exception SilentException, not the app.error.exception one
            // imported for 401; the two are distinct types.
            418 -> q_2.error<Any>(app.exception.SilentException)

            in 500..599 -> q_2.error<Any>(UnknownException)

            // 3xx and the remaining 4xx codes carry their errors in the error body
            in 300..499 -> try {
                // Non-2xx responses keep their payload in errorBody, since body is null for them;
                // for example, a 422 fails with ClientException carrying the server's error list.
                val serverResponse =
                    JsonApiResponseMapper.parseServerErrors(gson, t.errorBody()?.string() ?: "", lenient)
                q_2.error<Any>(ClientException(serverResponse.errors))
            } catch (e: Exception) {
                q_2.error<Any>(ParsingException(e.message ?: ""))
            }

            // 2xx codes other than 200 carry their errors in the regular body
            in 201..299 -> try {
                // For example, a 202 is treated as a business failure: its regular body is parsed
                // as errors and wrapped in BusinessException.
                val serverResponse =
                    JsonApiResponseMapper.parseServerErrors(gson, t.body()?.string() ?: "", lenient)
                q_2.error<Any>(BusinessException(serverResponse.errors))
            } catch (e: Exception) {
                q_2.error<Any>(ParsingException(e.message ?: ""))
            }

            else -> q_2.error<Any>(OtherException(t.code()))
        }
}
