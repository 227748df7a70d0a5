/*
 * Declares an empty class with no members in the mapper package.
 */
package app.mapper

class PmEntity
