/*
 * Holds the table_row layout: a ConstraintLayout root with a RecyclerView whose id is
 * rowRecyclerView. The inflate overloads build the view tree and hand its root to bind. bind finds
 * the RecyclerView and returns the holder, or throws with the missing id's resource name.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class TableRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rowRecyclerView;

  private TableRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rowRecyclerView) {
    this.rootView = rootView;
    this.rowRecyclerView = rowRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot is false so the row's own root is
    // returned, and attaching, which needs a non-null parent, is done separately.
    View root = inflater.inflate(R.layout.table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = com.zoho.aplusdashboards.R.id.rowRecyclerView;
      RecyclerView rowRecyclerView = rootView.findViewById(id);
      if (rowRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after the RecyclerView is found. A root of another type fails with
      // ClassCastException, not with the missing-view exception.
      return new TableRowBinding((ConstraintLayout) rootView, rowRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
