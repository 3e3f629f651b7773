/*
 * Gives typed access to the views of the drill_dialog_search_recycler_item layout. inflate creates
 * the view tree and passes it to bind. bind looks up each child by id and hands the results to the
 * private constructor. The resulting object holds final references that the caller reads directly.
 * Binding fails fast with an exception naming the first missing id, so an instance never carries a
 * null field.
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

/**
 * Every field is set once in the constructor and points into the single view tree that bind was
 * given; a different tree needs a new instance.
 */
public final class DrillDialogSearchRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView columnTitle;

  @NonNull
  public final View searchItemSeperator;

  @NonNull
  public final ImageView searchListIndicator;

  /**
   * Same object as rootView, because bind assigns the root itself here instead of looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout searchRecyclerItemContainer;

  @NonNull
  public final TextView tableTitle;

  private DrillDialogSearchRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView columnTitle, @NonNull View searchItemSeperator,
      @NonNull ImageView searchListIndicator, @NonNull ConstraintLayout searchRecyclerItemContainer,
      @NonNull TextView tableTitle) {
    this.rootView = rootView;
    this.columnTitle = columnTitle;
    this.searchItemSeperator = searchItemSeperator;
    this.searchListIndicator = searchListIndicator;
    this.searchRecyclerItemContainer = searchRecyclerItemContainer;
    this.tableTitle = tableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrillDialogSearchRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so a non-null parent still supplies layout params, then
   * attaches by hand only when asked; passing attachToParent true with a null parent throws at
   * addView.
   */
  @NonNull
  public static DrillDialogSearchRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drill_dialog_search_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrillDialogSearchRecyclerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.zoho.aplusdashboards.R.id.columnTitle;
      TextView columnTitle = (TextView) rootView.findViewById(id);
      if (columnTitle == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.searchItemSeperator;
      View searchItemSeperator = rootView.findViewById(id);
      if (searchItemSeperator == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.searchListIndicator;
      ImageView searchListIndicator = (ImageView) rootView.findViewById(id);
      if (searchListIndicator == null) {
        break missingId;
      }

      // The root doubles as the container, so a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than reaching the missing-view path.
      ConstraintLayout searchRecyclerItemContainer = (ConstraintLayout) rootView;

      id = com.zoho.aplusdashboards.R.id.tableTitle;
      TextView tableTitle = (TextView) rootView.findViewById(id);
      if (tableTitle == null) {
        break missingId;
      }

      return new DrillDialogSearchRecyclerItemBinding((ConstraintLayout) rootView, columnTitle,
          searchItemSeperator, searchListIndicator, searchRecyclerItemContainer, tableTitle);
    }
    // Reached only through a break, with id holding the first lookup that came back null; earlier
    // lookups succeeded and later ones were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
