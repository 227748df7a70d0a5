package app.pricing

/** What a product at its special price saves against its full price. */
fun calculateSavings(price: Double, specialPrice: Double): Double = price - specialPrice
