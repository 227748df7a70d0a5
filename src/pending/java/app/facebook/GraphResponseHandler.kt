/*
 * Handles a Graph API reply by marking the owner's definition successful only when there is no
 * error and the JSON "success" field is true.
 */
package app.facebook

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

class GraphResponseHandler(val owner : SessionRequest) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        try {
            if(response.error == null && response.jsonObject?.getBoolean("success") == true){
                SessionDefinitions.handleSuccess(owner.definition)
            }
        } catch (e: JSONException) {
        }
    }

}
