/*
 * Exposes haveCoverageInAddress as a function object that takes a list.
 */
package app.di2

import coverage.haveCoverageInAddress

object CoverageCheckerRef : Function1<List<*>, Boolean> {
    override fun invoke(p1: List<*>): Boolean = haveCoverageInAddress(p1)
}
