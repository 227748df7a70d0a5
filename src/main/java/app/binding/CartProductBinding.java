/*
 * Holds references to the views of one cart-product item so callers reach them without repeated
 * lookups. The static inflate method inflates the item layout and finds each required child by ID
 * in a fixed order. It wraps the nested tag view and its title in an h0_2 holder and passes
 * everything to the first constructor. If any lookup returns null, the resource name of the first
 * missing ID is thrown in a NullPointerException. A second constructor fills the same fields from
 * a different set of view types, so fields typed as Object must be cast to whatever type the
 * constructor that ran stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrevo.R;

import androidx.viewbinding.ViewBindings;

public final class CartProductBinding {
    /**
     * Declared as Object because the inflate path stores the root CardView here, while the second
     * constructor stores an AppBarLayout.
     */
    public final Object cardRoot;

    /**
     * Both constructors store an AppCompatButton here, which is why this field keeps its concrete
     * type.
     */
    @NonNull
    public final AppCompatButton decreaseButton;

    /**
     * Holds an AppCompatButton on the inflate path or a CoordinatorLayout from the second
     * constructor.
     */
    public final Object increaseButton;

    /**
     * Holds a LinearLayoutCompat on the inflate path or an AppCompatImageButton from the second
     * constructor.
     */
    public final Object counterLayout;

    @NonNull
    public final ConstraintLayout productLayout;

    /**
     * Holds an AppCompatImageView on the inflate path or a RecyclerView from the second
     * constructor.
     */
    public final Object productImage;

    @NonNull
    public final AppCompatTextView counterText;

    @NonNull
    public final AppCompatTextView presentationText;

    @NonNull
    public final AppCompatTextView pricesOtherText;

    /**
     * Holds an AppCompatTextView on the inflate path or a MaterialToolbar from the second
     * constructor.
     */
    public final Object regularPriceUnit;

    /**
     * Holds an AppCompatTextView on the inflate path or a TextInputEditText from the second
     * constructor.
     */
    public final Object specialPriceUnit;

    /**
     * Holds an AppCompatTextView on the inflate path or a TextInputEditText from the second
     * constructor.
     */
    public final Object titleText;

    /**
     * Holds an AppCompatTextView on the inflate path or a TextInputLayout from the second
     * constructor.
     */
    public final Object totalInCartText;

    /**
     * Holds the h0_2 built around the tag view in inflate, or a TextInputLayout from the second
     * constructor.
     */
    public final Object tagContainer;

    /**
     * Constructor used by inflate; it receives views that inflate has already found and
     * null-checked, and it stores them without checking again.
     */
    public CartProductBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton decreaseButton, @NonNull AppCompatButton increaseButton,
            @NonNull LinearLayoutCompat counterLayout, @NonNull ConstraintLayout productLayout,
            @NonNull AppCompatImageView productImage, @NonNull AppCompatTextView counterText,
            @NonNull AppCompatTextView presentationText,
            @NonNull AppCompatTextView pricesOtherText,
            @NonNull AppCompatTextView regularPriceUnit,
            @NonNull AppCompatTextView specialPriceUnit, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView totalInCartText,
            @NonNull h0_2 tagContainer) {
        this.cardRoot = rootView;
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.counterLayout = counterLayout;
        this.productLayout = productLayout;
        this.productImage = productImage;
        this.counterText = counterText;
        this.presentationText = presentationText;
        this.pricesOtherText = pricesOtherText;
        this.regularPriceUnit = regularPriceUnit;
        this.specialPriceUnit = specialPriceUnit;
        this.titleText = titleText;
        this.totalInCartText = totalInCartText;
        this.tagContainer = tagContainer;
    }

    /**
     * Passing parent to the inflater while attachToParent is false lets the inflater use the
     * parent for layout parameters while the view stays detached. The view is added to parent
     * afterwards, and only when attachToParent is true.
     */
    @NonNull
    public static CartProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cart_product_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the ID being looked up, and each step reassigns it before its lookup, so
        // the throw after the nested ifs names the first missing view. For example, if btnDecrease
        // and btnIncrease are found but cnlAddSubtractProduct is not, id still holds
        // R.id.cnlAddSubtractProduct when control falls through.
        int id = R.id.btnDecrease;
        // The result is cast straight to the expected class, so a view of a different class under
        // this ID throws ClassCastException rather than the missing-view message.
        AppCompatButton decreaseButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btnDecrease);
        if (decreaseButton != null) {
            id = R.id.btnIncrease;
            AppCompatButton increaseButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btnIncrease);
            if (increaseButton != null) {
                id = R.id.cnlAddSubtractProduct;
                LinearLayoutCompat counterLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.cnlAddSubtractProduct);
                if (counterLayout != null) {
                    id = R.id.cnlProductCart;
                    ConstraintLayout productLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cnlProductCart);
                    if (productLayout != null) {
                        id = R.id.imvProduct;
                        AppCompatImageView productImage = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.imvProduct);
                        if (productImage != null) {
                            id = R.id.tvCounter;
                            AppCompatTextView counterText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvCounter);
                            if (counterText != null) {
                                id = R.id.txvPresentation;
                                AppCompatTextView presentationText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txvPresentation);
                                if (presentationText != null) {
                                    id = R.id.txvPricesOtherSupermarketsCart;
                                    AppCompatTextView pricesOtherText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txvPricesOtherSupermarketsCart);
                                    if (pricesOtherText != null) {
                                        id = R.id.txvRegularPriceUnit;
                                        AppCompatTextView regularPriceUnit = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txvRegularPriceUnit);
                                        if (regularPriceUnit != null) {
                                            id = R.id.txvSpecialPriceUnit;
                                            AppCompatTextView specialPriceUnit = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txvSpecialPriceUnit);
                                            if (specialPriceUnit != null) {
                                                id = R.id.txvTitle;
                                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txvTitle);
                                                if (titleText != null) {
                                                    id = R.id.txvTotalProductInCart;
                                                    AppCompatTextView totalInCartText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txvTotalProductInCart);
                                                    if (totalInCartText != null) {
                                                        id = R.id.viewTag;
                                                        // viewTag is fetched as a plain View because its own
                                                        // child is looked up next, and only then is it cast.
                                                        View viewTag = ViewBindings.findChildViewById(root, R.id.viewTag);
                                                        if (viewTag != null) {
                                                            // The tag root must be a LinearLayoutCompat or this
                                                            // cast throws.
                                                            LinearLayoutCompat cardTag = (LinearLayoutCompat) viewTag;
                                                            // The search starts at viewTag rather than root, so
                                                            // the title is resolved only inside the tag subtree.
                                                            MaterialTextView txvTagTitle = (MaterialTextView) ViewBindings.findChildViewById(viewTag, R.id.txvTagTitle);
                                                            if (txvTagTitle == null) {
                                                                // The title is reported here instead of through the
                                                                // shared id variable, because that variable still
                                                                // holds R.id.viewTag and would name the wrong view.
                                                                String missingId = viewTag.getResources().getResourceName(R.id.txvTagTitle);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                            }
                                                            // The same LinearLayoutCompat is passed as both of
                                                            // the first two h0_2 arguments, followed by the
                                                            // title view.
                                                            h0_2 tagContainer = new h0_2(cardTag, cardTag, txvTagTitle);
                                                            // This is reached only when every lookup succeeded;
                                                            // the inflated root must be a CardView for this cast
                                                            // to hold.
                                                            return new CartProductBinding((CardView) root, decreaseButton, increaseButton, counterLayout, productLayout, productImage, counterText, presentationText, pricesOtherText, regularPriceUnit, specialPriceUnit, titleText, totalInCartText, tagContainer);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the integer ID into
        // its package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Alternate constructor that does no view lookup or checks. rootView goes into productLayout,
     * and most Object fields receive different view types from the ones inflate passes.
     */
    public CartProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout cardRoot, @NonNull AppCompatButton decreaseButton,
            @NonNull CoordinatorLayout increaseButton,
            @NonNull AppCompatImageButton counterLayout, @NonNull RecyclerView productImage,
            @NonNull MaterialToolbar regularPriceUnit,
            @NonNull TextInputEditText specialPriceUnit,
            @NonNull TextInputEditText titleText, @NonNull TextInputLayout totalInCartText,
            @NonNull TextInputLayout tagContainer, @NonNull AppCompatTextView counterText,
            @NonNull AppCompatTextView presentationText,
            @NonNull AppCompatTextView pricesOtherText) {
        this.productLayout = rootView;
        this.cardRoot = cardRoot;
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.counterLayout = counterLayout;
        this.productImage = productImage;
        this.regularPriceUnit = regularPriceUnit;
        this.specialPriceUnit = specialPriceUnit;
        this.titleText = titleText;
        this.totalInCartText = totalInCartText;
        this.tagContainer = tagContainer;
        this.counterText = counterText;
        this.presentationText = presentationText;
        this.pricesOtherText = pricesOtherText;
    }
}
