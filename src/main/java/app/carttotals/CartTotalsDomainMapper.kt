package app.carttotals

/** Receiver of the cart totals mapping (app.di2.CartTotalsMapper); it holds no state. */
class CartTotalsDomainMapper
