/*
 * Inflates a help-center options layout and confirms that its list and title views exist before
 * returning a binding. Both inflate overloads end in bind, which looks views up in a fixed order
 * and throws on the first one missing. Only the root and the RecyclerView are exposed, and getRoot
 * serves the ViewBinding interface.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrevo.R;

public final class ListContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvOptionsHelp;

  /**
   * bind checks that the title view exists, but this constructor does not store it.
   */
  public ListContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvOptionsHelp, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.rcvOptionsHelp = rcvOptionsHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself rather than the parent.
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_options_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContainerBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed lookup it names the missing view. If
    // rcvOptionsHelp is found and txvTitle is not, id holds R.id.txvTitle, and the message ends
    // with that id's full resource name.
    int id = R.id.rcvOptionsHelp;
    RecyclerView rcvOptionsHelp = ViewBindings.findChildViewById(rootView, id);
    if (rcvOptionsHelp != null) {
      id = R.id.txvTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        return new ListContainerBinding((ConstraintLayout) rootView, rcvOptionsHelp, title);
      }
    }
    // getResourceName returns the name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
