package app.di2

import codec.haveCoverageInAddress

/**
 * Takes an untyped list, so element types are not checked before delegating.
 */
object CoverageCheckFunction : kotlin.jvm.functions.Function1<List<*>, Boolean> {
    override fun invoke(addresses: List<*>): Boolean = haveCoverageInAddress(addresses)
}
