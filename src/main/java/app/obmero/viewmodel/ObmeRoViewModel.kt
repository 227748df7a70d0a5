/*
 * Holds the repository, the parser and the state LiveData that ObmeRoErrorHandler and
 * ObmeRoInfoHandler write to. It also keeps the last successful InformationObmeRo, which the info
 * handler caches.
 */
package app.obmero.viewmodel

import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import app.repository.tasks.InformationObmeRoRepositories
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.obmeRo.InformationObmeRo
import result.ObmeRoResult

class ObmeRoViewModel(
    val informationObmeRoUC: InformationObmeRoRepositories,
    val _obmeRoState: MutableLiveData<ObmeRoResult>,
    val mapper: ApiResponseParser
): DisposableViewModel() {
    /**
     * Null until ObmeRoInfoHandler stores a successful result.
     */
    var informationObmeRo: InformationObmeRo? = null
    var hasLoaded: Boolean = false
}
