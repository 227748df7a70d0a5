package validation

/** What CartValidationRequestMapperReference is built with; the mapper calls none of its members. */
class LocalStore
