package app.obmero.viewmodel

import com.velrevo.domain.models.obmeRo.InformationObmeRo
import io.reactivex.functions.Consumer as d_2
import result.ObmeRoResult

class ObmeRoInfoHandler<T>(private val viewModel: ObmeRoViewModel): d_2<InformationObmeRo> {
    override fun accept(t: InformationObmeRo) {
        viewModel.run {
            // Caches the result before publishing so observers reading informationObmeRo see
            // the same data.
            informationObmeRo = t
            // Assigns value directly, so this handler must run on the main thread.
            _obmeRoState.value = ObmeRoResult.Success(t)
        }
    }

}
