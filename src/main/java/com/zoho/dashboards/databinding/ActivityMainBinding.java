/*
 * Holds typed, final references to the main layout's root and 25 of its views. These include a tab
 * bar, a pager, a toolbar, a search view and several card and constraint containers. Both inflate
 * methods create the layout and delegate to bind. bind takes the root for one field and fills the
 * other 24 by id lookups in a fixed sequence. It then calls the private constructor. If a lookup
 * returns null, bind stops and throws with that view's resource name, so a binding object is never
 * half-filled.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zoho.dashboards.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object that it stores in homeRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the capital T of its id. Its id is read from the other package's fully
   * qualified R class, not from the imported R.
   */
  @NonNull
  public final TabLayout TabBar;

  /**
   * Filled from the snake_case id cancel_selection. The field name is that id in camelCase, and
   * searchCancelButton follows the same pattern from search_cancel_button.
   */
  @NonNull
  public final TextView cancelSelection;

  @NonNull
  public final TextView dashboardListViewTitle;

  @NonNull
  public final ImageView deleteAll;

  @NonNull
  public final Toolbar homeActionBar;

  /**
   * Not looked up by id. It is the root view itself, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout homeRootView;

  @NonNull
  public final ImageView homeSearch;

  /**
   * This is the framework android.widget.SearchView, not the AppCompat one. Code using this field
   * must rely on the framework class's API.
   */
  @NonNull
  public final SearchView homeSearchView;

  @NonNull
  public final ImageView listGrid;

  @NonNull
  public final ImageView modifiedTimeButton;

  @NonNull
  public final ConstraintLayout modifiedTimeSection;

  @NonNull
  public final TextView modifiedTimeTitle;

  @NonNull
  public final CardView moreBackgroundView;

  @NonNull
  public final ConstraintLayout moreContentView;

  @NonNull
  public final ConstraintLayout moreOptionsContainerView;

  @NonNull
  public final CardView moreOptionsView;

  @NonNull
  public final ConstraintLayout nameSection;

  @NonNull
  public final ImageView nameSortButton;

  @NonNull
  public final TextView nameTitle;

  /**
   * A ViewPager2 whose id, like those of TabBar and userProfile, comes from the fully qualified R
   * class of the other package.
   */
  @NonNull
  public final ViewPager2 pageContainer;

  @NonNull
  public final Button searchCancelButton;

  @NonNull
  public final CardView shadowView;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final ConstraintLayout sortView;

  @NonNull
  public final ImageView userProfile;

  /**
   * Parameters follow the field order, and bind is the only caller. Several parameters share a
   * type, such as ImageView, ConstraintLayout, CardView and TextView. Reordering either this list
   * or the call in bind would still compile but would attach views to the wrong fields.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout TabBar,
      @NonNull TextView cancelSelection, @NonNull TextView dashboardListViewTitle,
      @NonNull ImageView deleteAll, @NonNull Toolbar homeActionBar,
      @NonNull ConstraintLayout homeRootView, @NonNull ImageView homeSearch,
      @NonNull SearchView homeSearchView, @NonNull ImageView listGrid,
      @NonNull ImageView modifiedTimeButton, @NonNull ConstraintLayout modifiedTimeSection,
      @NonNull TextView modifiedTimeTitle, @NonNull CardView moreBackgroundView,
      @NonNull ConstraintLayout moreContentView, @NonNull ConstraintLayout moreOptionsContainerView,
      @NonNull CardView moreOptionsView, @NonNull ConstraintLayout nameSection,
      @NonNull ImageView nameSortButton, @NonNull TextView nameTitle,
      @NonNull ViewPager2 pageContainer, @NonNull Button searchCancelButton,
      @NonNull CardView shadowView, @NonNull ImageView sortIcon, @NonNull ConstraintLayout sortView,
      @NonNull ImageView userProfile) {
    this.rootView = rootView;
    this.TabBar = TabBar;
    this.cancelSelection = cancelSelection;
    this.dashboardListViewTitle = dashboardListViewTitle;
    this.deleteAll = deleteAll;
    this.homeActionBar = homeActionBar;
    this.homeRootView = homeRootView;
    this.homeSearch = homeSearch;
    this.homeSearchView = homeSearchView;
    this.listGrid = listGrid;
    this.modifiedTimeButton = modifiedTimeButton;
    this.modifiedTimeSection = modifiedTimeSection;
    this.modifiedTimeTitle = modifiedTimeTitle;
    this.moreBackgroundView = moreBackgroundView;
    this.moreContentView = moreContentView;
    this.moreOptionsContainerView = moreOptionsContainerView;
    this.moreOptionsView = moreOptionsView;
    this.nameSection = nameSection;
    this.nameSortButton = nameSortButton;
    this.nameTitle = nameTitle;
    this.pageContainer = pageContainer;
    this.searchCancelButton = searchCancelButton;
    this.shadowView = shadowView;
    this.sortIcon = sortIcon;
    this.sortView = sortView;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's top view. With true,
    // LayoutInflater would return the parent, and the cast in bind would then apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks to the throw below while id still holds the failing id.
    // Only the first missing view in this sequence is ever reported.
    missingId: {
      // The ids used here mix the imported R with a fully qualified R from another package. Each
      // lookup succeeds only if a view in this layout carries that exact int.
      id = com.zoho.aplusdashboards.R.id.TabBar;
      TabLayout TabBar = rootView.findViewById(id);
      if (TabBar == null) {
        break missingId;
      }

      id = R.id.cancel_selection;
      TextView cancelSelection = rootView.findViewById(id);
      if (cancelSelection == null) {
        break missingId;
      }

      id = R.id.dashboardListViewTitle;
      TextView dashboardListViewTitle = rootView.findViewById(id);
      if (dashboardListViewTitle == null) {
        break missingId;
      }

      id = R.id.deleteAll;
      ImageView deleteAll = rootView.findViewById(id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.homeActionBar;
      Toolbar homeActionBar = rootView.findViewById(id);
      if (homeActionBar == null) {
        break missingId;
      }

      // This unchecked cast of the root throws ClassCastException if the root is not a
      // ConstraintLayout. The same cast is repeated in the constructor call below.
      ConstraintLayout homeRootView = (ConstraintLayout) rootView;

      id = R.id.homeSearch;
      ImageView homeSearch = rootView.findViewById(id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.homeSearchView;
      SearchView homeSearchView = rootView.findViewById(id);
      if (homeSearchView == null) {
        break missingId;
      }

      id = R.id.listGrid;
      ImageView listGrid = rootView.findViewById(id);
      if (listGrid == null) {
        break missingId;
      }

      id = R.id.modifiedTimeButton;
      ImageView modifiedTimeButton = rootView.findViewById(id);
      if (modifiedTimeButton == null) {
        break missingId;
      }

      id = R.id.modifiedTimeSection;
      ConstraintLayout modifiedTimeSection = rootView.findViewById(id);
      if (modifiedTimeSection == null) {
        break missingId;
      }

      id = R.id.modifiedTimeTitle;
      TextView modifiedTimeTitle = rootView.findViewById(id);
      if (modifiedTimeTitle == null) {
        break missingId;
      }

      id = R.id.moreBackgroundView;
      CardView moreBackgroundView = rootView.findViewById(id);
      if (moreBackgroundView == null) {
        break missingId;
      }

      id = R.id.moreContentView;
      ConstraintLayout moreContentView = rootView.findViewById(id);
      if (moreContentView == null) {
        break missingId;
      }

      id = R.id.moreOptionsContainerView;
      ConstraintLayout moreOptionsContainerView = rootView.findViewById(id);
      if (moreOptionsContainerView == null) {
        break missingId;
      }

      id = R.id.moreOptionsView;
      CardView moreOptionsView = rootView.findViewById(id);
      if (moreOptionsView == null) {
        break missingId;
      }

      id = R.id.nameSection;
      ConstraintLayout nameSection = rootView.findViewById(id);
      if (nameSection == null) {
        break missingId;
      }

      id = R.id.nameSortButton;
      ImageView nameSortButton = rootView.findViewById(id);
      if (nameSortButton == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.pageContainer;
      ViewPager2 pageContainer = rootView.findViewById(id);
      if (pageContainer == null) {
        break missingId;
      }

      // The id is snake_case, and the result is held as a plain android.widget.Button.
      id = R.id.search_cancel_button;
      Button searchCancelButton = rootView.findViewById(id);
      if (searchCancelButton == null) {
        break missingId;
      }

      id = R.id.shadowView;
      CardView shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.sortIcon;
      ImageView sortIcon = rootView.findViewById(id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sortView;
      ConstraintLayout sortView = rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.userProfile;
      ImageView userProfile = rootView.findViewById(id);
      if (userProfile == null) {
        break missingId;
      }

      // This is reached only after all 24 lookups succeed, so every field of the new binding is
      // non-null.
      return new ActivityMainBinding((ConstraintLayout) rootView, TabBar, cancelSelection,
          dashboardListViewTitle, deleteAll, homeActionBar, homeRootView, homeSearch, homeSearchView,
          listGrid, modifiedTimeButton, modifiedTimeSection, modifiedTimeTitle, moreBackgroundView,
          moreContentView, moreOptionsContainerView, moreOptionsView, nameSection, nameSortButton,
          nameTitle, pageContainer, searchCancelButton, shadowView, sortIcon, sortView, userProfile);
    }
    // Converts the failing id to "package:type/entry". For example, if the sortView lookup fails,
    // the message ends in ":id/sortView".
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a missing view, so callers checking for an incomplete layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
