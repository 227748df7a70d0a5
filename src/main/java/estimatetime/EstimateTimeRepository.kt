package estimatetime

/** What the arrival-time mapper (EstimateTimeArrivalMapper) is built with; it calls none of its members. */
class EstimateTimeRepository
