/*
 * Binds a small card layout to typed fields for a text label, three image views, a plain view and
 * the card root. inflate builds the layout and hands it to bind, which checks each id in order and
 * fails on the first absent one, so a binding always has every field set.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class DefaultDashboardCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dashboardnamelabel;

  /**
   * Same object as the root; bind assigns it without a lookup.
   */
  @NonNull
  public final CardView defaultdashboardcard;

  @NonNull
  public final ImageView rinfoff;

  @NonNull
  public final ImageView ringon;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View view4;

  private DefaultDashboardCellBinding(@NonNull CardView rootView,
      @NonNull TextView dashboardnamelabel, @NonNull CardView defaultdashboardcard,
      @NonNull ImageView rinfoff, @NonNull ImageView ringon, @NonNull ImageView typeIcon,
      @NonNull View view4) {
    this.rootView = rootView;
    this.dashboardnamelabel = dashboardnamelabel;
    this.defaultdashboardcard = defaultdashboardcard;
    this.rinfoff = rinfoff;
    this.ringon = ringon;
    this.typeIcon = typeIcon;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultDashboardCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultDashboardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so the returned root stays the card itself; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.default_dashboard_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultDashboardCellBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = com.zoho.aplusdashboards.R.id.dashboardnamelabel;
      TextView dashboardnamelabel = rootView.findViewById(id);
      if (dashboardnamelabel == null) {
        break missingId;
      }

      // Cast of the root itself, which throws ClassCastException if the root is not a CardView,
      // and only after dashboardnamelabel was found.
      CardView defaultdashboardcard = (CardView) rootView;

      id = com.zoho.aplusdashboards.R.id.rinfoff;
      ImageView rinfoff = rootView.findViewById(id);
      if (rinfoff == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.ringon;
      ImageView ringon = rootView.findViewById(id);
      if (ringon == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.typeIcon;
      ImageView typeIcon = rootView.findViewById(id);
      if (typeIcon == null) {
        break missingId;
      }

      // Last of five lookups, with id set first so a missing view4 is reported by its own name.
      id = com.zoho.aplusdashboards.R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      return new DefaultDashboardCellBinding((CardView) rootView, dashboardnamelabel,
          defaultdashboardcard, rinfoff, ringon, typeIcon, view4);
    }
    // Turns the failing id into its 'package:id/name' form for the message; for example, a missing
    // ringon gives a message ending in ':id/ringon'.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
