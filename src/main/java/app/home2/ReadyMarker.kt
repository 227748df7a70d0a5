/*
 * A single shared ScreenEvent that carries no data and is separate from CompletionMarker.
 */
package app.home2

import app.process.ScreenEvent

object ReadyMarker : ScreenEvent
