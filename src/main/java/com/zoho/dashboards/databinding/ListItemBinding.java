/*
 * Binds a layout whose LinearLayout root contains a plain View, an ImageView and a TextView,
 * exposing each as a final field. Both inflate overloads end in bind after an optional manual
 * attach to the parent. bind looks up the three children in field order; the first null result
 * ends the search and becomes a NullPointerException carrying that id's resource name.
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

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View childSeperator;

  @NonNull
  public final ImageView listIndicator;

  @NonNull
  public final TextView listItemTitle;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull View childSeperator,
      @NonNull ImageView listIndicator, @NonNull TextView listItemTitle) {
    this.rootView = rootView;
    this.childSeperator = childSeperator;
    this.listIndicator = listIndicator;
    this.listItemTitle = listItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout params from a parent are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    // Needs a non-null parent when true, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters only for reporting: the first child found missing is the one named, and later
    // children are not checked.
    missingId: {
      id = com.zoho.aplusdashboards.R.id.childSeperator;
      View childSeperator = rootView.findViewById(id);
      if (childSeperator == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.listIndicator;
      ImageView listIndicator = rootView.findViewById(id);
      if (listIndicator == null) {
        break missingId;
      }

      id = R.id.listItemTitle;
      TextView listItemTitle = rootView.findViewById(id);
      if (listItemTitle == null) {
        break missingId;
      }

      // The cast requires the given view to be the LinearLayout root; another class throws
      // ClassCastException.
      return new ListItemBinding((LinearLayout) rootView, childSeperator, listIndicator,
          listItemTitle);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
