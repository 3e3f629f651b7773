/*
 * Binds the drill_dialog_search_recycler_time_item layout, an item holding two nested
 * RecyclerViews with their titles alongside column and table labels, an indicator image and a
 * background view. inflate builds the view tree and passes it to bind. bind resolves nine children
 * by id in field order, takes the root for the list container, and stores everything in final
 * fields through the private constructor. This class only holds references and sets no content. A
 * missing child ends binding with a NullPointerException that names its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * Instances come only from bind, so all ten public fields are guaranteed non-null once an object
 * exists.
 */
public final class DrillDialogSearchRecyclerTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchTimeColumnTitle;

  @NonNull
  public final RecyclerView searchTimeListActualValueRecycler;

  @NonNull
  public final TextView searchTimeListActualValueTitle;

  @NonNull
  public final View searchTimeListBackground;

  /**
   * Not a child view: bind sets it to the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout searchTimeListContainer;

  @NonNull
  public final ImageView searchTimeListIndicator;

  @NonNull
  public final RecyclerView searchTimeListSeasonalValueRecycler;

  @NonNull
  public final TextView searchTimeListSeasonalValueTitle;

  /**
   * Found by id inside the tree, unlike searchTimeListContainer, which is the root itself; code
   * that changes one container does not touch the other.
   */
  @NonNull
  public final ConstraintLayout searchTimeRecyclerItemContainer;

  @NonNull
  public final TextView searchTimeTableTitle;

  private DrillDialogSearchRecyclerTimeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchTimeColumnTitle,
      @NonNull RecyclerView searchTimeListActualValueRecycler,
      @NonNull TextView searchTimeListActualValueTitle, @NonNull View searchTimeListBackground,
      @NonNull ConstraintLayout searchTimeListContainer, @NonNull ImageView searchTimeListIndicator,
      @NonNull RecyclerView searchTimeListSeasonalValueRecycler,
      @NonNull TextView searchTimeListSeasonalValueTitle,
      @NonNull ConstraintLayout searchTimeRecyclerItemContainer,
      @NonNull TextView searchTimeTableTitle) {
    this.rootView = rootView;
    this.searchTimeColumnTitle = searchTimeColumnTitle;
    this.searchTimeListActualValueRecycler = searchTimeListActualValueRecycler;
    this.searchTimeListActualValueTitle = searchTimeListActualValueTitle;
    this.searchTimeListBackground = searchTimeListBackground;
    this.searchTimeListContainer = searchTimeListContainer;
    this.searchTimeListIndicator = searchTimeListIndicator;
    this.searchTimeListSeasonalValueRecycler = searchTimeListSeasonalValueRecycler;
    this.searchTimeListSeasonalValueTitle = searchTimeListSeasonalValueTitle;
    this.searchTimeRecyclerItemContainer = searchTimeRecyclerItemContainer;
    this.searchTimeTableTitle = searchTimeTableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated root gets no parent-derived layout params and
   * stays detached.
   */
  @NonNull
  public static DrillDialogSearchRecyclerTimeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrillDialogSearchRecyclerTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens separately below so that bind receives
    // the item root rather than the parent.
    View root = inflater.inflate(R.layout.drill_dialog_search_recycler_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrillDialogSearchRecyclerTimeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.zoho.aplusdashboards.R.id.searchTimeColumnTitle;
      TextView searchTimeColumnTitle = (TextView) rootView.findViewById(id);
      if (searchTimeColumnTitle == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.searchTimeListActualValueRecycler;
      // If the layout has this id on a view that is not a RecyclerView, the cast throws
      // ClassCastException instead of the missing-view exception. The same holds for every typed
      // cast in this method.
      RecyclerView searchTimeListActualValueRecycler = (RecyclerView) rootView.findViewById(id);
      if (searchTimeListActualValueRecycler == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.searchTimeListActualValueTitle;
      TextView searchTimeListActualValueTitle = (TextView) rootView.findViewById(id);
      if (searchTimeListActualValueTitle == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.searchTimeListBackground;
      View searchTimeListBackground = rootView.findViewById(id);
      if (searchTimeListBackground == null) {
        break missingId;
      }

      // Casting the root cannot return null, so it needs no id or null check, but a
      // non-ConstraintLayout root throws here.
      ConstraintLayout searchTimeListContainer = (ConstraintLayout) rootView;

      id = com.zoho.aplusdashboards.R.id.searchTimeListIndicator;
      ImageView searchTimeListIndicator = (ImageView) rootView.findViewById(id);
      if (searchTimeListIndicator == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.searchTimeListSeasonalValueRecycler;
      RecyclerView searchTimeListSeasonalValueRecycler = (RecyclerView) rootView.findViewById(id);
      if (searchTimeListSeasonalValueRecycler == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.searchTimeListSeasonalValueTitle;
      TextView searchTimeListSeasonalValueTitle = (TextView) rootView.findViewById(id);
      if (searchTimeListSeasonalValueTitle == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.searchTimeRecyclerItemContainer;
      // A second ConstraintLayout looked up by id; a null result breaks out with id still pointing
      // at this lookup.
      ConstraintLayout searchTimeRecyclerItemContainer = (ConstraintLayout) rootView.findViewById(id);
      if (searchTimeRecyclerItemContainer == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.searchTimeTableTitle;
      TextView searchTimeTableTitle = (TextView) rootView.findViewById(id);
      if (searchTimeTableTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as
      // searchTimeListContainer.
      return new DrillDialogSearchRecyclerTimeItemBinding((ConstraintLayout) rootView,
          searchTimeColumnTitle, searchTimeListActualValueRecycler, searchTimeListActualValueTitle,
          searchTimeListBackground, searchTimeListContainer, searchTimeListIndicator,
          searchTimeListSeasonalValueRecycler, searchTimeListSeasonalValueTitle,
          searchTimeRecyclerItemContainer, searchTimeTableTitle);
    }
    // id names the first failed lookup; getResourceName turns it into the package:type/name form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
