/*
 * Graph request callback that logs each pending event's name once the response reports success.
 */
package app.social

import com.facebook.GraphRequest as d_2
import com.facebook.GraphResponse as g_2
import logging.EventLogger
import org.json.JSONException

class BatchAckCallback(private val events: ArrayList<PendingEvent>) : d_2.Callback {
    override fun onCompleted(response: g_2) {
        try {
            // getBoolean throws JSONException if success is missing or not a boolean; the catch
            // then drops it and nothing is logged.
            if (response.error == null && response.jsonObject != null && response.jsonObject.getBoolean("success")) {
                for (event in events) {
                    EventLogger.log(event.name)
                }
            }
        } catch (ignored: JSONException) {
        }
    }
}
