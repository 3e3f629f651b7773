/*
 * Binds the views of one inflated card layout to typed, final fields, so callers can reach each
 * child without looking it up again. A caller either calls inflate, which inflates
 * R.layout.dashboards_card_shared_dashboard_card and passes the result to bind, or calls bind on a
 * view tree it already has. bind finds each required child by ID under the root and stops at the
 * first one that is absent, throwing with that view's resource name. If all are found, it hands
 * every view to the private constructor. The root must be a CardView, and getRoot returns it.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * Instances come only from bind, because the constructor is private. Each field is set once, and
 * since bind rejects any null lookup, none of them is null.
 */
public final class DashboardsCardSharedDashboardCardBinding implements ViewBinding {
  /**
   * Root of the inflated card, kept private and exposed through getRoot as ViewBinding requires.
   * bind casts it to CardView, so any other root type fails there.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The public fields from here to homeListTypeIcon follow the order in which bind checks them.
   * Each field except homeCardSharedDashboarddashboardListHolder holds the child whose R.id has
   * the same name as the field.
   */
  @NonNull
  public final ImageButton homeCardSharedDashboardDeleteButton;

  @NonNull
  public final ImageButton homeCardSharedDashboardExportButton;

  @NonNull
  public final ImageButton homeCardSharedDashboardcloseButton;

  @NonNull
  public final TextView homeCardSharedDashboardcontactInitial;

  @NonNull
  public final TextView homeCardSharedDashboardcreatedBy;

  @NonNull
  public final TextView homeCardSharedDashboardcreatedByValue;

  @NonNull
  public final TextView homeCardSharedDashboardcreatedOn;

  @NonNull
  public final TextView homeCardSharedDashboardcreatedOnValue;

  @NonNull
  public final ConstraintLayout homeCardSharedDashboarddashboardActionsLayout;

  /**
   * Not found by ID: bind stores the root CardView here, so this field and getRoot() return the
   * same instance.
   */
  @NonNull
  public final CardView homeCardSharedDashboarddashboardListHolder;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this ID. Code that needs
   * subclass methods must cast it.
   */
  @NonNull
  public final View homeCardSharedDashboarddefaultMarker;

  @NonNull
  public final ImageButton homeCardSharedDashboardfavouriteButton;

  @NonNull
  public final ImageView homeCardSharedDashboardfavouriteIcon;

  /**
   * Each of the three section layouts after this one is looked up on its own from the root. bind
   * therefore does not check that they are nested inside this layout.
   */
  @NonNull
  public final ConstraintLayout homeCardSharedDashboardhomeCardView;

  @NonNull
  public final ConstraintLayout homeCardSharedDashboardhomeCardViewBottomSection;

  @NonNull
  public final ConstraintLayout homeCardSharedDashboardhomeCardViewContentSection;

  @NonNull
  public final ConstraintLayout homeCardSharedDashboardhomeCardViewTitleSection;

  @NonNull
  public final ImageButton homeCardSharedDashboardinfoButton;

  @NonNull
  public final ConstraintLayout homeCardSharedDashboardinfoView;

  @NonNull
  public final TextView homeCardSharedDashboardlastAccessedLabel;

  @NonNull
  public final TextView homeCardSharedDashboardmodifiedOn;

  @NonNull
  public final TextView homeCardSharedDashboardmodifiedOnValue;

  @NonNull
  public final ImageButton homeCardSharedDashboardmoreButton;

  /**
   * preview1 and preview2 are separate LinearLayouts. The titles and report images numbered 1 and
   * 2 below are also bound independently, so bind does not check which preview each one sits in.
   */
  @NonNull
  public final LinearLayout homeCardSharedDashboardpreview1;

  @NonNull
  public final LinearLayout homeCardSharedDashboardpreview2;

  @NonNull
  public final TextView homeCardSharedDashboardpreviewTitle1;

  @NonNull
  public final TextView homeCardSharedDashboardpreviewTitle2;

  @NonNull
  public final TextView homeCardSharedDashboardrecyclerDashboardsTitle;

  @NonNull
  public final ImageView homeCardSharedDashboardreportPreview1;

  @NonNull
  public final ImageView homeCardSharedDashboardreportPreview2;

  @NonNull
  public final TextView homeCardSharedDashboardsharedBy;

  @NonNull
  public final TextView homeCardSharedDashboardsharedByValue;

  @NonNull
  public final ConstraintLayout homeCardSharedDashboardsharedDetailsContainer;

  @NonNull
  public final TextView homeCardSharedDashboardsharedEmail;

  /**
   * Like the default marker, this is typed only as View, so any view class under this ID passes
   * the lookup.
   */
  @NonNull
  public final View homeCardSharedDashboardsharedEmailSeparator;

