/*
 * Registers help_faqs on the tracker's platforms with the chosen option and section id, followed
 * by the tracker's default parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class HelpFaqsEvent(
        val tracker: HelpTracker,
        val option: String,
        val sectionId: String
) : (EventRegistry) -> Unit {

    override fun invoke(events: EventRegistry) {
        events.addPlatformEvents(tracker.context, "help_faqs") {
            putParameter("option", option)
            putParameter("sectionId", sectionId)
            tracker.addDefaultParameters(this)
        }
    }
}
