/*
 * A singleton no-argument function that always returns true.
 */
package booleans

object ReturnTrue : () -> Boolean {    override fun invoke(): Boolean {
        return true

    }

}
