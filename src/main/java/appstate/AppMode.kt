/*
 * Plain enum with two values and no data attached.
 */
package appstate

/**
 * Whether a top-level screen of the app (the marketplace, a store's home) is the one the user is
 * in: [Enabled] while it runs, [Default] otherwise.
 */
enum class AppMode {
    Default,
    Enabled
}
