/*
 * Maps failed calls to ServiceException kinds through toServiceException, covering HTTP errors
 * built from Retrofit responses and a plain IOException. The status code decides the kind.
 */
package app.extensions

import com.velrevo.R
import com.velrevo.data.models.states.ServiceException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** The kind a failed call takes on the screens: client (4xx), server (500) or other. */
class ServiceExceptionKindsTest {

    /**
     * Wraps an error Response with the given code and an "{}" body with no media type, which is
     * all toServiceException looks at.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "{}".toResponseBody(null)))

    @Test
    fun statusCodeDecidesTheKind() {
        val badRequest = http(400)
        // 499 is still in the 4xx range, so it is a client error that keeps the original
        // exception.
        val notFound = http(499)
        assertEquals(ServiceException.ClientException(badRequest), badRequest.toServiceException())
        assertEquals(ServiceException.ClientException(notFound), notFound.toServiceException())
        // A 500 keeps no exception, only the default HTTP error string resource.
        assertEquals(ServiceException.ServerException(R.string.error_http_default), http(500).toServiceException())
        // Only a 500 carries the generic server message; other 5xx and network failures pass on as they are.
        val unavailable = http(503)
        assertEquals(ServiceException.OtherException(unavailable), unavailable.toServiceException())
        val offline = IOException("offline")
        assertEquals(ServiceException.OtherException(offline), offline.toServiceException())
    }
}
