package app.di2

/** A mapping of one reply to its domain model, as the PIN repositories take it. */
interface Mapper<I, O> : (I) -> O
