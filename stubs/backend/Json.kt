// Stand-in for the app's backend: JSON helpers shared by the handlers. Bodies are built
// as plain maps and lists and written with Moshi's built-in object adapter, nulls kept.
package stubs.backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.MockResponse

internal object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    fun write(value: Any?): String = adapter.toJson(value)

    /** Request body as maps/lists/doubles; an empty or broken body gives null. */
    fun read(text: String): Any? = if (text.isBlank()) null else try {
        adapter.fromJson(text)
    } catch (e: Exception) {
        null
    }
}

/** One JSON:API resource object; relationships are always present (the app's models need the key). */
internal fun resource(
    type: String,
    id: Any,
    attributes: Map<String, Any?>,
    relationships: Map<String, Any?> = emptyMap()
): Map<String, Any?> = linkedMapOf(
    "type" to type,
    "id" to id.toString(),
    "attributes" to attributes,
    "relationships" to relationships
)

/** A to-one relationship: {"data": {"type", "id"}}. */
internal fun relation(type: String, id: Any): Map<String, Any?> =
    mapOf("data" to mapOf("type" to type, "id" to id.toString()))

/** A to-many relationship: {"data": [{"type", "id"}, ...]}. */
internal fun relations(type: String, ids: List<Any>): Map<String, Any?> =
    mapOf("data" to ids.map { mapOf("type" to type, "id" to it.toString()) })

/** Pagination meta as com.velrevo.data.models.common.Meta/Pagination read it. */
internal fun paginationMeta(total: Int, count: Int, perPage: Int, page: Int): Map<String, Any?> {
    val pages = if (perPage <= 0) 1 else maxOf(1, (total + perPage - 1) / perPage)
    return mapOf(
        "pagination" to mapOf(
            "total" to total, "count" to count, "per_page" to perPage,
            "current_page" to page, "total_pages" to pages
        )
    )
}

/** One page of [all] as the request's page and per_page ask (from 1; 10 a page when absent), with its meta. */
internal class Page<T>(all: List<T>, request: StandInRequest) {
    private val perPage = request.queryInt("per_page")?.takeIf { it > 0 } ?: 10
    private val page = request.queryInt("page")?.takeIf { it > 0 } ?: 1
    val items = all.drop((page - 1) * perPage).take(perPage)
    val meta = paginationMeta(all.size, items.size, perPage, page)
}

internal fun jsonResponse(status: Int, body: Any?): MockResponse =
    MockResponse()
        .setResponseCode(status)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(Json.write(body))

/** JSON:API document {"data": ..., "included": [...], "meta": ...} with status 200. */
internal fun jsonApi(data: Any?, included: List<Any?>? = null, meta: Map<String, Any?>? = null): MockResponse {
    val body = linkedMapOf<String, Any?>("data" to data)
    if (included != null) body["included"] = included
    if (meta != null) body["meta"] = meta
    return jsonResponse(200, body)
}

/** The v2 envelope (ServerResponseApiV2): status, data, message, meta. */
internal fun envelopeV2(data: Any?, message: String? = null, status: Boolean = true, code: Int = 200): MockResponse =
    jsonResponse(code, linkedMapOf("status" to status, "data" to data, "message" to message, "meta" to null))

/**
 * A JSON:API error body as app.network.api.parseServerErrors reads it (ServerResponseErrors):
 * {"errors": [{"status", "code", "id", "title", "detail"}]}. The strict mapping picks the error
 * class by "code", the lenient one by "id".
 */
internal fun jsonApiError(status: Int, code: String, title: String, detail: String, id: String? = null): MockResponse =
    jsonResponse(
        status,
        mapOf(
            "errors" to listOf(
                linkedMapOf(
                    "status" to status.toString(), "code" to code, "id" to id,
                    "title" to title, "detail" to detail
                )
            )
        )
    )

/** 401 without a body: the mappers turn any 401 into SilentException without reading it. */
internal fun unauthorized(): MockResponse =
    jsonApiError(401, "UNAUTHORIZED", "Unauthorized", "Missing or unknown token")
