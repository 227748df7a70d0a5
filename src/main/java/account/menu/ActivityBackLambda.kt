/*
 * A no-argument callback that sends a back press to the fragment's activity, and throws if the
 * fragment is detached.
 */
package account.menu

class ActivityBackLambda(private val menuFragment: LanviLixFragment) : (()->Unit) {
    override fun invoke() {
        menuFragment.requireActivity().onBackPressed()
    }
}
