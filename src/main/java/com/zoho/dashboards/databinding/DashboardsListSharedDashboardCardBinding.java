/*
 * Binds one inflated card layout to typed references for its named child views, so callers reach
 * each widget through a final field instead of repeated lookups. Callers either inflate the card
 * layout through one of the two inflate methods or pass an already inflated view to bind. Both
 * paths end in bind, which resolves each required id under the root and only then calls the
 * private constructor. A missing id stops construction with an exception, so any binding that
 * exists holds a non-null reference in every field. The root must be a CardView, and one field is
 * that root itself.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * Implements ViewBinding so generic code can reach the card through getRoot; instances come only
 * from bind, since the constructor is private.
 */
public final class DashboardsListSharedDashboardCardBinding implements ViewBinding {
  /**
   * The inflated card itself; kept private and exposed through getRoot, which returns it typed as
   * CardView rather than plain View.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field below is final and set once in the constructor, so it keeps pointing at the
   * same widget for the binding's lifetime; the binding holds no other state.
   */
  @NonNull
  public final ImageButton homeListMyDashboardExportButton;

  @NonNull
  public final ImageButton homeListSharedDashboardDefaultButton;

  @NonNull
  public final ImageButton homeListSharedDashboardDeleteButton;

  @NonNull
  public final ImageButton homeListSharedDashboardcloseButton;

  @NonNull
  public final TextView homeListSharedDashboardcontactInitial;

  @NonNull
  public final TextView homeListSharedDashboardcreatedBy;

  @NonNull
  public final TextView homeListSharedDashboardcreatedByValue;

  @NonNull
  public final TextView homeListSharedDashboardcreatedOn;

  @NonNull
  public final TextView homeListSharedDashboardcreatedOnValue;

  @NonNull
  public final ConstraintLayout homeListSharedDashboarddashboardActionsLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final CardView homeListSharedDashboarddashboardListHolder;

