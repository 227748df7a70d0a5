/*
 * A singleton no-argument function that always returns false.
 */
package booleans

object ReturnFalse : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
