/*
 * Hides the sold-out fragment's loading indicator on each Rx item; any item other than Unit makes
 * the cast throw.
 */
package account.menu

internal class HideLoadingConsumer<T>(private val fragment: SoldOutProductFragment) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        t as Unit
        this.fragment.setLoadingVisible(false, false)
    }
}
