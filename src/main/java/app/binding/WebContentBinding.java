/*
 * Holds a NestedScrollView root with a title text view and a WebView, all set once by the
 * constructor.
 */
package app.binding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

public final class WebContentBinding {
    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final WebView webView;

    /**
     * Stores the root argument as scrollContainer, alongside the title and WebView, with no lookup
     * or checks.
     */
    public WebContentBinding(@NonNull NestedScrollView rootView,
            @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView titleText,
            @NonNull WebView webView) {
        this.scrollContainer = rootView;
        this.titleText = titleText;
        this.webView = webView;
    }
}
