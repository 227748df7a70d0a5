package app.credits

/** Receiver of a mapping function in app.di2 (DetailTransactionPseMappingFunction); it holds no state. */
class DetailTransactionPseMapper
