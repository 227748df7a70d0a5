/*
 * A setter and a getter for a single enabled flag.
 */
package navigation

interface VisibilityToggle {

    fun setEnabled(isEnabled: Boolean)

    fun isEnabled(): Boolean
}
