/*
 * Holds the full-buttons bottom sheet's views once the caller has found them. Unlike most bindings
 * here, it neither inflates nor looks anything up and does not implement ViewBinding. rootView is
 * a public field, not a getRoot method.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of bottom_sheet_general_full_buttons: title, description and the two buttons.
 */
public final class SheetBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContainedFullButtonsSheet;

  @NonNull
  public final MaterialButton btnOutlinedFullButtonsSheet;

  @NonNull
  public final MaterialTextView txvDescriptionFullButtonsSheet;

  @NonNull
  public final MaterialTextView txvTitleFullButtonsSheet;

  public SheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContainedFullButtonsSheet,
      @NonNull MaterialButton btnOutlinedFullButtonsSheet,
      @NonNull MaterialTextView txvDescriptionFullButtonsSheet,
      @NonNull MaterialTextView txvTitleFullButtonsSheet) {
    this.rootView = rootView;
    this.btnContainedFullButtonsSheet = btnContainedFullButtonsSheet;
    this.btnOutlinedFullButtonsSheet = btnOutlinedFullButtonsSheet;
    this.txvDescriptionFullButtonsSheet = txvDescriptionFullButtonsSheet;
    this.txvTitleFullButtonsSheet = txvTitleFullButtonsSheet;
  }
}
