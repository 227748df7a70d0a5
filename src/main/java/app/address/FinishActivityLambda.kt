/*
 * Finishes the host fragment's activity, if attached; the Int argument is not used.
 */
package app.address

internal class FinishActivityLambda(
    private val host: CityStateObserver,
) : (Int) -> Unit {

    /** Cierra el activity actual */
    override fun invoke(index: Int) {
        host.fragment.activity?.finish()
    }
}
