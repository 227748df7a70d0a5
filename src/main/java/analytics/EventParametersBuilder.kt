/*
 * Collects event parameters in insertion order, plus an optional numeric value, while the lambdas
 * that EventRegistry runs on it fill it in.
 */
package analytics

class EventParametersBuilder {

    val parameters: MutableMap<String, Any?> = LinkedHashMap()

    var value: Double? = null

    fun putParameter(key: String, parameterValue: Any?) {
        parameters[key] = parameterValue
    }

    operator fun set(key: String, parameterValue: Any?) = putParameter(key, parameterValue)

    fun value(value: Double) {
        this.value = value
    }
}
