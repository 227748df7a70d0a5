/*
 * Holds a ConstraintLayout root with a TextInputLayout, a TextInputEditText and a title text view.
 * The constructor stores all four as given, and callers reach the entered text through input.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView title;

  public TextInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.title = title;
  }
}
