// Stand-in for androidx.emoji (emoji 1.x is not served by any registry): EmojiTextView, used by the
// app's code as the type of views from its layouts. Without the EmojiCompat font it is a plain
// TextView, which shows emoji with the system font.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * This class extends AppCompatTextView, while androidx.emoji's EmojiTextView extends the platform
 * TextView, so AppCompat's compat text handling applies here. The library's four-argument
 * constructor is also absent.
 */
public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
