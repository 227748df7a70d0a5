package app.credits

/**
 * The country mapper that the country repository's entity-to-domain mapping is built with
 * (CountryEntityMapperFunction copies the fields itself); Koin makes a new one on each lookup.
 */
class CountryApi
