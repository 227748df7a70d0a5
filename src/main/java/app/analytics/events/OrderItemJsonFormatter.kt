/*
 * Turns an id and quantity pair into one JSON object string.
 */
package app.analytics.events

/**
 * The id is quoted and the quantity is left bare, and both are truncated, so (12, 2.7) gives
 * {"id": "12", "quantity": 2}.
 */
val OrderItemJsonFormatter: (Pair<Number, Number>) -> String = {
    "{\"id\": \"${it.first.toLong()}\", \"quantity\": ${it.second.toInt()}}"
}
