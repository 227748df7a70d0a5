/*
 * Supplies an OrderScoreViewModel2 from four scope lookups. In this file, OrderHistoryMapper is
 * only an import alias for BadRatingMapper in this package.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.json.ApiResponseParser
import app.orderscore.OrderScoreViewModel2
import mapper.OrderScoreMapperHolder
import app.di2.BadRatingMapper as OrderHistoryMapper
import app.usecases.OrderScoreUseCase
import app.usecases.SessionUseCase

/**
 * Builds OrderScoreViewModel2 with two new LiveData objects.
 * OrderHistoryMapper wraps the scope's OrderScoreMapperHolder, so each call gets a new mapper.
 */
class OrderScoreViewModel2Definition : Function2<@ParameterName(name = "\$this\$single") Scope2, @ParameterName(name = "it") ParametersHolder, OrderScoreViewModel2> {
  /**
   * Arguments resolve left to right: OrderScoreUseCase, SessionUseCase, OrderScoreMapperHolder,
   * then ApiResponseParser. The two LiveData objects fill the third and fourth positions and are
   * separate instances.
   */
  override fun invoke(
    `$this$single`: Scope2,
    it: ParametersHolder
  ): OrderScoreViewModel2 = OrderScoreViewModel2(
    `$this$single`.get<OrderScoreUseCase>(),
    `$this$single`.get<SessionUseCase>(),
    MutableLiveData(),
    MutableLiveData(),
    OrderHistoryMapper(`$this$single`.get<OrderScoreMapperHolder>()),
    `$this$single`.get<ApiResponseParser>(),
  )

  companion object {
    @JvmField
    val INSTANCE: OrderScoreViewModel2Definition = OrderScoreViewModel2Definition()
  }
}
