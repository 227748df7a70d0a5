/*
 * Groups the views of a form screen that has a toolbar, a text input with its layout, a card, a
 * header, a button with a title, and left and right value columns into one holder. Every field is
 * public, final and set once by the constructor, and no inflation or lookup happens here, so
 * callers must find the views before constructing it.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FormLayoutBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView buttonTitle;

    /**
     * Card view kept for direct access; it is a separate field from the two column layouts below.
     */
    @NonNull
    public final MaterialCardView cardContainer;

    @NonNull
    public final AppCompatTextView debitCardSuccessSubtitle;

    /**
     * Left column container, paired with rightCnl below.
     */
    @NonNull
    public final LinearLayoutCompat leftCnl;

    @NonNull
    public final LinearLayoutCompat rightCnl;

    /**
     * Root of this binding's views, taken from the constructor's first argument.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Editable field whose text callers read or set directly through this reference.
     */
    @NonNull
    public final TextInputEditText txtFieldDetail;

    @NonNull
    public final TextInputLayout txtFieldLayout;

    @NonNull
    public final AppCompatTextView txtHeaderPayment;

    @NonNull
    public final AppCompatTextView txtPayMedTitle;

    /**
     * Kept as a MaterialTextView, unlike the AppCompatTextView header and title fields above.
     */
    @NonNull
    public final MaterialTextView txtPayTextValue;

    @NonNull
    public final MaterialTextView txtRightValue;

    public FormLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout bottomCnlPayment,
            @NonNull AppCompatTextView buttonTitle, @NonNull AppCompatTextView debitCardSuccessSubtitle,
            @NonNull MaterialCardView cardContainer, @NonNull Guideline firstGuideLine,
            @NonNull Guideline secondGuideLine, @NonNull AppCompatImageView imgDebitCard,
            @NonNull LinearLayoutCompat leftCnl, @NonNull LinearLayoutCompat rightCnl,
            @NonNull Toolbar toolbar, @NonNull TextInputEditText txtFieldDetail,
            @NonNull TextInputLayout txtFieldLayout, @NonNull AppCompatTextView txtHeaderPayment,
            @NonNull AppCompatTextView txtPayMedTitle, @NonNull MaterialTextView txtPayTextLabel,
            @NonNull MaterialTextView txtPayTextValue, @NonNull MaterialTextView txtRightValue) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.buttonTitle = buttonTitle;
        this.debitCardSuccessSubtitle = debitCardSuccessSubtitle;
        this.cardContainer = cardContainer;
        this.leftCnl = leftCnl;
        this.rightCnl = rightCnl;
        this.toolbar = toolbar;
        this.txtFieldDetail = txtFieldDetail;
        this.txtFieldLayout = txtFieldLayout;
        this.txtHeaderPayment = txtHeaderPayment;
        this.txtPayMedTitle = txtPayMedTitle;
        this.txtPayTextValue = txtPayTextValue;
        this.txtRightValue = txtRightValue;
    }
}
