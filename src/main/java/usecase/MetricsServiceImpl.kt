package usecase

import app.remote.PositionCounter

/**
 * The dependency is private, so only this class can reach it.
 */
class MetricsServiceImpl(private val tooltipRepository: PositionCounter) {
}
