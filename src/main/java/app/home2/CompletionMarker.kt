/*
 * A single shared ScreenEvent that carries no data, usable as a plain result marker.
 */
package app.home2

import app.process.ScreenEvent

object CompletionMarker : ScreenEvent
