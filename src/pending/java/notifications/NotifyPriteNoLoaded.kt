package notifications

import io.reactivex.functions.Action
import com.velrevo.domain.models.priteno.BrandsList

data class NotifyPriteNoLoaded(val brandsList: BrandsList) : Action
