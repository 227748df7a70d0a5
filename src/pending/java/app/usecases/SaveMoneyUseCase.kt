package app.usecases

import cartdata.CartSummaryDao
import com.velrevo.domain.models.SaveMoney
import com.velrevo.domain.models.SumSpecialAndRegularPrice
import app.prizes.config.PrizeSettings
import java.math.BigDecimal
import kotlin.math.abs
import numbers.multiply2
import numbers.subtract2

class SaveMoneyUseCase(
		val cartQueryRepository: CartSummaryDao,
		val firebaseRemoteConfigRepository: PrizeSettings
) {
	/**
	 * Example: sumCheaper 200, ratio 10, sumDiscount 50 gives promotionAmount 20 and totalSavings
	 * 70.
	 */
	fun calculateSaveMoney(querySumSpecialAndRegularPrice: SumSpecialAndRegularPrice): SaveMoney {
		val promotionAmount =
				abs(
						querySumSpecialAndRegularPrice.sumCheaper
								.multiply2(firebaseRemoteConfigRepository.getRatio() / 100 + 1)
								.subtract2(querySumSpecialAndRegularPrice.sumCheaper)
				)

		// The sum goes through decimal strings to avoid binary rounding in the addition.
		val priceWithoutPromotion =
				BigDecimal(promotionAmount.toString())
						.add(BigDecimal(querySumSpecialAndRegularPrice.sumDiscount.toString()))

				return SaveMoney(
						priceWithPromo = promotionAmount,
						priceWithoutPromo  = querySumSpecialAndRegularPrice.sumDiscount,
						totalSavings = priceWithoutPromotion.toDouble()
				)
	}

	/**
	 * Example: limit 5, count 3, max amount 100 gives 115.
	 */
	fun calculateTotalSavings(): Long {
		val ceiling = firebaseRemoteConfigRepository.getMaxAmount()
		val multiplier = firebaseRemoteConfigRepository.getLimit()
		val productCount = cartQueryRepository.getCount()
		return multiplier * productCount + ceiling
	}
}
