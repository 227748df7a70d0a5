package app.credits

/** Handed to the places prediction mapping (PredictionMapper), which does the mapping itself. */
class HomeFactory
