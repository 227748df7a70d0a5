/*
 * Wraps the host activity's back press as a no-argument callback.
 */
package orderstatus2

class BackPressAction(
    private val fragment: ObmeRoFragment
) : Function0<Unit> {

    override fun invoke() {

        fragment.requireActivity().onBackPressed()
    }
}
