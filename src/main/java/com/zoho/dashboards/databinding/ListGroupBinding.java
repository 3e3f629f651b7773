/*
 * Binds a layout whose LinearLayout root contains an ImageView, a plain View and a TextView,
 * exposing each as a final field. inflate inflates detached, adds the root to the parent only when
 * attachToParent is true, then calls bind. bind looks up the three children in field order and
 * builds the binding only when all are present, otherwise throwing with the resource name of the
 * first missing id.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupIndicator;

  /**
   * Typed only as View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View groupSeperator;

  @NonNull
  public final TextView listTitle;

  private ListGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupIndicator,
      @NonNull View groupSeperator, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.groupIndicator = groupIndicator;
    this.groupSeperator = groupSeperator;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a standalone root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    // A null parent with this flag set fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup below skips the return and lands on the throw with id set to the
    // failed id.
    missingId: {
      id = com.zoho.aplusdashboards.R.id.groupIndicator;
      ImageView groupIndicator = rootView.findViewById(id);
      if (groupIndicator == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.groupSeperator;
      View groupSeperator = rootView.findViewById(id);
      if (groupSeperator == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new ListGroupBinding((LinearLayout) rootView, groupIndicator, groupSeperator,
          listTitle);
    }
    // The resource name gives the package, type and entry of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
