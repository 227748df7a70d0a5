/*
 * Rx function that returns each item unchanged, typed as Any.
 */
package app.department

object IdentityCaster : io.reactivex.functions.Function<Any, Any> {
    override fun apply(it: Any): Any {
        return it
    }
}