  @NonNull
  public final ImageView homeCardSharedDashboardsharedUser;

  /**
   * This is the only field without the homeCardSharedDashboard prefix. It is the last ID bind
   * checks, so its absence is reported only when every other view is present.
   */
  @NonNull
  public final ImageView homeListTypeIcon;

  /**
   * Stores each argument without checking it, relying on bind having already rejected nulls. The
   * argument order must match the call in bind. Many parameters share a type, so swapping two of
   * the same type would still compile but would wire the wrong views.
   */
  private DashboardsCardSharedDashboardCardBinding(@NonNull CardView rootView,
      @NonNull ImageButton homeCardSharedDashboardDeleteButton,
      @NonNull ImageButton homeCardSharedDashboardExportButton,
      @NonNull ImageButton homeCardSharedDashboardcloseButton,
      @NonNull TextView homeCardSharedDashboardcontactInitial,
      @NonNull TextView homeCardSharedDashboardcreatedBy,
      @NonNull TextView homeCardSharedDashboardcreatedByValue,
      @NonNull TextView homeCardSharedDashboardcreatedOn,
      @NonNull TextView homeCardSharedDashboardcreatedOnValue,
      @NonNull ConstraintLayout homeCardSharedDashboarddashboardActionsLayout,
      @NonNull CardView homeCardSharedDashboarddashboardListHolder,
      @NonNull View homeCardSharedDashboarddefaultMarker,
      @NonNull ImageButton homeCardSharedDashboardfavouriteButton,
      @NonNull ImageView homeCardSharedDashboardfavouriteIcon,
      @NonNull ConstraintLayout homeCardSharedDashboardhomeCardView,
      @NonNull ConstraintLayout homeCardSharedDashboardhomeCardViewBottomSection,
      @NonNull ConstraintLayout homeCardSharedDashboardhomeCardViewContentSection,
      @NonNull ConstraintLayout homeCardSharedDashboardhomeCardViewTitleSection,
      @NonNull ImageButton homeCardSharedDashboardinfoButton,
      @NonNull ConstraintLayout homeCardSharedDashboardinfoView,
      @NonNull TextView homeCardSharedDashboardlastAccessedLabel,
      @NonNull TextView homeCardSharedDashboardmodifiedOn,
      @NonNull TextView homeCardSharedDashboardmodifiedOnValue,
      @NonNull ImageButton homeCardSharedDashboardmoreButton,
      @NonNull LinearLayout homeCardSharedDashboardpreview1,
      @NonNull LinearLayout homeCardSharedDashboardpreview2,
      @NonNull TextView homeCardSharedDashboardpreviewTitle1,
      @NonNull TextView homeCardSharedDashboardpreviewTitle2,
      @NonNull TextView homeCardSharedDashboardrecyclerDashboardsTitle,
      @NonNull ImageView homeCardSharedDashboardreportPreview1,
      @NonNull ImageView homeCardSharedDashboardreportPreview2,
      @NonNull TextView homeCardSharedDashboardsharedBy,
      @NonNull TextView homeCardSharedDashboardsharedByValue,
      @NonNull ConstraintLayout homeCardSharedDashboardsharedDetailsContainer,
      @NonNull TextView homeCardSharedDashboardsharedEmail,
      @NonNull View homeCardSharedDashboardsharedEmailSeparator,
      @NonNull ImageView homeCardSharedDashboardsharedUser, @NonNull ImageView homeListTypeIcon) {
    // rootView and homeCardSharedDashboarddashboardListHolder receive the same object from bind.
    this.rootView = rootView;
    this.homeCardSharedDashboardDeleteButton = homeCardSharedDashboardDeleteButton;
    this.homeCardSharedDashboardExportButton = homeCardSharedDashboardExportButton;
    this.homeCardSharedDashboardcloseButton = homeCardSharedDashboardcloseButton;
    this.homeCardSharedDashboardcontactInitial = homeCardSharedDashboardcontactInitial;
    this.homeCardSharedDashboardcreatedBy = homeCardSharedDashboardcreatedBy;
    this.homeCardSharedDashboardcreatedByValue = homeCardSharedDashboardcreatedByValue;
    this.homeCardSharedDashboardcreatedOn = homeCardSharedDashboardcreatedOn;
    this.homeCardSharedDashboardcreatedOnValue = homeCardSharedDashboardcreatedOnValue;
    this.homeCardSharedDashboarddashboardActionsLayout = homeCardSharedDashboarddashboardActionsLayout;
    this.homeCardSharedDashboarddashboardListHolder = homeCardSharedDashboarddashboardListHolder;
    this.homeCardSharedDashboarddefaultMarker = homeCardSharedDashboarddefaultMarker;
    this.homeCardSharedDashboardfavouriteButton = homeCardSharedDashboardfavouriteButton;
    this.homeCardSharedDashboardfavouriteIcon = homeCardSharedDashboardfavouriteIcon;
    this.homeCardSharedDashboardhomeCardView = homeCardSharedDashboardhomeCardView;
    this.homeCardSharedDashboardhomeCardViewBottomSection = homeCardSharedDashboardhomeCardViewBottomSection;
    this.homeCardSharedDashboardhomeCardViewContentSection = homeCardSharedDashboardhomeCardViewContentSection;
    this.homeCardSharedDashboardhomeCardViewTitleSection = homeCardSharedDashboardhomeCardViewTitleSection;
    this.homeCardSharedDashboardinfoButton = homeCardSharedDashboardinfoButton;
    this.homeCardSharedDashboardinfoView = homeCardSharedDashboardinfoView;
    this.homeCardSharedDashboardlastAccessedLabel = homeCardSharedDashboardlastAccessedLabel;
    this.homeCardSharedDashboardmodifiedOn = homeCardSharedDashboardmodifiedOn;
    this.homeCardSharedDashboardmodifiedOnValue = homeCardSharedDashboardmodifiedOnValue;
    this.homeCardSharedDashboardmoreButton = homeCardSharedDashboardmoreButton;
    this.homeCardSharedDashboardpreview1 = homeCardSharedDashboardpreview1;
    this.homeCardSharedDashboardpreview2 = homeCardSharedDashboardpreview2;
    this.homeCardSharedDashboardpreviewTitle1 = homeCardSharedDashboardpreviewTitle1;
    this.homeCardSharedDashboardpreviewTitle2 = homeCardSharedDashboardpreviewTitle2;
    this.homeCardSharedDashboardrecyclerDashboardsTitle = homeCardSharedDashboardrecyclerDashboardsTitle;
    this.homeCardSharedDashboardreportPreview1 = homeCardSharedDashboardreportPreview1;
    this.homeCardSharedDashboardreportPreview2 = homeCardSharedDashboardreportPreview2;
    this.homeCardSharedDashboardsharedBy = homeCardSharedDashboardsharedBy;
    this.homeCardSharedDashboardsharedByValue = homeCardSharedDashboardsharedByValue;
    this.homeCardSharedDashboardsharedDetailsContainer = homeCardSharedDashboardsharedDetailsContainer;
    this.homeCardSharedDashboardsharedEmail = homeCardSharedDashboardsharedEmail;
    this.homeCardSharedDashboardsharedEmailSeparator = homeCardSharedDashboardsharedEmailSeparator;
    this.homeCardSharedDashboardsharedUser = homeCardSharedDashboardsharedUser;
    this.homeListTypeIcon = homeListTypeIcon;
  }

