/*
 * Holds typed references to the views of the activity_table_view layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind; bind looks up every
 * required id, throws a NullPointerException naming the first one missing, and otherwise builds
 * the instance through the private constructor. The toolbar entry differs from the rest: bind
 * finds its view by id and wraps it in a ReportViewToolbarBinding, so callers reach the toolbar's
 * inner views through that nested binding.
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

/**
 * Every field is final and set once in the private constructor; callers get instances only from
 * inflate or bind.
 */
public final class ActivityTableViewBinding implements ViewBinding {
  /**
   * Layout root as passed to bind; it is the same object as tableRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed as plain View only need to exist under the root; bind checks that they are
   * present but asks for no narrower type.
   */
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
   * Not looked up by id: bind fills it with the root itself, so it matches getRoot.
   */
  @NonNull
  public final ConstraintLayout tableRootView;

  /**
   * A nested binding, not a view: it is built by ReportViewToolbarBinding.bind from the view whose
   * id is tableViewToolBar.
   */
  @NonNull
  public final ReportViewToolbarBinding tableViewToolBar;

  @NonNull
  public final ConstraintLayout tableWidthResizeHolder;

  @NonNull
  public final View widthResizeBackgroundCorners;

  @NonNull
  public final View widthResizeBackgroundRect;

  /**
   * Stores the references without checking them; bind has already rejected any null before calling
   * it.
   */
  private ActivityTableViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View heightResizeBackgroundCorners, @NonNull View heightResizeBackgroundRect,
      @NonNull View heightSeparator1, @NonNull View heightSeparator2,
      @NonNull View horizontalScrollBar, @NonNull View separator1, @NonNull View separator2,
      @NonNull ConstraintLayout tableContainerView, @NonNull RecyclerView tableFilterView,
      @NonNull ConstraintLayout tableHeightResizeHolder, @NonNull RecyclerView tableRecyclerView,
      @NonNull ConstraintLayout tableResizerView, @NonNull ConstraintLayout tableRootView,
      @NonNull ReportViewToolbarBinding tableViewToolBar,
      @NonNull ConstraintLayout tableWidthResizeHolder,
      @NonNull View widthResizeBackgroundCorners, @NonNull View widthResizeBackgroundRect) {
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
    this.tableViewToolBar = tableViewToolBar;
    this.tableWidthResizeHolder = tableWidthResizeHolder;
    this.widthResizeBackgroundCorners = widthResizeBackgroundCorners;
    this.widthResizeBackgroundRect = widthResizeBackgroundRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; a non-null parent still
    // supplies its layout params, and attaching happens just below only when requested.
    View root = inflater.inflate(R.layout.activity_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in the same checks as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityTableViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id names the view that failed; the
      // first missing id in this order is the one reported.
      id = R.id.heightResizeBackgroundCorners;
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

      // The root serves as tableRootView without a lookup; a root of another type throws
      // ClassCastException here rather than the missing-id error.
      ConstraintLayout tableRootView = (ConstraintLayout) rootView;

      id = R.id.tableViewToolBar;
      // Found as a plain View because only the nested binding below needs its contents.
      View tableViewToolBar = rootView.findViewById(id);
      if (tableViewToolBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a non-null view, and it
      // runs before the remaining lookups, so it is called even when a later id turns out to be
      // missing.
      ReportViewToolbarBinding binding_tableViewToolBar = ReportViewToolbarBinding.bind(tableViewToolBar);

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

      // Reached only when no lookup broke out of the block, so every argument, the nested toolbar
      // binding included, is non-null.
      return new ActivityTableViewBinding((ConstraintLayout) rootView, heightResizeBackgroundCorners,
          heightResizeBackgroundRect, heightSeparator1, heightSeparator2, horizontalScrollBar,
          separator1, separator2, tableContainerView, tableFilterView, tableHeightResizeHolder,
          tableRecyclerView, tableResizerView, tableRootView, binding_tableViewToolBar,
          tableWidthResizeHolder, widthResizeBackgroundCorners, widthResizeBackgroundRect);
    }
    // Turns the failing numeric id into its package:type/entry resource name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
