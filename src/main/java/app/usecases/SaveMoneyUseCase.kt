/*
 * Computes cart savings from the summed special and regular prices. A ratio-based amount is
 * derived from sumCheaper and then added to sumDiscount. observeSavings repeats this whenever the
 * cart's price sums change. calculateTotalSavings combines two configuration values with the
 * cart's product count.
 */
package app.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import cartdata.CartSummaryDao
import com.velrevo.domain.models.SaveMoney
import com.velrevo.domain.models.SumSpecialAndRegularPrice
import app.prizes.config.PrizeSettings
import java.math.BigDecimal
import kotlin.math.abs
import app.util.multiplyPrecise
import app.util.subtractPrecise

class SaveMoneyUseCase(
		val cartQueryRepository: CartSummaryDao,
		val firebaseRemoteConfigRepository: PrizeSettings
) {
	fun calculateSaveMoney(querySumSpecialAndRegularPrice: SumSpecialAndRegularPrice): SaveMoney {
		// The amount is |sumCheaper × (ratio / 100 + 1) − sumCheaper|; for example, with
		// sumCheaper 50 and a factor of 1.2, it is |60 − 50| = 10.
		val promotionAmount =
				abs(
						subtractPrecise(
								multiplyPrecise(querySumSpecialAndRegularPrice.sumCheaper, firebaseRemoteConfigRepository.ratio / 100 + 1),
								querySumSpecialAndRegularPrice.sumCheaper)
				)

		// Adding through BigDecimal built from the string forms avoids binary rounding: 0.1 plus
		// 0.2 gives 0.3 rather than 0.30000000000000004. With the values above and sumDiscount 5,
		// the total is 15.
		val priceWithoutPromotion =
				BigDecimal(promotionAmount.toString())
						.add(BigDecimal(querySumSpecialAndRegularPrice.sumDiscount.toString()))

				return SaveMoney(
						saveAgainstOthers = promotionAmount,
						discountForPromotions = querySumSpecialAndRegularPrice.sumDiscount,
						totalSavings = priceWithoutPromotion.toDouble()
				)
	}

	/** The cart's total savings, computed again each time its prices change. */
	fun observeSavings(): LiveData<Double> =
			Transformations.map(cartQueryRepository.getSpecialAndRegularPriceLive()) { calculateSaveMoney(it).totalSavings }

	/**
	 * Returns limit × count + maxAmount; for example, limit 2, three products and maxAmount 10
	 * give 16.
	 */
	fun calculateTotalSavings(): Long {
		val ceiling = firebaseRemoteConfigRepository.maxAmount
		val multiplier = firebaseRemoteConfigRepository.limit
		val productCount = cartQueryRepository.getCount()
		return multiplier * productCount + ceiling
	}
}
