package app.credits

/** What MapToDomainPreferences is built with; the mapper calls none of its members. */
class PreferencesMapper
