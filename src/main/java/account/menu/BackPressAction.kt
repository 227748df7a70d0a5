/*
 * Forwards a back press to the fragment's activity, if it is attached.
 */
package account.menu

class BackPressAction(private val fragment: LanviLixFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