  /**
   * Declared as plain View, so bind accepts whatever widget class the layout uses for this id;
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View homeListSharedDashboarddefaultMarker;

  @NonNull
  public final ImageButton homeListSharedDashboardfavouriteButton;

  @NonNull
  public final ImageView homeListSharedDashboardfavouriteIcon;

  @NonNull
  public final ConstraintLayout homeListSharedDashboardhomeCardView;

  @NonNull
  public final ConstraintLayout homeListSharedDashboardhomeCardViewBottomSection;

  @NonNull
  public final ConstraintLayout homeListSharedDashboardhomeCardViewTitleSection;

  @NonNull
  public final ImageButton homeListSharedDashboardinfoButton;

  @NonNull
  public final ConstraintLayout homeListSharedDashboardinfoView;

  @NonNull
  public final TextView homeListSharedDashboardlastAccessedLabel;

  @NonNull
  public final TextView homeListSharedDashboardmodifiedOn;

  @NonNull
  public final TextView homeListSharedDashboardmodifiedOnValue;

  @NonNull
  public final ImageButton homeListSharedDashboardmoreButton;

  @NonNull
  public final TextView homeListSharedDashboardrecyclerDashboardsTitle;

  @NonNull
  public final TextView homeListSharedDashboardsharedBy;

  @NonNull
  public final TextView homeListSharedDashboardsharedByValue;

  @NonNull
  public final ConstraintLayout homeListSharedDashboardsharedDetailsContainer;

  @NonNull
  public final TextView homeListSharedDashboardsharedEmail;

  /**
   * Also plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View homeListSharedDashboardsharedEmailSeparator;

  @NonNull
  public final ImageView homeListSharedDashboardsharedUser;

  @NonNull
  public final ImageView homeListTypeIcon;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the
   * order bind passes them, since several parameters share a type and a swap would still compile.
   */
  private DashboardsListSharedDashboardCardBinding(@NonNull CardView rootView,
      @NonNull ImageButton homeListMyDashboardExportButton,
      @NonNull ImageButton homeListSharedDashboardDefaultButton,
      @NonNull ImageButton homeListSharedDashboardDeleteButton,
      @NonNull ImageButton homeListSharedDashboardcloseButton,
      @NonNull TextView homeListSharedDashboardcontactInitial,
      @NonNull TextView homeListSharedDashboardcreatedBy,
      @NonNull TextView homeListSharedDashboardcreatedByValue,
      @NonNull TextView homeListSharedDashboardcreatedOn,
      @NonNull TextView homeListSharedDashboardcreatedOnValue,
      @NonNull ConstraintLayout homeListSharedDashboarddashboardActionsLayout,
      @NonNull CardView homeListSharedDashboarddashboardListHolder,
      @NonNull View homeListSharedDashboarddefaultMarker,
      @NonNull ImageButton homeListSharedDashboardfavouriteButton,
      @NonNull ImageView homeListSharedDashboardfavouriteIcon,
      @NonNull ConstraintLayout homeListSharedDashboardhomeCardView,
      @NonNull ConstraintLayout homeListSharedDashboardhomeCardViewBottomSection,
      @NonNull ConstraintLayout homeListSharedDashboardhomeCardViewTitleSection,
      @NonNull ImageButton homeListSharedDashboardinfoButton,
      @NonNull ConstraintLayout homeListSharedDashboardinfoView,
      @NonNull TextView homeListSharedDashboardlastAccessedLabel,
      @NonNull TextView homeListSharedDashboardmodifiedOn,
      @NonNull TextView homeListSharedDashboardmodifiedOnValue,
      @NonNull ImageButton homeListSharedDashboardmoreButton,
      @NonNull TextView homeListSharedDashboardrecyclerDashboardsTitle,
      @NonNull TextView homeListSharedDashboardsharedBy,
      @NonNull TextView homeListSharedDashboardsharedByValue,
      @NonNull ConstraintLayout homeListSharedDashboardsharedDetailsContainer,
      @NonNull TextView homeListSharedDashboardsharedEmail,
      @NonNull View homeListSharedDashboardsharedEmailSeparator,
      @NonNull ImageView homeListSharedDashboardsharedUser, @NonNull ImageView homeListTypeIcon) {
    // Plain field stores; no view is touched or checked here, so the non-null guarantee rests
    // entirely on bind.
    this.rootView = rootView;
    this.homeListMyDashboardExportButton = homeListMyDashboardExportButton;
    this.homeListSharedDashboardDefaultButton = homeListSharedDashboardDefaultButton;
    this.homeListSharedDashboardDeleteButton = homeListSharedDashboardDeleteButton;
    this.homeListSharedDashboardcloseButton = homeListSharedDashboardcloseButton;
    this.homeListSharedDashboardcontactInitial = homeListSharedDashboardcontactInitial;
    this.homeListSharedDashboardcreatedBy = homeListSharedDashboardcreatedBy;
    this.homeListSharedDashboardcreatedByValue = homeListSharedDashboardcreatedByValue;
    this.homeListSharedDashboardcreatedOn = homeListSharedDashboardcreatedOn;
    this.homeListSharedDashboardcreatedOnValue = homeListSharedDashboardcreatedOnValue;
    this.homeListSharedDashboarddashboardActionsLayout = homeListSharedDashboarddashboardActionsLayout;
    this.homeListSharedDashboarddashboardListHolder = homeListSharedDashboarddashboardListHolder;
    this.homeListSharedDashboarddefaultMarker = homeListSharedDashboarddefaultMarker;
    this.homeListSharedDashboardfavouriteButton = homeListSharedDashboardfavouriteButton;
    this.homeListSharedDashboardfavouriteIcon = homeListSharedDashboardfavouriteIcon;
    this.homeListSharedDashboardhomeCardView = homeListSharedDashboardhomeCardView;
    this.homeListSharedDashboardhomeCardViewBottomSection = homeListSharedDashboardhomeCardViewBottomSection;
    this.homeListSharedDashboardhomeCardViewTitleSection = homeListSharedDashboardhomeCardViewTitleSection;
    this.homeListSharedDashboardinfoButton = homeListSharedDashboardinfoButton;
    this.homeListSharedDashboardinfoView = homeListSharedDashboardinfoView;
    this.homeListSharedDashboardlastAccessedLabel = homeListSharedDashboardlastAccessedLabel;
    this.homeListSharedDashboardmodifiedOn = homeListSharedDashboardmodifiedOn;
    this.homeListSharedDashboardmodifiedOnValue = homeListSharedDashboardmodifiedOnValue;
    this.homeListSharedDashboardmoreButton = homeListSharedDashboardmoreButton;
    this.homeListSharedDashboardrecyclerDashboardsTitle = homeListSharedDashboardrecyclerDashboardsTitle;
    this.homeListSharedDashboardsharedBy = homeListSharedDashboardsharedBy;
    this.homeListSharedDashboardsharedByValue = homeListSharedDashboardsharedByValue;
    this.homeListSharedDashboardsharedDetailsContainer = homeListSharedDashboardsharedDetailsContainer;
    this.homeListSharedDashboardsharedEmail = homeListSharedDashboardsharedEmail;
    this.homeListSharedDashboardsharedEmailSeparator = homeListSharedDashboardsharedEmailSeparator;
    this.homeListSharedDashboardsharedUser = homeListSharedDashboardsharedUser;
    this.homeListTypeIcon = homeListTypeIcon;
  }

