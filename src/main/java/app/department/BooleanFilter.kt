/*
 * Rx predicate that passes only items that are Boolean instances.
 */
package app.department

object BooleanFilter : io.reactivex.functions.Predicate<Any> {
    override fun test(it: Any): Boolean {
        return it is Boolean
    }
}
