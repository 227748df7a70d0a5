/*
 * Holds a card layout's root, button and card component in final fields, so callers reach them
 * without lookups.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.CardComponent;

public final class ButtonCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CardComponent card;

  /**
   * The title view is accepted but not stored, so no field exposes it.
   */
  public ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull CardComponent card, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.card = card;
  }
}
