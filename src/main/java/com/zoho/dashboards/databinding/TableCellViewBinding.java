/*
 * Binds the table_cell_view layout: a ConstraintLayout cell with four border views and an
 * AppCompatTextView. bind looks up the borders and the text view by id in the order bottom, left,
 * right, text, top. It stops at the first one that is absent and throws with that view's resource
 * name. No lookup is done for tableViewRowCell; bind fills it with the root itself, so that field
 * and getRoot return the same object.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class TableCellViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final View leftBorder;

  @NonNull
  public final View rightBorder;

  /**
   * Not found by id: bind stores the root cast to ConstraintLayout here.
   */
  @NonNull
  public final ConstraintLayout tableViewRowCell;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final View topBorder;

  private TableCellViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBorder,
      @NonNull View leftBorder, @NonNull View rightBorder,
      @NonNull ConstraintLayout tableViewRowCell, @NonNull AppCompatTextView textView,
      @NonNull View topBorder) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.leftBorder = leftBorder;
    this.rightBorder = rightBorder;
    this.tableViewRowCell = tableViewRowCell;
    this.textView = textView;
    this.topBorder = topBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the cell's own root rather than the parent.
    // The parent still shapes the layout params, and addView below attaches the view when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.table_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableCellViewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // Lookups run in declaration order and the block exits at the first null. If leftBorder and
    // topBorder are both missing, the exception names leftBorder.
    missingId: {
      id = com.zoho.aplusdashboards.R.id.bottomBorder;
      View bottomBorder = rootView.findViewById(id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.leftBorder;
      View leftBorder = rootView.findViewById(id);
      if (leftBorder == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.rightBorder;
      View rightBorder = rootView.findViewById(id);
      if (rightBorder == null) {
        break missingId;
      }

      // The cast sits between lookups. If the bottom, left and right borders exist but the root is
      // not a ConstraintLayout, ClassCastException is thrown before textView and topBorder are
      // checked.
      ConstraintLayout tableViewRowCell = (ConstraintLayout) rootView;

      id = com.zoho.aplusdashboards.R.id.textView;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.topBorder;
      View topBorder = rootView.findViewById(id);
      if (topBorder == null) {
        break missingId;
      }

      return new TableCellViewBinding((ConstraintLayout) rootView, bottomBorder, leftBorder,
          rightBorder, tableViewRowCell, textView, topBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
