/*
 * Binds the drill_path_recycler_item_view layout, a small item with an image and a title whose
 * root also serves as the item container. inflate builds the tree and hands it to bind. bind looks
 * up the two children by id, reuses the root, and returns an object whose fields are all non-null,
 * or throws naming the missing id.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class DrillPathRecyclerItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drillPathImageView;

  /**
   * Not looked up: bind assigns the root, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout drillPathItem;

  @NonNull
  public final TextView drillPathTitle;

  private DrillPathRecyclerItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView drillPathImageView, @NonNull ConstraintLayout drillPathItem,
      @NonNull TextView drillPathTitle) {
    this.rootView = rootView;
    this.drillPathImageView = drillPathImageView;
    this.drillPathItem = drillPathItem;
    this.drillPathTitle = drillPathTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrillPathRecyclerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrillPathRecyclerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that a non-null parent still provides layout params; the item is added
    // to parent only when attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.drill_path_recycler_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrillPathRecyclerItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.zoho.aplusdashboards.R.id.drillPathImageView;
      ImageView drillPathImageView = (ImageView) rootView.findViewById(id);
      if (drillPathImageView == null) {
        break missingId;
      }

      // The root cast needs no null check, but a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout drillPathItem = (ConstraintLayout) rootView;

      id = com.zoho.aplusdashboards.R.id.drillPathTitle;
      TextView drillPathTitle = (TextView) rootView.findViewById(id);
      if (drillPathTitle == null) {
        break missingId;
      }

      return new DrillPathRecyclerItemViewBinding((ConstraintLayout) rootView, drillPathImageView,
          drillPathItem, drillPathTitle);
    }
    // id still holds the lookup that failed, either drillPathImageView or drillPathTitle, since
    // only those two are searched by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
