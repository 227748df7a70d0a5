/*
 * States for resolving a URL: Idle, Success with the string, or Failure.
 */
package app.stories.state

sealed class UrlState {
    object Idle : UrlState()
    data class Success(val url: String) : UrlState()
    object Failure : UrlState()
}
