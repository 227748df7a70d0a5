/*
 * Turns a completed Graph request's JSON into a FacebookApiResponse with the view model's mapper
 * and passes it to the callback. A null jsonObject is turned into the text "null" before mapping.
 */
package app.presentation2

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.velrevo.data.models.register.FacebookApiResponse
import org.json.JSONObject

class FacebookCallback(private val viewModel: LoginViewModel, private val callback: (FacebookApiResponse) -> Unit) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
        val facebookResponse = this.viewModel.mapper.fromJson(jsonObject.toString(), FacebookApiResponse::class.java)
        this.callback(facebookResponse)
    }
}
