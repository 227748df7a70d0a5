/*
 * Callback that finishes the fragment's host activity. requireActivity throws if the fragment is
 * detached.
 */
package account.menu

class FinishActivityAction(
    private val fragment: EditOrderFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
