/*
 * Holds typed references to the views of the workspaces_list_activity layout, so callers need no
 * repeated findViewById lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves each child view by id in a fixed order. It stops at the first one that is absent
 * and throws a NullPointerException naming it; otherwise it hands all references to the private
 * constructor. The resulting object never changes, and the root ConstraintLayout is exposed both
 * through getRoot and through the workspacesListRootView field.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class WorkspacesListActivityBinding implements ViewBinding {
  /**
   * The inflated root. bind passes the same object here and to workspacesListRootView, so both
   * fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final ConstraintLayout sortView;

  @NonNull
  public final ImageButton userProfile;

  @NonNull
  public final ImageButton workspaceListSearch;

  @NonNull
  public final Toolbar workspacesListActionBar;

  @NonNull
  public final ViewPager2 workspacesListPageContainer;

  /**
   * Not looked up by id: bind casts the root itself to this type, so this is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout workspacesListRootView;

  @NonNull
  public final TabLayout workspacesListTabBar;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores the references.
   */
  private WorkspacesListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modifiedTimeButton, @NonNull ConstraintLayout modifiedTimeSection,
      @NonNull TextView modifiedTimeTitle, @NonNull CardView moreBackgroundView,
      @NonNull ConstraintLayout moreContentView,
      @NonNull ConstraintLayout moreOptionsContainerView, @NonNull CardView moreOptionsView,
      @NonNull ConstraintLayout nameSection, @NonNull ImageView nameSortButton,
      @NonNull TextView nameTitle, @NonNull ConstraintLayout sortView,
      @NonNull ImageButton userProfile, @NonNull ImageButton workspaceListSearch,
      @NonNull Toolbar workspacesListActionBar, @NonNull ViewPager2 workspacesListPageContainer,
      @NonNull ConstraintLayout workspacesListRootView, @NonNull TabLayout workspacesListTabBar) {
    this.rootView = rootView;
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
    this.sortView = sortView;
    this.userProfile = userProfile;
    this.workspaceListSearch = workspaceListSearch;
    this.workspacesListActionBar = workspacesListActionBar;
    this.workspacesListPageContainer = workspacesListPageContainer;
    this.workspacesListRootView = workspacesListRootView;
    this.workspacesListTabBar = workspacesListTabBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static WorkspacesListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkspacesListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false lets the parent build the root's layout params
    // from the XML attributes, while the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.workspaces_list_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and a ConstraintLayout; a root of
   * another type that holds all the ids fails with ClassCastException at the root casts rather
   * than with the missing-view error.
   */
  @NonNull
  public static WorkspacesListActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the failed lookup's id; for example, if nameTitle is absent, the nine
    // lookups before it succeeded and id equals R.id.nameTitle.
    missingId: {
      id = R.id.modifiedTimeButton;
      // findViewById searches the root and all its descendants; the cast assumes the layout
      // declares this id on an ImageView, and otherwise a ClassCastException is thrown instead.
      ImageView modifiedTimeButton = (ImageView) rootView.findViewById(id);
      if (modifiedTimeButton == null) {
        break missingId;
      }

      id = R.id.modifiedTimeSection;
      ConstraintLayout modifiedTimeSection = (ConstraintLayout) rootView.findViewById(id);
      if (modifiedTimeSection == null) {
        break missingId;
      }

      id = R.id.modifiedTimeTitle;
      TextView modifiedTimeTitle = (TextView) rootView.findViewById(id);
      if (modifiedTimeTitle == null) {
        break missingId;
      }

      id = R.id.moreBackgroundView;
      CardView moreBackgroundView = (CardView) rootView.findViewById(id);
      if (moreBackgroundView == null) {
        break missingId;
      }

      id = R.id.moreContentView;
      ConstraintLayout moreContentView = (ConstraintLayout) rootView.findViewById(id);
      if (moreContentView == null) {
        break missingId;
      }

      id = R.id.moreOptionsContainerView;
      ConstraintLayout moreOptionsContainerView = (ConstraintLayout) rootView.findViewById(id);
      if (moreOptionsContainerView == null) {
        break missingId;
      }

      id = R.id.moreOptionsView;
      CardView moreOptionsView = (CardView) rootView.findViewById(id);
      if (moreOptionsView == null) {
        break missingId;
      }

      id = R.id.nameSection;
      ConstraintLayout nameSection = (ConstraintLayout) rootView.findViewById(id);
      if (nameSection == null) {
        break missingId;
      }

      id = R.id.nameSortButton;
      ImageView nameSortButton = (ImageView) rootView.findViewById(id);
      if (nameSortButton == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = (TextView) rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.sortView;
      ConstraintLayout sortView = (ConstraintLayout) rootView.findViewById(id);
      if (sortView == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.userProfile;
      ImageButton userProfile = (ImageButton) rootView.findViewById(id);
      if (userProfile == null) {
        break missingId;
      }

      id = R.id.workspaceListSearch;
      ImageButton workspaceListSearch = (ImageButton) rootView.findViewById(id);
      if (workspaceListSearch == null) {
        break missingId;
      }

      id = R.id.workspacesListActionBar;
      Toolbar workspacesListActionBar = (Toolbar) rootView.findViewById(id);
      if (workspacesListActionBar == null) {
        break missingId;
      }

      id = R.id.workspacesListPageContainer;
      ViewPager2 workspacesListPageContainer = (ViewPager2) rootView.findViewById(id);
      if (workspacesListPageContainer == null) {
        break missingId;
      }

      // The root was already given, so there is no lookup or null check here; id is left unchanged
      // and is overwritten by the next step.
      ConstraintLayout workspacesListRootView = (ConstraintLayout) rootView;

      id = R.id.workspacesListTabBar;
      TabLayout workspacesListTabBar = (TabLayout) rootView.findViewById(id);
      if (workspacesListTabBar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root is passed twice, as rootView
      // and as workspacesListRootView.
      return new WorkspacesListActivityBinding((ConstraintLayout) rootView, modifiedTimeButton,
          modifiedTimeSection, modifiedTimeTitle, moreBackgroundView, moreContentView,
          moreOptionsContainerView, moreOptionsView, nameSection, nameSortButton, nameTitle,
          sortView, userProfile, workspaceListSearch, workspacesListActionBar,
          workspacesListPageContainer, workspacesListRootView, workspacesListTabBar);
    }
    // getResourceName turns the integer id into its full name of the form package:type/entry,
    // which keeps the message readable; it throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals a required view that the inflated layout does not contain.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
