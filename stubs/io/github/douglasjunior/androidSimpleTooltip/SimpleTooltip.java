// Stand-in for Android Simple Tooltip (not served by any registry): a tooltip configured through
// Builder. build() checks the configuration and puts the text into the content view's TextView,
// as the library does; show() puts the content view in a popup under its anchor, dismiss() closes it.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class SimpleTooltip {
    private final Builder config;

    private SimpleTooltip(Builder config) {
        this.config = config;
    }

    private android.widget.PopupWindow popup;

    public void show() {
        // Only the anchor, the content view, focusability and outside-touch dismissal are applied
        // here, always below the anchor, while gravity, modal, animation, arrow and inside-touch
        // settings are kept but have no effect; the library places the tooltip by gravity, draws
        // an arrow and can animate it and dim the screen.
        popup = new android.widget.PopupWindow(config.contentView,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, config.focusable);
        popup.setOutsideTouchable(config.dismissOnOutsideTouch);
        popup.showAsDropDown(config.anchorView);
    }

    public void dismiss() {
        if (popup != null) popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private boolean modal;
        private boolean animated;
        private long animationDuration = -1;
        private float animationPadding = -1;
        private View contentView;
        private int textViewId = android.R.id.text1;
        private boolean focusable;
        private int arrowColor;
        private float arrowWidth = -1;
        private float arrowHeight = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder animationDuration(long duration) {
            this.animationDuration = duration;
            return this;
        }

        public Builder animationPadding(float padding) {
            this.animationPadding = padding;
            return this;
        }

        public Builder contentView(View contentView, int textViewId) {
            this.contentView = contentView;
            this.textViewId = textViewId;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder arrowColor(int color) {
            this.arrowColor = color;
            return this;
        }

        public Builder arrowWidth(float width) {
            this.arrowWidth = width;
            return this;
        }

        public Builder arrowHeight(float height) {
            this.arrowHeight = height;
            return this;
        }

        public SimpleTooltip build() throws IllegalArgumentException {
            if (context == null) throw new IllegalArgumentException("Context not specified.");
            if (anchorView == null) throw new IllegalArgumentException("Anchor view not specified.");
            if (contentView == null) {
                TextView tv = new TextView(context);
                tv.setId(textViewId);
                contentView = tv;
            }
            View target = contentView.getId() == textViewId ? contentView : contentView.findViewById(textViewId);
            if (target instanceof TextView) {
                ((TextView) target).setText(text);
            }
            return new SimpleTooltip(this);
        }
    }
}
