/*
 * LiveData mapping function that casts each value to SumSpecialAndRegularPrice and returns only
 * totalSavings from SaveMoneyUseCase.calculateSaveMoney.
 */
package app.usecases

import com.velrevo.domain.models.SumSpecialAndRegularPrice
import androidx.arch.core.util.Function as a_2

class TotalSavingsMapper<T, R>(val saveMoneyUseCase: SaveMoneyUseCase) : a_2<T, R> {
	@Suppress("UNCHECKED_CAST")
	override fun apply(t: T): R {
		return saveMoneyUseCase.calculateSaveMoney(querySumSpecialAndRegularPrice = t as SumSpecialAndRegularPrice).totalSavings as R
	}
}
