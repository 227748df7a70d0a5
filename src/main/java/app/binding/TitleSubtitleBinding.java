/*
 * Holds a root layout and two MaterialTextViews, one exposed as title and one as subtitle.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TitleSubtitleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  /**
   * rootView is the third argument, not the first, and the first layout and the icon are dropped.
   * variant only chooses between two branches that store the same three views, and no field
   * records it.
   */
  public TitleSubtitleBinding(@NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView subtitle, @NonNull MaterialTextView title, int variant) {
    if (variant != 1) {
      this.rootView = rootView;
      this.subtitle = subtitle;
      this.title = title;
      return;
    }
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }
}
