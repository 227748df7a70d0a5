/*
 * Marker type for events passed between process steps and runners.
 */
package app.process

interface ScreenEvent
