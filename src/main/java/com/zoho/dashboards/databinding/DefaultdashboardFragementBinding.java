/*
 * Binds a screen layout rooted in a ConstraintLayout to a list view and the views of an error
 * area: a container, an image, an inner linear layout and a title. Callers inflate or bind. bind
 * looks up all five ids in order and either builds the binding with every field non-null or throws
 * naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class DefaultdashboardFragementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five child views plus the root; unlike the card bindings, no field aliases the root, so
   * getRoot is the only way to reach it.
   */
  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final LinearLayout errorInfoContainer;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final RecyclerView recylcerView;

  private DefaultdashboardFragementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorContainer, @NonNull ImageView errorImage,
      @NonNull LinearLayout errorInfoContainer, @NonNull TextView errorTitle,
      @NonNull RecyclerView recylcerView) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorInfoContainer = errorInfoContainer;
    this.errorTitle = errorTitle;
    this.recylcerView = recylcerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultdashboardFragementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultdashboardFragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root, not the parent; attachment, which
    // needs a non-null parent, follows below.
    View root = inflater.inflate(R.layout.defaultdashboard_fragement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the card bindings, the root is not cast until the final return, so a root that is not a
   * ConstraintLayout fails with ClassCastException only after all five lookups succeed.
   */
  @NonNull
  public static DefaultdashboardFragementBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = com.zoho.aplusdashboards.R.id.errorContainer;
      ConstraintLayout errorContainer = rootView.findViewById(id);
      if (errorContainer == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.errorImage;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorInfoContainer;
      LinearLayout errorInfoContainer = rootView.findViewById(id);
      if (errorInfoContainer == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.errorTitle;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.recylcerView;
      RecyclerView recylcerView = rootView.findViewById(id);
      if (recylcerView == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded, so no field of the binding is null.
      return new DefaultdashboardFragementBinding((ConstraintLayout) rootView, errorContainer,
          errorImage, errorInfoContainer, errorTitle, recylcerView);
    }
    // For example, if only recylcerView is absent, the four earlier lookups pass, id holds its
    // value, and the message ends in ':id/recylcerView'.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
