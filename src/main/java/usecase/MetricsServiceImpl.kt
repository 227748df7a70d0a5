package usecase

import app.remote.PositionCounter

/**
 * Holds the tooltip counters: products (count), who-receives (index) and share-order (limit).
 */
class MetricsServiceImpl(val tooltipPreferences: PositionCounter) {
}
