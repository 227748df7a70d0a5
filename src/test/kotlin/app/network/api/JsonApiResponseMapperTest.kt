/*
 * Checks the JSON:API response mappers: how a retrofit Response becomes completion or an
 * exception, and how a list payload is parsed and passed to a service mapper. Responses are built
 * by hand, including raw okhttp ones for codes that retrofit's error factory rejects. Each goes
 * through mapToResponseJsonApiCompletable with a real ApiResponseParser. The tests pin which
 * exception each status gets, how error bodies are decoded by code or, in lenient mode, by id, and
 * that list data reaches the mapper typed.
 */
package app.network.api

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.error.exception.OtherException
import app.error.exception.SilentException
import app.error.exception.UnknownException
import app.json.ApiResponseParser
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.errors.DefaultError
import com.velrevo.data.models.errors.ZoneChangedError
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class JsonApiResponseMapperTest {

    private val parser = ApiResponseParser()
    private val json = "application/json".toMediaType()

    private fun body(s: String): ResponseBody = s.toResponseBody(json)

    /** A raw non-2xx response, for codes retrofit's Response.error(Int, ...) refuses (3xx, 600). */
    private fun errorResponse(code: Int, s: String): Response<ResponseBody> =
        Response.error(
            body(s),
            okhttp3.Response.Builder().code(code).message("m").protocol(Protocol.HTTP_1_1)
                .request(Request.Builder().url("http://localhost/").build()).build()
        )

    /**
     * blockingGet on the Completable returns null on completion or the error it ended with, so one
     * helper covers both outcomes.
     */
    private fun completableError(response: Response<ResponseBody>, lenient: Boolean = false): Throwable? =
        Single.just(response).mapToResponseJsonApiCompletable(parser, lenient).blockingGet()

    /**
     * A 409 error body whose code is ZONE_CHANGED and which has no "id" field.
     */
    private val zoneChanged =
        """{"errors":[{"status":"409","code":"ZONE_CHANGED","title":"t","detail":"zone changed"}]}"""

    @Test
    fun statusCodesMapToTheirExceptions() {
        // A 200 with an empty body completes.
        assertEquals(null, completableError(Response.success(200, body(""))))
        // 401 maps to app.error.exception.SilentException, but 418 maps to the app.exception one;
        // both are singletons compared by identity.
        assertSame(SilentException, completableError(Response.error(401, body(zoneChanged))))
        assertSame(app.exception.SilentException, completableError(Response.error(418, body(zoneChanged))))
        assertSame(UnknownException, completableError(Response.error(503, body(zoneChanged))))
        // An out-of-range code keeps its number in OtherException, which is compared by equality.
        assertEquals(OtherException(600), completableError(errorResponse(600, "")))
    }

    @Test
    fun clientErrorBodyIsDecodedByCode() {
        // A 409 is a ClientException whose errors are decoded by their "code", here into
        // ZoneChangedError.
        val error = completableError(Response.error(409, body(zoneChanged))) as ClientException
        val first = error.errors.single() as ZoneChangedError
        assertEquals("zone changed", first.detail)
        // a 3xx also carries its errors in the error body
        assertTrue(completableError(errorResponse(302, zoneChanged)) is ClientException)
    }

    @Test
    fun non200SuccessIsBusinessErrorAndUnknownCodeIsDefault() {
        val unknown = """{"errors":[{"status":"202","code":"SOMETHING_NEW","title":"t","detail":"d","id":"x"}]}"""
        // A 2xx other than 200 is a BusinessException. An unrecognised code decodes to
        // DefaultError.
        val error = completableError(Response.success(202, body(unknown))) as BusinessException
        assertTrue(error.errors.single() is DefaultError)
        // the lenient set keys on "id": a known "code" is not recognised there, and a payload
        // without an "id" cannot be decoded at all
        val lenient = completableError(Response.error(409, body(unknown.replace("SOMETHING_NEW", "ZONE_CHANGED"))), lenient = true) as ClientException
        // In lenient mode the payload has an "id", so it decodes, but ZONE_CHANGED still comes out
        // as DefaultError.
        assertTrue(lenient.errors.single() is DefaultError)
        // The same body without "id" fails to decode in lenient mode and surfaces as
        // ParsingException.
        assertTrue(completableError(Response.error(409, body(zoneChanged)), lenient = true) is app.error.exception.ParsingException)
    }

    data class Attrs(val name: String)

    @Test
    fun listMapperParsesDataAndPassesItToTheServiceMapper() {
        /**
         * One "store" resource with empty relationships and null included and meta.
         */
        val payload = """{"data":[{"type":"store","id":"7","attributes":{"name":"A"},"relationships":{}}],"included":null,"meta":null}"""
        val result = JsonApiResponseMapper.mapToResponseJsonApiList(
            Single.just(Response.success(200, body(payload))),
            Attrs::class.java, Any::class.java, parser,
            { response -> ResponseJsonApiList(response.data.map { com.velrevo.data.models.common.ResponseJsonApi(it.id, it.attributes!!, emptyList()) }, null) }
        ).blockingGet()
        assertEquals("7", result.data.single().id)
        /**
         * The attributes arrive typed as Attrs, which shows the class argument drives parsing.
         */
        assertEquals(Attrs("A"), result.data.single().attributes)
    }
}
