/*
 * Holds typed references into the dashboard_table_view layout: a plain View, the inner
 * ConstraintLayout, an image button, the RecyclerView and a title. Inflation always goes through
 * bind, which resolves each child by id and either returns a fully populated instance or throws,
 * so callers never see a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * This class is responsible to provide view of table data.
 */
public final class DashboardTableViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup and no cast can fail
   * for it.
   */
  @NonNull
  public final View dashboardHorizontalScrollBar;

  @NonNull
  public final ConstraintLayout dashboardTableView;

  @NonNull
  public final ImageView tableOpenButton;

  @NonNull
  public final RecyclerView tableRecyclerView;

  @NonNull
  public final TextView tableViewTitle;

  /**
   * Only bind creates instances, after checking each of the five children for null.
   */
  private DashboardTableViewBinding(@NonNull CardView rootView,
      @NonNull View dashboardHorizontalScrollBar,
      @NonNull ConstraintLayout dashboardTableView, @NonNull ImageView tableOpenButton,
      @NonNull RecyclerView tableRecyclerView, @NonNull TextView tableViewTitle) {
    this.rootView = rootView;
    this.dashboardHorizontalScrollBar = dashboardHorizontalScrollBar;
    this.dashboardTableView = dashboardTableView;
    this.tableOpenButton = tableOpenButton;
    this.tableRecyclerView = tableRecyclerView;
    this.tableViewTitle = tableViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below does it, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTableViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.dashboardHorizontalScrollBar;
      View dashboardHorizontalScrollBar = rootView.findViewById(id);
      if (dashboardHorizontalScrollBar == null) {
        break missingId;
      }

      id = R.id.dashboardTableView;
      ConstraintLayout dashboardTableView = rootView.findViewById(id);
      if (dashboardTableView == null) {
        break missingId;
      }

      id = R.id.tableOpenButton;
      ImageView tableOpenButton = rootView.findViewById(id);
      if (tableOpenButton == null) {
        break missingId;
      }

      id = R.id.tableRecyclerView;
      // Found by id like the others; the binding only gives access to the RecyclerView and sets no
      // adapter or layout manager on it.
      RecyclerView tableRecyclerView = rootView.findViewById(id);
      if (tableRecyclerView == null) {
        break missingId;
      }

      id = R.id.tableViewTitle;
      TextView tableViewTitle = rootView.findViewById(id);
      if (tableViewTitle == null) {
        break missingId;
      }

      // Casts the root to CardView; a layout whose root is another type fails here with
      // ClassCastException.
      return new DashboardTableViewBinding((CardView) rootView, dashboardHorizontalScrollBar,
          dashboardTableView, tableOpenButton, tableRecyclerView, tableViewTitle);
    }
    // Only the first missing child is reported. If both tableOpenButton and tableViewTitle are
    // absent, id is R.id.tableOpenButton because the search breaks there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
