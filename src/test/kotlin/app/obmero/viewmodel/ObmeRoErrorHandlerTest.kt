/*
 * Checks ObmeRoErrorHandler's mapping of HTTP failures into the ObmeRoViewModel's state. Each call
 * builds a retrofit HttpException, passes it to a new handler and reads _obmeRoState. A decodable
 * error body gives its detail, a 500 gives error_http_default, and any other failure gives
 * error_request.
 */
package app.obmero.viewmodel

import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import com.velrevo.R
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ObmeRoResult
import retrofit2.HttpException
import retrofit2.Response

/**
 * J15 who receives the order, on the order status screen: a refused load shows the server's detail
 * of a known error, a server failure its message, anything else the request error.
 */
@RunWith(RobolectricTestRunner::class)
class ObmeRoErrorHandlerTest {

    /**
     * The service and token proxies answer null to every call; the view model is needed only as
     * the state holder the handler writes to.
     */
    private val viewModel = ObmeRoViewModel(
        app.repository.tasks.InformationObmeRoRepositories(
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(obmero.service.ObmeRoInfoService::class.java)) { _, _, _ -> null } as obmero.service.ObmeRoInfoService,
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.contracts.AuthTokenStore::class.java)) { _, _, _ -> null } as app.contracts.AuthTokenStore
        ),
        MutableLiveData(), ApiResponseParser()
    )

    /**
     * Runs the handler synchronously, then returns whatever state it left, so each call shows one
     * mapping.
     */
    private fun fail(status: Int, body: String = "") = ObmeRoErrorHandler(viewModel)(
        HttpException(Response.error<Any>(status, body.toResponseBody()))
    ).let { viewModel._obmeRoState.value }

    @Test
    fun aRefusedLoadShowsWhy() {
        val notFound = """{"errors":[{"status":"404","code":"ORDER_NOT_FOUND","title":"Pedido no encontrado","detail":"Unknown order"}]}"""
        // The decoded error's detail is shown, not its title.
        assertEquals(ObmeRoResult.ErrorReturnMessage("Unknown order"), fail(404, notFound))
        assertEquals(ObmeRoResult.ErrorReturnResource(R.string.error_http_default), fail(500))
        // 503 with an empty body falls to the generic request error.
        assertEquals(ObmeRoResult.ErrorReturnResource(R.string.error_request), fail(503))
    }
}
