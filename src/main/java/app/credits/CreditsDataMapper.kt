package app.credits

/**
 * The credits mapper that Koin hands to CreditsMapper, which maps each credits-history entry
 * itself.
 */
class CreditsDataMapper
