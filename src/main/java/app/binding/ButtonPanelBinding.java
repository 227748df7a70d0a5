/*
 * Inflates a no-coverage panel layout and keeps typed references to its root, its two buttons and
 * its title text. inflate looks each view up by id with findViewById and passes them to the
 * constructor, which keeps four of the six views plus a variant number. getRoot returns the
 * inflated root so a caller can add it to a container.
 */
package app.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.velrevo.R;

public final class ButtonPanelBinding {
  // Layout variant this binding was created for.
  public final int type;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final AppCompatTextView label;

  /**
   * The variant is stored as given, and both branches below assign the same views, so it does not
   * change any field. The image passed as subtitle and the caption are not kept, and label holds
   * the view passed as title.
   */
  public ButtonPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull AppCompatImageView subtitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView caption, int type) {
    this.type = type;
    if (type != 1) {
      this.rootView = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.label = title;
      return;
    }
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.label = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The no-coverage screen's panel (layout activity_not_coverage_go_other_store). */
  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams from the root element's layout
    // attributes. The returned root is not attached anywhere, so the caller must add it to a
    // container.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_not_coverage_go_other_store, null, false);
    // These lookups are not checked, so an id absent from the layout leaves null in the matching
    // field. The final 0 marks this panel as variant 0, and txvPanelTitle ends up as label.
    return new ButtonPanelBinding(root, root.findViewById(R.id.btnPanelPrimary), root.findViewById(R.id.btnPanelSecondary),
        root.findViewById(R.id.imvPanelImage), root.findViewById(R.id.txvPanelTitle), root.findViewById(R.id.txvPanelCaption), 0);
  }
}
