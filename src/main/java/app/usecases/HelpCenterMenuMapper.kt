/*
 * Converts a help center menu response into presentation models, dropping one option while the
 * prize settings flag is off, and wraps the list in an already-completed Single for use in a flat
 * map.
 */
package app.usecases

import com.velrevo.data.dtos.HelpCenterMenuOption
import com.velrevo.data.models.common.ObjectResponseApiV3
import com.velrevo.data.models.common.ServerResponseApiV3Array
import com.velrevo.presentation.models.HelpCenterMenuOptionModel
import io.reactivex.Single
import io.reactivex.functions.Function

internal class HelpCenterMenuMapper(
    private val parent: HelpCenterDependencies
) : Function<ServerResponseApiV3Array<HelpCenterMenuOption>, Single<List<HelpCenterMenuOptionModel>>> {

    /**
     * Expects every option's attributes to be a HelpCenterMenuOption, since both branches cast
     * them to that type.
     */
    override fun apply(values: ServerResponseApiV3Array<HelpCenterMenuOption>): Single<List<HelpCenterMenuOptionModel>> {
        val helpList = arrayListOf<HelpCenterMenuOptionModel>()
        if (!parent.remoteConfigRepository.active) {
            // The option with id "9" is only shown while the remote config flag is active.
            val tempList = arrayListOf<ObjectResponseApiV3<HelpCenterMenuOption, Any>>()
            for (value in values.data) {
                // The id is compared as a string, so only an id exactly equal to "9" is left out,
                // and the remaining options keep their server order.
                if (value.id != "9") {
                    tempList.add(value)
                }
            }
            // With the flag off, a response with ids [1, 9, 3] yields models for 1 and 3; with the
            // flag on, it yields all three.
            tempList.forEach {
                helpList.add(
                    HelpCenterMenuOptionModel(
                        id = it.id,
                        disabledForEmail = (it.attributes as HelpCenterMenuOption).disabledForEmail,
                        text = (it.attributes as HelpCenterMenuOption).text
                    )
                )
            }
        } else {
            values.data.forEach {
                helpList.add(
                    HelpCenterMenuOptionModel(
                        id = it.id,
                        disabledForEmail = (it.attributes as HelpCenterMenuOption).disabledForEmail,
                        text = (it.attributes as HelpCenterMenuOption).text
                    )
                )
            }
        }

        // Returns an empty list, not an error, when the response has no data.
        return Single.just(helpList)
    }

}