  /**
   * Returns the same CardView on every call; the narrower return type spares callers a cast from
   * View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout params written on the card's root are not
   * applied and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static DashboardsListSharedDashboardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the card layout and optionally attaches it; when attachToParent is true, parent must
   * be non-null, since addView is called on it directly.
   */
  @NonNull
  public static DashboardsListSharedDashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true: with a non-null parent the
    // inflater still builds layout params from it, and it returns the card's own root rather than
    // the parent, which bind needs to see as the CardView.
    View root = inflater.inflate(R.layout.dashboards_list_shared_dashboard_card, parent, false);
    // Attaching by hand after inflation places the card in parent while root keeps pointing at the
    // card.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id throws only after the card has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Resolves 30 ids in a fixed order with findViewById, which searches the root and its
   * descendants; the one remaining field is the root itself. Throws NullPointerException naming
   * the first absent id, and ClassCastException from a cast if a view, or the root, has an
   * unexpected class.
   */
  @NonNull
  public static DashboardsListSharedDashboardCardBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that whichever lookup fails, id names that view;
      // moving an assignment after its lookup would report the previous id instead.
      id = R.id.homeListMyDashboardExportButton;
      ImageButton homeListMyDashboardExportButton = rootView.findViewById(id);
      if (homeListMyDashboardExportButton == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardDefaultButton;
      ImageButton homeListSharedDashboardDefaultButton = rootView.findViewById(id);
      if (homeListSharedDashboardDefaultButton == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardDeleteButton;
      ImageButton homeListSharedDashboardDeleteButton = rootView.findViewById(id);
      if (homeListSharedDashboardDeleteButton == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardcloseButton;
      ImageButton homeListSharedDashboardcloseButton = rootView.findViewById(id);
      if (homeListSharedDashboardcloseButton == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardcontactInitial;
      TextView homeListSharedDashboardcontactInitial = rootView.findViewById(id);
      if (homeListSharedDashboardcontactInitial == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardcreatedBy;
      TextView homeListSharedDashboardcreatedBy = rootView.findViewById(id);
      if (homeListSharedDashboardcreatedBy == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardcreatedByValue;
      TextView homeListSharedDashboardcreatedByValue = rootView.findViewById(id);
      if (homeListSharedDashboardcreatedByValue == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardcreatedOn;
      TextView homeListSharedDashboardcreatedOn = rootView.findViewById(id);
      if (homeListSharedDashboardcreatedOn == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardcreatedOnValue;
      TextView homeListSharedDashboardcreatedOnValue = rootView.findViewById(id);
      if (homeListSharedDashboardcreatedOnValue == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboarddashboardActionsLayout;
      ConstraintLayout homeListSharedDashboarddashboardActionsLayout = rootView.findViewById(id);
      if (homeListSharedDashboarddashboardActionsLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, so id is not changed here; if the root is not a CardView this
      // throws ClassCastException, and only after the ten lookups above have succeeded.
      CardView homeListSharedDashboarddashboardListHolder = (CardView) rootView;

      id = R.id.homeListSharedDashboarddefaultMarker;
      View homeListSharedDashboarddefaultMarker = rootView.findViewById(id);
      if (homeListSharedDashboarddefaultMarker == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardfavouriteButton;
      ImageButton homeListSharedDashboardfavouriteButton = rootView.findViewById(id);
      if (homeListSharedDashboardfavouriteButton == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardfavouriteIcon;
      ImageView homeListSharedDashboardfavouriteIcon = rootView.findViewById(id);
      if (homeListSharedDashboardfavouriteIcon == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardhomeCardView;
      ConstraintLayout homeListSharedDashboardhomeCardView = rootView.findViewById(id);
      if (homeListSharedDashboardhomeCardView == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardhomeCardViewBottomSection;
      ConstraintLayout homeListSharedDashboardhomeCardViewBottomSection = rootView.findViewById(id);
      if (homeListSharedDashboardhomeCardViewBottomSection == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardhomeCardViewTitleSection;
      ConstraintLayout homeListSharedDashboardhomeCardViewTitleSection = rootView.findViewById(id);
      if (homeListSharedDashboardhomeCardViewTitleSection == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardinfoButton;
      ImageButton homeListSharedDashboardinfoButton = rootView.findViewById(id);
      if (homeListSharedDashboardinfoButton == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardinfoView;
      ConstraintLayout homeListSharedDashboardinfoView = rootView.findViewById(id);
      if (homeListSharedDashboardinfoView == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardlastAccessedLabel;
      TextView homeListSharedDashboardlastAccessedLabel = rootView.findViewById(id);
      if (homeListSharedDashboardlastAccessedLabel == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardmodifiedOn;
      TextView homeListSharedDashboardmodifiedOn = rootView.findViewById(id);
      if (homeListSharedDashboardmodifiedOn == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardmodifiedOnValue;
      TextView homeListSharedDashboardmodifiedOnValue = rootView.findViewById(id);
      if (homeListSharedDashboardmodifiedOnValue == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardmoreButton;
      ImageButton homeListSharedDashboardmoreButton = rootView.findViewById(id);
      if (homeListSharedDashboardmoreButton == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardrecyclerDashboardsTitle;
      TextView homeListSharedDashboardrecyclerDashboardsTitle = rootView.findViewById(id);
      if (homeListSharedDashboardrecyclerDashboardsTitle == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardsharedBy;
      TextView homeListSharedDashboardsharedBy = rootView.findViewById(id);
      if (homeListSharedDashboardsharedBy == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardsharedByValue;
      TextView homeListSharedDashboardsharedByValue = rootView.findViewById(id);
      if (homeListSharedDashboardsharedByValue == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardsharedDetailsContainer;
      ConstraintLayout homeListSharedDashboardsharedDetailsContainer = rootView.findViewById(id);
      if (homeListSharedDashboardsharedDetailsContainer == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardsharedEmail;
      TextView homeListSharedDashboardsharedEmail = rootView.findViewById(id);
      if (homeListSharedDashboardsharedEmail == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardsharedEmailSeparator;
      View homeListSharedDashboardsharedEmailSeparator = rootView.findViewById(id);
      if (homeListSharedDashboardsharedEmailSeparator == null) {
        break missingId;
      }

      id = R.id.homeListSharedDashboardsharedUser;
      ImageView homeListSharedDashboardsharedUser = rootView.findViewById(id);
      if (homeListSharedDashboardsharedUser == null) {
        break missingId;
      }

      // Last lookup: a layout lacking only this view passes all 29 earlier lookups and still fails
      // here, with id naming homeListTypeIcon.
      id = R.id.homeListTypeIcon;
      ImageView homeListTypeIcon = rootView.findViewById(id);
      if (homeListTypeIcon == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned non-null, so every field of the new binding is
      // non-null; the arguments follow the constructor's parameter order exactly.
      return new DashboardsListSharedDashboardCardBinding((CardView) rootView,
          homeListMyDashboardExportButton, homeListSharedDashboardDefaultButton,
          homeListSharedDashboardDeleteButton, homeListSharedDashboardcloseButton,
          homeListSharedDashboardcontactInitial, homeListSharedDashboardcreatedBy,
          homeListSharedDashboardcreatedByValue, homeListSharedDashboardcreatedOn,
          homeListSharedDashboardcreatedOnValue, homeListSharedDashboarddashboardActionsLayout,
          homeListSharedDashboarddashboardListHolder, homeListSharedDashboarddefaultMarker,
          homeListSharedDashboardfavouriteButton, homeListSharedDashboardfavouriteIcon,
          homeListSharedDashboardhomeCardView, homeListSharedDashboardhomeCardViewBottomSection,
          homeListSharedDashboardhomeCardViewTitleSection, homeListSharedDashboardinfoButton,
          homeListSharedDashboardinfoView, homeListSharedDashboardlastAccessedLabel,
          homeListSharedDashboardmodifiedOn, homeListSharedDashboardmodifiedOnValue,
          homeListSharedDashboardmoreButton, homeListSharedDashboardrecyclerDashboardsTitle,
          homeListSharedDashboardsharedBy, homeListSharedDashboardsharedByValue,
          homeListSharedDashboardsharedDetailsContainer, homeListSharedDashboardsharedEmail,
          homeListSharedDashboardsharedEmailSeparator, homeListSharedDashboardsharedUser,
          homeListTypeIcon);
    }
    // Converts the numeric id into its full resource name; for example, a missing favourite button
    // yields a name ending in ':id/homeListSharedDashboardfavouriteButton'. getResourceName throws
    // Resources.NotFoundException if the id is not found in the root's resources.
    String missingId2 = rootView.getResources().getResourceName(id);
    // Signals the absent view as NullPointerException whose message is the fixed prefix plus that
    // name, e.g. 'Missing required view with ID: <package>:id/homeListTypeIcon'.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
