// PaginationState waits in PaginationStateRest.kt, out of the build: nothing in src/main or the launch-path cycle calls it.
package app.mapper
