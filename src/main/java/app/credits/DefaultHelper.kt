package app.credits

/**
 * The helper that the country repository's response-to-entity mapping is built with
 * (CountryEntityMapperReference copies the fields itself); Koin makes a new one on each lookup.
 */
class DefaultHelper
