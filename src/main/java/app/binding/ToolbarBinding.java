/*
 * Holds a toolbar row's root, back button and title, plus a nested PrizeItemBinding kept whole so
 * its views are reached through it.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

public final class ToolbarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final PrizeItemBinding prizeItem;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * The fragment container is accepted but not stored. prizeItem may be any of the three
   * PrizeItemBinding shapes, so read its type before casting its Object fields.
   */
  public ToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull FragmentContainerView fragmentContainer,
      @NonNull PrizeItemBinding prizeItem, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.prizeItem = prizeItem;
    this.titleText = titleText;
  }
}
