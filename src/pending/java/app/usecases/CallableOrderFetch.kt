/*
 * Asks the help center service for the menu with the given id each time call() runs; no token or
 * retry is applied.
 */
package app.usecases

import io.reactivex.Single
import repositories.HelpCenterMenuResponse
import java.util.concurrent.Callable

internal class CallableOrderFetch(
    private val parent: HelpCenterDependencies,
    private val id: Long
) : Callable<Single<HelpCenterMenuResponse>> {

    override fun call(): Single<HelpCenterMenuResponse> =
        parent.helpCenterRepository.getHelpCenterMenu(id)

}
