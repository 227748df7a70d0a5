/*
 * Stores a string delivered by a WebView in the loader's htmlByUrl map, keyed by the request's
 * URL.
 */
package app.resource

import android.webkit.ValueCallback

class HtmlValueCallback<T>(
    val callbackHost: WebPageLoader,
    val request: WebPageLoader.Request,
) : ValueCallback<String> {

  override fun onReceiveValue(value: String) {
    callbackHost.htmlByUrl[request.url] = value
  }
}