  /**
   * Narrows ViewBinding's View return type to CardView, so callers need no cast to use
   * card-specific methods.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent the inflater has nothing to
   * build layout params from, so the root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static DashboardsCardSharedDashboardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot set to false lets the inflater build the root's layout params
   * from parent, while the adding is left to this method. When attachToParent is true, parent must
   * be non-null, because addView is called on it, and the card is appended as parent's last child.
   */
  @NonNull
  public static DashboardsCardSharedDashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboards_card_shared_dashboard_card, parent, false);
    // Attaching happens before bind runs. If a required view is missing, the exception is thrown
    // after the card has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so this method never returns null.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a CardView holding all the required IDs, including one
   * the caller inflated itself. Each lookup calls findViewById on the root, which searches the
   * root and all its descendants. When an ID repeats, the first match found is taken.
   */
  @NonNull
  public static DashboardsCardSharedDashboardCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break missingId jumps past the return to the throw below, with id still holding the ID
    // that failed. Reaching the return means every lookup succeeded.
    missingId: {
      // id is assigned before each lookup so that, on failure, it names the view just tried. For
      // example, if only homeCardSharedDashboardcloseButton is absent, the first two lookups pass
      // and the break happens with id equal to R.id.homeCardSharedDashboardcloseButton. That
      // resource name is what gets reported.
      id = R.id.homeCardSharedDashboardDeleteButton;
      // findViewById is generic, so if the view under this ID has an unrelated class, it fails
      // here with ClassCastException instead of the missing-view message.
      ImageButton homeCardSharedDashboardDeleteButton = rootView.findViewById(id);
      if (homeCardSharedDashboardDeleteButton == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardExportButton;
      ImageButton homeCardSharedDashboardExportButton = rootView.findViewById(id);
      if (homeCardSharedDashboardExportButton == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardcloseButton;
      ImageButton homeCardSharedDashboardcloseButton = rootView.findViewById(id);
      if (homeCardSharedDashboardcloseButton == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardcontactInitial;
      TextView homeCardSharedDashboardcontactInitial = rootView.findViewById(id);
      if (homeCardSharedDashboardcontactInitial == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardcreatedBy;
      TextView homeCardSharedDashboardcreatedBy = rootView.findViewById(id);
      if (homeCardSharedDashboardcreatedBy == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardcreatedByValue;
      TextView homeCardSharedDashboardcreatedByValue = rootView.findViewById(id);
      if (homeCardSharedDashboardcreatedByValue == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardcreatedOn;
      TextView homeCardSharedDashboardcreatedOn = rootView.findViewById(id);
      if (homeCardSharedDashboardcreatedOn == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardcreatedOnValue;
      TextView homeCardSharedDashboardcreatedOnValue = rootView.findViewById(id);
      if (homeCardSharedDashboardcreatedOnValue == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboarddashboardActionsLayout;
      ConstraintLayout homeCardSharedDashboarddashboardActionsLayout = rootView.findViewById(id);
      if (homeCardSharedDashboarddashboardActionsLayout == null) {
        break missingId;
      }

      // The list holder is the root card itself.
      CardView homeCardSharedDashboarddashboardListHolder = (CardView) rootView;

      // Lookups resume here after the root is cast to CardView above. If the root is not a
      // CardView, bind has already failed with ClassCastException, before this ID or any later one
      // is checked.
      id = R.id.homeCardSharedDashboarddefaultMarker;
      View homeCardSharedDashboarddefaultMarker = rootView.findViewById(id);
      if (homeCardSharedDashboarddefaultMarker == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardfavouriteButton;
      ImageButton homeCardSharedDashboardfavouriteButton = rootView.findViewById(id);
      if (homeCardSharedDashboardfavouriteButton == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardfavouriteIcon;
      ImageView homeCardSharedDashboardfavouriteIcon = rootView.findViewById(id);
      if (homeCardSharedDashboardfavouriteIcon == null) {
        break missingId;
      }

      // A layout found under the root card, not the card itself. Removing it from the XML would
      // make bind throw with this ID, even though the later sections might still be present.
      id = R.id.homeCardSharedDashboardhomeCardView;
      ConstraintLayout homeCardSharedDashboardhomeCardView = rootView.findViewById(id);
      if (homeCardSharedDashboardhomeCardView == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardhomeCardViewBottomSection;
      ConstraintLayout homeCardSharedDashboardhomeCardViewBottomSection = rootView.findViewById(id);
      if (homeCardSharedDashboardhomeCardViewBottomSection == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardhomeCardViewContentSection;
      ConstraintLayout homeCardSharedDashboardhomeCardViewContentSection = rootView.findViewById(id);
      if (homeCardSharedDashboardhomeCardViewContentSection == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardhomeCardViewTitleSection;
      ConstraintLayout homeCardSharedDashboardhomeCardViewTitleSection = rootView.findViewById(id);
      if (homeCardSharedDashboardhomeCardViewTitleSection == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardinfoButton;
      ImageButton homeCardSharedDashboardinfoButton = rootView.findViewById(id);
      if (homeCardSharedDashboardinfoButton == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardinfoView;
      ConstraintLayout homeCardSharedDashboardinfoView = rootView.findViewById(id);
      if (homeCardSharedDashboardinfoView == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardlastAccessedLabel;
      TextView homeCardSharedDashboardlastAccessedLabel = rootView.findViewById(id);
      if (homeCardSharedDashboardlastAccessedLabel == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardmodifiedOn;
      TextView homeCardSharedDashboardmodifiedOn = rootView.findViewById(id);
      if (homeCardSharedDashboardmodifiedOn == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardmodifiedOnValue;
      TextView homeCardSharedDashboardmodifiedOnValue = rootView.findViewById(id);
      if (homeCardSharedDashboardmodifiedOnValue == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardmoreButton;
      ImageButton homeCardSharedDashboardmoreButton = rootView.findViewById(id);
      if (homeCardSharedDashboardmoreButton == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardpreview1;
      LinearLayout homeCardSharedDashboardpreview1 = rootView.findViewById(id);
      if (homeCardSharedDashboardpreview1 == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardpreview2;
      LinearLayout homeCardSharedDashboardpreview2 = rootView.findViewById(id);
      if (homeCardSharedDashboardpreview2 == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardpreviewTitle1;
      TextView homeCardSharedDashboardpreviewTitle1 = rootView.findViewById(id);
      if (homeCardSharedDashboardpreviewTitle1 == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardpreviewTitle2;
      TextView homeCardSharedDashboardpreviewTitle2 = rootView.findViewById(id);
      if (homeCardSharedDashboardpreviewTitle2 == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardrecyclerDashboardsTitle;
      TextView homeCardSharedDashboardrecyclerDashboardsTitle = rootView.findViewById(id);
      if (homeCardSharedDashboardrecyclerDashboardsTitle == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardreportPreview1;
      ImageView homeCardSharedDashboardreportPreview1 = rootView.findViewById(id);
      if (homeCardSharedDashboardreportPreview1 == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardreportPreview2;
      ImageView homeCardSharedDashboardreportPreview2 = rootView.findViewById(id);
      if (homeCardSharedDashboardreportPreview2 == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardsharedBy;
      TextView homeCardSharedDashboardsharedBy = rootView.findViewById(id);
      if (homeCardSharedDashboardsharedBy == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardsharedByValue;
      TextView homeCardSharedDashboardsharedByValue = rootView.findViewById(id);
      if (homeCardSharedDashboardsharedByValue == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardsharedDetailsContainer;
      ConstraintLayout homeCardSharedDashboardsharedDetailsContainer = rootView.findViewById(id);
      if (homeCardSharedDashboardsharedDetailsContainer == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardsharedEmail;
      TextView homeCardSharedDashboardsharedEmail = rootView.findViewById(id);
      if (homeCardSharedDashboardsharedEmail == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardsharedEmailSeparator;
      View homeCardSharedDashboardsharedEmailSeparator = rootView.findViewById(id);
      if (homeCardSharedDashboardsharedEmailSeparator == null) {
        break missingId;
      }

      id = R.id.homeCardSharedDashboardsharedUser;
      ImageView homeCardSharedDashboardsharedUser = rootView.findViewById(id);
      if (homeCardSharedDashboardsharedUser == null) {
        break missingId;
      }

      // The last check. An absent view here means the binding is rejected only after the 35
      // earlier lookups have all passed.
      id = R.id.homeListTypeIcon;
      ImageView homeListTypeIcon = rootView.findViewById(id);
      if (homeListTypeIcon == null) {
        break missingId;
      }

      // Reached only after all 36 ID lookups returned a view. The root is cast again here and also
      // passed as the list holder, so both fields point at one CardView.
      return new DashboardsCardSharedDashboardCardBinding((CardView) rootView,
          homeCardSharedDashboardDeleteButton, homeCardSharedDashboardExportButton,
          homeCardSharedDashboardcloseButton, homeCardSharedDashboardcontactInitial,
          homeCardSharedDashboardcreatedBy, homeCardSharedDashboardcreatedByValue,
          homeCardSharedDashboardcreatedOn, homeCardSharedDashboardcreatedOnValue,
          homeCardSharedDashboarddashboardActionsLayout, homeCardSharedDashboarddashboardListHolder,
          homeCardSharedDashboarddefaultMarker, homeCardSharedDashboardfavouriteButton,
          homeCardSharedDashboardfavouriteIcon, homeCardSharedDashboardhomeCardView,
          homeCardSharedDashboardhomeCardViewBottomSection,
          homeCardSharedDashboardhomeCardViewContentSection,
          homeCardSharedDashboardhomeCardViewTitleSection, homeCardSharedDashboardinfoButton,
          homeCardSharedDashboardinfoView, homeCardSharedDashboardlastAccessedLabel,
          homeCardSharedDashboardmodifiedOn, homeCardSharedDashboardmodifiedOnValue,
          homeCardSharedDashboardmoreButton, homeCardSharedDashboardpreview1,
          homeCardSharedDashboardpreview2, homeCardSharedDashboardpreviewTitle1,
          homeCardSharedDashboardpreviewTitle2, homeCardSharedDashboardrecyclerDashboardsTitle,
          homeCardSharedDashboardreportPreview1, homeCardSharedDashboardreportPreview2,
          homeCardSharedDashboardsharedBy, homeCardSharedDashboardsharedByValue,
          homeCardSharedDashboardsharedDetailsContainer, homeCardSharedDashboardsharedEmail,
          homeCardSharedDashboardsharedEmailSeparator, homeCardSharedDashboardsharedUser,
          homeListTypeIcon);
    }
    // getResourceName turns the failing int ID into its full package:type/entry resource name, so
    // the message names the view instead of a number. An ID unknown to these Resources would make
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partial is returned. Callers see either a fully bound object or this
    // NullPointerException naming the first absent view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
