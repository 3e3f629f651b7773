/*
 * Binds the drill_down_dialog layout, whose single tree holds several groups of views. A drill-by
 * group has an expandable list, a progress bar, a search button and a title. A drill-to group has
 * its titles and a sub-container, and an error group has an image, a title and a refresh label.
 * There are also a no-results image and title, and a search group with a back button, a SearchView
 * and a results RecyclerView. inflate creates the tree, and bind resolves 24 children by id in
 * field order plus the root, passing all 25 views to the private constructor. Nothing here sets
 * visibility or content, and any missing id aborts binding with an exception naming it.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * All 25 public fields are final and assigned once, so an instance cannot be pointed at another
 * tree; inflating again means creating a new binding.
 */
public final class DrillDownDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drillDialogCloseButton;

  /**
   * Found by id inside the root, so it is a separate view from primaryDrillDialogContainer, which
   * is the root itself.
   */
  @NonNull
  public final ConstraintLayout drillDialogContainer;

  @NonNull
  public final View drillDialogHeaderSeparator;

  @NonNull
  public final View drillDialogSearchHeaderSeparator;

  @NonNull
  public final ConstraintLayout drillDownByContainer;

  /**
   * Typed as the platform ExpandableListView, so any adapter set on it must be an
   * ExpandableListAdapter, not a plain ListAdapter.
   */
  @NonNull
  public final ExpandableListView drillDownByListView;

  @NonNull
  public final ProgressBar drillDownByProgressbar;

  @NonNull
  public final ImageView drillDownBySearchButton;

  @NonNull
  public final TextView drillDownByTitle;

  @NonNull
  public final TextView drillDownToClrTitle;

  @NonNull
  public final ConstraintLayout drillDownToContainer;

  @NonNull
  public final TextView drillDownToTitle;

  @NonNull
  public final TextView drillDownToXTitle;

  @NonNull
  public final ConstraintLayout drillErrorContainer;

  @NonNull
  public final ImageView drillErrorImage;

  @NonNull
  public final TextView drillErrorRefresh;

  @NonNull
  public final TextView drillErrorTitle;

  @NonNull
  public final View drillTownToSubContainer;

  @NonNull
  public final ImageView noResultsImage;

  @NonNull
  public final TextView noResultsTitle;

  /**
   * Set from the root in bind, so it is the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout primaryDrillDialogContainer;

  @NonNull
  public final ConstraintLayout seacrhDrillDialogContainer;

  @NonNull
  public final ImageView searchBackButton;

  /**
   * A platform android.widget.SearchView, not an EditText, so text is read and set through its
   * query methods such as getQuery and setQuery.
   */
  @NonNull
  public final SearchView searchEditText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Private so that the only way in is bind, which has already checked every argument for null
   * before calling here.
   */
  private DrillDownDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView drillDialogCloseButton,
      @NonNull ConstraintLayout drillDialogContainer,
      @NonNull View drillDialogHeaderSeparator,
      @NonNull View drillDialogSearchHeaderSeparator,
      @NonNull ConstraintLayout drillDownByContainer,
      @NonNull ExpandableListView drillDownByListView,
      @NonNull ProgressBar drillDownByProgressbar,
      @NonNull ImageView drillDownBySearchButton, @NonNull TextView drillDownByTitle,
      @NonNull TextView drillDownToClrTitle,
      @NonNull ConstraintLayout drillDownToContainer, @NonNull TextView drillDownToTitle,
      @NonNull TextView drillDownToXTitle,
      @NonNull ConstraintLayout drillErrorContainer, @NonNull ImageView drillErrorImage,
      @NonNull TextView drillErrorRefresh, @NonNull TextView drillErrorTitle,
      @NonNull View drillTownToSubContainer, @NonNull ImageView noResultsImage,
      @NonNull TextView noResultsTitle,
      @NonNull ConstraintLayout primaryDrillDialogContainer,
      @NonNull ConstraintLayout seacrhDrillDialogContainer,
      @NonNull ImageView searchBackButton, @NonNull SearchView searchEditText,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.drillDialogCloseButton = drillDialogCloseButton;
    this.drillDialogContainer = drillDialogContainer;
    this.drillDialogHeaderSeparator = drillDialogHeaderSeparator;
    this.drillDialogSearchHeaderSeparator = drillDialogSearchHeaderSeparator;
    this.drillDownByContainer = drillDownByContainer;
    this.drillDownByListView = drillDownByListView;
    this.drillDownByProgressbar = drillDownByProgressbar;
    this.drillDownBySearchButton = drillDownBySearchButton;
    this.drillDownByTitle = drillDownByTitle;
    this.drillDownToClrTitle = drillDownToClrTitle;
    this.drillDownToContainer = drillDownToContainer;
    this.drillDownToTitle = drillDownToTitle;
    this.drillDownToXTitle = drillDownToXTitle;
    this.drillErrorContainer = drillErrorContainer;
    this.drillErrorImage = drillErrorImage;
    this.drillErrorRefresh = drillErrorRefresh;
    this.drillErrorTitle = drillErrorTitle;
    this.drillTownToSubContainer = drillTownToSubContainer;
    this.noResultsImage = noResultsImage;
    this.noResultsTitle = noResultsTitle;
    this.primaryDrillDialogContainer = primaryDrillDialogContainer;
    this.seacrhDrillDialogContainer = seacrhDrillDialogContainer;
    this.searchBackButton = searchBackButton;
    this.searchEditText = searchEditText;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrillDownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached dialog view: no parent, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrillDownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind always receives the dialog root; attachToParent
    // true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.drill_down_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrillDownDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field-declaration order, so when several ids are missing only the first one
      // in this order is reported.
      id = R.id.drillDialogCloseButton;
      ImageView drillDialogCloseButton = (ImageView) rootView.findViewById(id);
      if (drillDialogCloseButton == null) {
        break missingId;
      }

      id = R.id.drillDialogContainer;
      ConstraintLayout drillDialogContainer = (ConstraintLayout) rootView.findViewById(id);
      if (drillDialogContainer == null) {
        break missingId;
      }

      id = R.id.drillDialogHeaderSeparator;
      View drillDialogHeaderSeparator = rootView.findViewById(id);
      if (drillDialogHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.drillDialogSearchHeaderSeparator;
      View drillDialogSearchHeaderSeparator = rootView.findViewById(id);
      if (drillDialogSearchHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.drillDownByContainer;
      ConstraintLayout drillDownByContainer = (ConstraintLayout) rootView.findViewById(id);
      if (drillDownByContainer == null) {
        break missingId;
      }

      id = R.id.drillDownByListView;
      // A view with this id of another type throws ClassCastException here rather than the
      // missing-view exception; the same applies to each typed cast below.
      ExpandableListView drillDownByListView = (ExpandableListView) rootView.findViewById(id);
      if (drillDownByListView == null) {
        break missingId;
      }

      id = R.id.drillDownByProgressbar;
      ProgressBar drillDownByProgressbar = (ProgressBar) rootView.findViewById(id);
      if (drillDownByProgressbar == null) {
        break missingId;
      }

      id = R.id.drillDownBySearchButton;
      ImageView drillDownBySearchButton = (ImageView) rootView.findViewById(id);
      if (drillDownBySearchButton == null) {
        break missingId;
      }

      id = R.id.drillDownByTitle;
      TextView drillDownByTitle = (TextView) rootView.findViewById(id);
      if (drillDownByTitle == null) {
        break missingId;
      }

      id = R.id.drillDownToClrTitle;
      TextView drillDownToClrTitle = (TextView) rootView.findViewById(id);
      if (drillDownToClrTitle == null) {
        break missingId;
      }

      id = R.id.drillDownToContainer;
      ConstraintLayout drillDownToContainer = (ConstraintLayout) rootView.findViewById(id);
      if (drillDownToContainer == null) {
        break missingId;
      }

      id = R.id.drillDownToTitle;
      TextView drillDownToTitle = (TextView) rootView.findViewById(id);
      if (drillDownToTitle == null) {
        break missingId;
      }

      id = R.id.drillDownToXTitle;
      TextView drillDownToXTitle = (TextView) rootView.findViewById(id);
      if (drillDownToXTitle == null) {
        break missingId;
      }

      id = R.id.drillErrorContainer;
      ConstraintLayout drillErrorContainer = (ConstraintLayout) rootView.findViewById(id);
      if (drillErrorContainer == null) {
        break missingId;
      }

      id = R.id.drillErrorImage;
      ImageView drillErrorImage = (ImageView) rootView.findViewById(id);
      if (drillErrorImage == null) {
        break missingId;
      }

      id = R.id.drillErrorRefresh;
      TextView drillErrorRefresh = (TextView) rootView.findViewById(id);
      if (drillErrorRefresh == null) {
        break missingId;
      }

      id = R.id.drillErrorTitle;
      TextView drillErrorTitle = (TextView) rootView.findViewById(id);
      if (drillErrorTitle == null) {
        break missingId;
      }

      id = R.id.drillTownToSubContainer;
      View drillTownToSubContainer = rootView.findViewById(id);
      if (drillTownToSubContainer == null) {
        break missingId;
      }

      id = R.id.noResultsImage;
      ImageView noResultsImage = (ImageView) rootView.findViewById(id);
      if (noResultsImage == null) {
        break missingId;
      }

      id = R.id.noResultsTitle;
      TextView noResultsTitle = (TextView) rootView.findViewById(id);
      if (noResultsTitle == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      ConstraintLayout primaryDrillDialogContainer = (ConstraintLayout) rootView;

      id = R.id.seacrhDrillDialogContainer;
      ConstraintLayout seacrhDrillDialogContainer = (ConstraintLayout) rootView.findViewById(id);
      if (seacrhDrillDialogContainer == null) {
        break missingId;
      }

      id = R.id.searchBackButton;
      ImageView searchBackButton = (ImageView) rootView.findViewById(id);
      if (searchBackButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      // The cast succeeds only if the layout declares exactly this platform SearchView class or a
      // subclass of it; any other search widget fails the cast.
      SearchView searchEditText = (SearchView) rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned views, which is what lets every constructor
      // parameter be marked non-null.
      return new DrillDownDialogBinding((ConstraintLayout) rootView, drillDialogCloseButton,
          drillDialogContainer, drillDialogHeaderSeparator, drillDialogSearchHeaderSeparator,
          drillDownByContainer, drillDownByListView, drillDownByProgressbar, drillDownBySearchButton,
          drillDownByTitle, drillDownToClrTitle, drillDownToContainer, drillDownToTitle,
          drillDownToXTitle, drillErrorContainer, drillErrorImage, drillErrorRefresh,
          drillErrorTitle, drillTownToSubContainer, noResultsImage, noResultsTitle,
          primaryDrillDialogContainer, seacrhDrillDialogContainer, searchBackButton, searchEditText,
          searchRecyclerView);
    }
    // Throwing instead of returning null keeps the @NonNull contract of bind; id still holds the
    // lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
