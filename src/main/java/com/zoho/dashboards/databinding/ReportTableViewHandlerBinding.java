/*
 * Wraps the report_table_view_handler layout in one object whose final fields hold its child
 * views, so callers look each view up once. Either inflate overload builds the tree and passes it
 * to bind, and bind can also be called on a tree inflated elsewhere. bind looks up the required
 * ids in a fixed order and builds the binding only when all of them are found. Otherwise it
 * throws, naming the first missing id. The root must be a ConstraintLayout and is exposed through
 * both getRoot and tableRootView.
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

public final class ReportTableViewHandlerBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. tableRootView holds the same object,
   * because bind casts the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View heightResizeBackgroundCorners;

  @NonNull
  public final View heightResizeBackgroundRect;

  @NonNull
  public final View heightSeparator1;

  @NonNull
  public final View heightSeparator2;

  @NonNull
  public final View horizontalScrollBar;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final ConstraintLayout tableContainerView;

  @NonNull
  public final RecyclerView tableFilterView;

  @NonNull
  public final ConstraintLayout tableHeightResizeHolder;

  @NonNull
  public final RecyclerView tableRecyclerView;

  @NonNull
  public final ConstraintLayout tableResizerView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout tableRootView;

  @NonNull
  public final ConstraintLayout tableWidthResizeHolder;

  @NonNull
  public final View widthResizeBackgroundCorners;

  @NonNull
  public final View widthResizeBackgroundRect;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a view. The arguments are stored as given.
   */
  private ReportTableViewHandlerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View heightResizeBackgroundCorners, @NonNull View heightResizeBackgroundRect,
      @NonNull View heightSeparator1, @NonNull View heightSeparator2,
      @NonNull View horizontalScrollBar, @NonNull View separator1, @NonNull View separator2,
      @NonNull ConstraintLayout tableContainerView, @NonNull RecyclerView tableFilterView,
      @NonNull ConstraintLayout tableHeightResizeHolder, @NonNull RecyclerView tableRecyclerView,
      @NonNull ConstraintLayout tableResizerView, @NonNull ConstraintLayout tableRootView,
      @NonNull ConstraintLayout tableWidthResizeHolder, @NonNull View widthResizeBackgroundCorners,
      @NonNull View widthResizeBackgroundRect) {
    this.rootView = rootView;
    this.heightResizeBackgroundCorners = heightResizeBackgroundCorners;
    this.heightResizeBackgroundRect = heightResizeBackgroundRect;
    this.heightSeparator1 = heightSeparator1;
    this.heightSeparator2 = heightSeparator2;
    this.horizontalScrollBar = horizontalScrollBar;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.tableContainerView = tableContainerView;
    this.tableFilterView = tableFilterView;
    this.tableHeightResizeHolder = tableHeightResizeHolder;
    this.tableRecyclerView = tableRecyclerView;
    this.tableResizerView = tableResizerView;
    this.tableRootView = tableRootView;
    this.tableWidthResizeHolder = tableWidthResizeHolder;
    this.widthResizeBackgroundCorners = widthResizeBackgroundCorners;
    this.widthResizeBackgroundRect = widthResizeBackgroundRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTableViewHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is attached
    // nowhere; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportTableViewHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so it returns the new root rather than the parent,
    // and the parent only supplies layout parameters. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.report_table_view_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportTableViewHandlerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a failed lookup breaks out of the labeled block, the
    // code after the block can name exactly which id was absent.
    int id;
    missingId: {
      id = R.id.heightResizeBackgroundCorners;
      // A null result means the bound tree lacks this id. Binding stops at once, and the later ids
      // are never checked.
      View heightResizeBackgroundCorners = rootView.findViewById(id);
      if (heightResizeBackgroundCorners == null) {
        break missingId;
      }

      id = R.id.heightResizeBackgroundRect;
      View heightResizeBackgroundRect = rootView.findViewById(id);
      if (heightResizeBackgroundRect == null) {
        break missingId;
      }

      id = R.id.heightSeparator1;
      View heightSeparator1 = rootView.findViewById(id);
      if (heightSeparator1 == null) {
        break missingId;
      }

      id = R.id.heightSeparator2;
      View heightSeparator2 = rootView.findViewById(id);
      if (heightSeparator2 == null) {
        break missingId;
      }

      id = R.id.horizontalScrollBar;
      View horizontalScrollBar = rootView.findViewById(id);
      if (horizontalScrollBar == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.tableContainerView;
      // The declared variable type is applied to what is found, so a view of another class under
      // this id fails with ClassCastException, not with the missing-id message.
      ConstraintLayout tableContainerView = rootView.findViewById(id);
      if (tableContainerView == null) {
        break missingId;
      }

      id = R.id.tableFilterView;
      RecyclerView tableFilterView = rootView.findViewById(id);
      if (tableFilterView == null) {
        break missingId;
      }

      id = R.id.tableHeightResizeHolder;
      ConstraintLayout tableHeightResizeHolder = rootView.findViewById(id);
      if (tableHeightResizeHolder == null) {
        break missingId;
      }

      id = R.id.tableRecyclerView;
      RecyclerView tableRecyclerView = rootView.findViewById(id);
      if (tableRecyclerView == null) {
        break missingId;
      }

      id = R.id.tableResizerView;
      ConstraintLayout tableResizerView = rootView.findViewById(id);
      if (tableResizerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If it is not a ConstraintLayout, this throws
      // ClassCastException before the remaining lookups run.
      ConstraintLayout tableRootView = (ConstraintLayout) rootView;

      id = R.id.tableWidthResizeHolder;
      ConstraintLayout tableWidthResizeHolder = rootView.findViewById(id);
      if (tableWidthResizeHolder == null) {
        break missingId;
      }

      id = R.id.widthResizeBackgroundCorners;
      View widthResizeBackgroundCorners = rootView.findViewById(id);
      if (widthResizeBackgroundCorners == null) {
        break missingId;
      }

      id = R.id.widthResizeBackgroundRect;
      View widthResizeBackgroundRect = rootView.findViewById(id);
      if (widthResizeBackgroundRect == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null. rootView is cast again for the
      // private root field.
      return new ReportTableViewHandlerBinding((ConstraintLayout) rootView,
          heightResizeBackgroundCorners, heightResizeBackgroundRect, heightSeparator1,
          heightSeparator2, horizontalScrollBar, separator1, separator2, tableContainerView,
          tableFilterView, tableHeightResizeHolder, tableRecyclerView, tableResizerView,
          tableRootView, tableWidthResizeHolder, widthResizeBackgroundCorners,
          widthResizeBackgroundRect);
    }
    // Runs only after a break, with id still holding the failed lookup. For example, if
    // tableFilterView is absent, the first eight lookups succeed and id equals
    // R.id.tableFilterView. The message then ends with a resource name of the form
    // package:id/tableFilterView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
