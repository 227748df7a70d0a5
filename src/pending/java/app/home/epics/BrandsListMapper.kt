package app.home.epics

import com.velrevo.domain.models.priteno.BrandsList
import notifications.NotifyPriteNoLoaded
import io.reactivex.functions.Function as e_2

internal object BrandsListMapper : e_2<BrandsList, Any?> {

    override fun apply(value: BrandsList): Any {
        return NotifyPriteNoLoaded(value)
    }
}
