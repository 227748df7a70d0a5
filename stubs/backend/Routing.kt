// Stand-in for the app's backend: request wrapper, routes and the Dispatcher. Each API
// interface of the app has one ApiHandler (e.g. CountriesApiHandler for app.network.api2.CountriesApi)
// that declares its routes with get/post/put/delete; more handlers are added to BackendStandIn.handlers.
package stubs.backend

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** What a route sees of one request: method, path parameters, query, headers and the JSON body. */
class StandInRequest(
    val recorded: RecordedRequest,
    val pathParams: Map<String, String>
) {
    val method: String = recorded.method ?: "GET"
    private val url = recorded.requestUrl

    fun path(name: String): String = pathParams.getValue(name)
    fun pathInt(name: String): Int? = pathParams[name]?.toIntOrNull()
    fun pathLong(name: String): Long? = pathParams[name]?.toLongOrNull()

    fun query(name: String): String? = url?.queryParameter(name)
    fun queryAll(name: String): List<String> = url?.queryParameterValues(name)?.filterNotNull() ?: emptyList()
    fun queryInt(name: String): Int? = query(name)?.toIntOrNull()
    fun queryLong(name: String): Long? = query(name)?.toLongOrNull()

    fun header(name: String): String? = recorded.getHeader(name)

    /** The token as the app sends it in "authorization" (raw, or after "Bearer "). */
    val token: String? = header("authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }

    val countryCode: String? = header("X-Velrevo-Country")

    val bodyText: String = recorded.body.clone().readUtf8()

    @Suppress("UNCHECKED_CAST")
    val body: Map<String, Any?> = (Json.read(bodyText) as? Map<String, Any?>) ?: emptyMap()
}

/** One route: a method and a path pattern with {name} segments, matched segment by segment. */
class Route(val method: String, pattern: String, val action: (StandInRequest) -> MockResponse) {
    private val segments = pattern.trim('/').split('/')

    fun match(method: String, path: String): Map<String, String>? {
        if (method != this.method) return null
        val parts = path.trim('/').split('/')
        if (parts.size != segments.size) return null
        val params = HashMap<String, String>()
        for (i in parts.indices) {
            val seg = segments[i]
            if (seg.startsWith("{") && seg.endsWith("}")) params[seg.substring(1, seg.length - 1)] = parts[i]
            else if (seg != parts[i]) return null
        }
        return params
    }
}

/**
 * Base of the per-interface handlers. Paths are written as the server sees them: the base URL's
 * path (see API and urls.xml) followed by the interface's relative path.
 */
abstract class ApiHandler(protected val data: BackendData) {
    val routes = ArrayList<Route>()

    protected fun get(path: String, action: (StandInRequest) -> MockResponse) { routes += Route("GET", path, action) }
    protected fun post(path: String, action: (StandInRequest) -> MockResponse) { routes += Route("POST", path, action) }
    protected fun put(path: String, action: (StandInRequest) -> MockResponse) { routes += Route("PUT", path, action) }
    protected fun delete(path: String, action: (StandInRequest) -> MockResponse) { routes += Route("DELETE", path, action) }

    /** The user of the request's token, or null (the route then answers 401). */
    protected fun userOf(request: StandInRequest): User? = request.token?.let { data.userByToken(it) }

    companion object {
        /** Path of base_url and ads_base_url ("https://127.0.0.1:8765/api/"). */
        const val API = "/api"
        /** Path of rate_order_base_url. */
        const val RATE_ORDER = "/rate-order"
        /** product_services_base_url is the host root: its relative and absolute paths both start at "/". */
        const val PRODUCT_SERVICES = ""
    }
}

/** Sends each request to the first route that matches; no match gives a JSON:API 404 error. */
class StandInDispatcher(private val handlers: List<ApiHandler>) : Dispatcher() {
    override fun dispatch(request: RecordedRequest): MockResponse {
        val method = request.method ?: "GET"
        val path = request.requestUrl?.encodedPath ?: request.path?.substringBefore('?') ?: "/"
        for (handler in handlers) for (route in handler.routes) {
            val params = route.match(method, path) ?: continue
            return try {
                synchronized(this) { route.action(StandInRequest(request, params)) }
            } catch (e: Exception) {
                jsonApiError(500, "GENERAL_ERROR", "Internal error", e.toString())
            }
        }
        return jsonApiError(404, "NOT_FOUND", "Not found", "No endpoint $method $path")
    }
}
