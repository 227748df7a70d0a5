/*
 * Holds a StoresUseCase together with a store-list coverage predicate.
 */
package storeselection

import com.velrevo.domain.models.Store
import app.usecases.StoresUseCase

class MisaVoDeps(val storeUC: StoresUseCase, val haveCoverageInAddress: (List<Store>) -> Boolean)
