/*
 * Holds direct references to the views of the recycler_card_view layout, whose root is a CardView.
 * Both inflate overloads inflate that layout and hand the root to bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up every required child by id in a fixed order,
 * stops at the first one absent and throws with its resource name; otherwise it builds the binding
 * through the private constructor. The root is stored twice, as rootView for getRoot and as
 * dashboardListHolder, so both fields refer to the same CardView.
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

public final class RecyclerCardViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the same bound view as dashboardListHolder, so the two are one
   * object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView contactInitial;

  @NonNull
  public final TextView createdBy;

  @NonNull
  public final TextView createdByValue;

  @NonNull
  public final TextView createdOn;

  @NonNull
  public final TextView createdOnValue;

  @NonNull
  public final ConstraintLayout dashboardActionsLayout;

  /**
   * Not found by id: bind assigns the bound root itself here, so this field and getRoot return the
   * same CardView, and no lookup can fail for it.
   */
  @NonNull
  public final CardView dashboardListHolder;

  @NonNull
  public final ImageButton defaultButton;

  /**
   * Typed as plain View, so bind accepts a view of any class at this id; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View defaultMarker;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton favouriteButton;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final ConstraintLayout homeCardView;

  @NonNull
  public final ConstraintLayout homeCardViewBottomSection;

  @NonNull
  public final ConstraintLayout homeCardViewContentSection;

  @NonNull
  public final ConstraintLayout homeCardViewTitleSection;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final TextView lastAccessedLabel;

  @NonNull
  public final TextView modifiedOn;

  @NonNull
  public final TextView modifiedOnValue;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final LinearLayout preview1;

  @NonNull
  public final LinearLayout preview2;

  @NonNull
  public final TextView previewTitle1;

  @NonNull
  public final TextView previewTitle2;

  @NonNull
  public final TextView recyclerDashboardsTitle;

  @NonNull
  public final ImageView reportPreview1;

  @NonNull
  public final ImageView reportPreview2;

  @NonNull
  public final TextView sharedBy;

  @NonNull
  public final TextView sharedByValue;

  @NonNull
  public final ConstraintLayout sharedDetailsContainer;

  @NonNull
  public final TextView sharedEmail;

  /**
   * Like defaultMarker, typed as plain View, so any view class at this id is accepted.
   */
  @NonNull
  public final View sharedEmailSeparator;

  /**
   * Last field filled and last id checked by bind; a layout missing only this view still runs
   * every earlier lookup before throwing.
   */
  @NonNull
  public final ImageView sharedUser;

  /**
   * Private so that instances come only from bind, after every view has been found. Arguments are
   * positional, so the call in bind must list them in this exact order; swapping two views of the
   * same type, such as two TextViews, would compile but point the fields at the wrong views.
   */
  private RecyclerCardViewBinding(@NonNull CardView rootView, @NonNull ImageButton closeButton,
      @NonNull TextView contactInitial, @NonNull TextView createdBy,
      @NonNull TextView createdByValue, @NonNull TextView createdOn,
      @NonNull TextView createdOnValue, @NonNull ConstraintLayout dashboardActionsLayout,
      @NonNull CardView dashboardListHolder, @NonNull ImageButton defaultButton,
                                  @NonNull View defaultMarker, @NonNull ImageButton deleteButton,
      @NonNull ImageButton favouriteButton, @NonNull ImageView favouriteIcon,
      @NonNull ConstraintLayout homeCardView, @NonNull ConstraintLayout homeCardViewBottomSection,
      @NonNull ConstraintLayout homeCardViewContentSection,
      @NonNull ConstraintLayout homeCardViewTitleSection, @NonNull ImageButton infoButton,
      @NonNull ConstraintLayout infoView, @NonNull TextView lastAccessedLabel,
      @NonNull TextView modifiedOn, @NonNull TextView modifiedOnValue,
      @NonNull ImageButton moreButton, @NonNull LinearLayout preview1,
      @NonNull LinearLayout preview2, @NonNull TextView previewTitle1,
      @NonNull TextView previewTitle2, @NonNull TextView recyclerDashboardsTitle,
      @NonNull ImageView reportPreview1, @NonNull ImageView reportPreview2,
      @NonNull TextView sharedBy, @NonNull TextView sharedByValue,
      @NonNull ConstraintLayout sharedDetailsContainer, @NonNull TextView sharedEmail,
      @NonNull View sharedEmailSeparator, @NonNull ImageView sharedUser) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contactInitial = contactInitial;
    this.createdBy = createdBy;
    this.createdByValue = createdByValue;
    this.createdOn = createdOn;
    this.createdOnValue = createdOnValue;
    this.dashboardActionsLayout = dashboardActionsLayout;
    this.dashboardListHolder = dashboardListHolder;
    this.defaultButton = defaultButton;
    this.defaultMarker = defaultMarker;
    this.deleteButton = deleteButton;
    this.favouriteButton = favouriteButton;
    this.favouriteIcon = favouriteIcon;
    this.homeCardView = homeCardView;
    this.homeCardViewBottomSection = homeCardViewBottomSection;
    this.homeCardViewContentSection = homeCardViewContentSection;
    this.homeCardViewTitleSection = homeCardViewTitleSection;
    this.infoButton = infoButton;
    this.infoView = infoView;
    this.lastAccessedLabel = lastAccessedLabel;
    this.modifiedOn = modifiedOn;
    this.modifiedOnValue = modifiedOnValue;
    this.moreButton = moreButton;
    this.preview1 = preview1;
    this.preview2 = preview2;
    this.previewTitle1 = previewTitle1;
    this.previewTitle2 = previewTitle2;
    this.recyclerDashboardsTitle = recyclerDashboardsTitle;
    this.reportPreview1 = reportPreview1;
    this.reportPreview2 = reportPreview2;
    this.sharedBy = sharedBy;
    this.sharedByValue = sharedByValue;
    this.sharedDetailsContainer = sharedDetailsContainer;
    this.sharedEmail = sharedEmail;
    this.sharedEmailSeparator = sharedEmailSeparator;
    this.sharedUser = sharedUser;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the result is a detached card that
    // the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attaching, so the parent only supplies layout params for
    // the card's root. The real attach happens below, and bind then runs on that same root.
    View root = inflater.inflate(R.layout.recycler_card_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null, addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // Inflated roots go through the same bind as caller-supplied ones, so a layout change that
    // removes a required id fails here at inflate time rather than later when the field is used.
    return bind(root);
  }

  @NonNull
  public static RecyclerCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its id to id, so when the labeled block is left by break, id names
    // the view that was not found. A full pass skips the throw by returning from inside the block.
    missingId: {
      id = R.id.closeButton;
      // findViewById infers its return type from the variable, so a view of another class under
      // this id throws ClassCastException here instead of being reported as missing.
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contactInitial;
      TextView contactInitial = rootView.findViewById(id);
      if (contactInitial == null) {
        break missingId;
      }

      id = R.id.createdBy;
      TextView createdBy = rootView.findViewById(id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.createdByValue;
      TextView createdByValue = rootView.findViewById(id);
      if (createdByValue == null) {
        break missingId;
      }

      id = R.id.createdOn;
      TextView createdOn = rootView.findViewById(id);
      if (createdOn == null) {
        break missingId;
      }

      id = R.id.createdOnValue;
      TextView createdOnValue = rootView.findViewById(id);
      if (createdOnValue == null) {
        break missingId;
      }

      id = R.id.dashboardActionsLayout;
      ConstraintLayout dashboardActionsLayout = rootView.findViewById(id);
      if (dashboardActionsLayout == null) {
        break missingId;
      }

      // Unlike every other field, this one comes from the root by a cast, not by id. If the bound
      // view is not a CardView, the ClassCastException is thrown here, before the remaining
      // lookups run.
      CardView dashboardListHolder = (CardView) rootView;

      id = R.id.defaultButton;
      ImageButton defaultButton = rootView.findViewById(id);
      if (defaultButton == null) {
        break missingId;
      }

      // With a plain View target the cast can never fail for this id; only a null result breaks
      // out.
      id = R.id.defaultMarker;
      View defaultMarker = rootView.findViewById(id);
      if (defaultMarker == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.favouriteButton;
      ImageButton favouriteButton = rootView.findViewById(id);
      if (favouriteButton == null) {
        break missingId;
      }

      id = R.id.favouriteIcon;
      ImageView favouriteIcon = rootView.findViewById(id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.homeCardView;
      ConstraintLayout homeCardView = rootView.findViewById(id);
      if (homeCardView == null) {
        break missingId;
      }

      id = R.id.homeCardViewBottomSection;
      ConstraintLayout homeCardViewBottomSection = rootView.findViewById(id);
      if (homeCardViewBottomSection == null) {
        break missingId;
      }

      id = R.id.homeCardViewContentSection;
      ConstraintLayout homeCardViewContentSection = rootView.findViewById(id);
      if (homeCardViewContentSection == null) {
        break missingId;
      }

      id = R.id.homeCardViewTitleSection;
      ConstraintLayout homeCardViewTitleSection = rootView.findViewById(id);
      if (homeCardViewTitleSection == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.infoView;
      ConstraintLayout infoView = rootView.findViewById(id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.lastAccessedLabel;
      TextView lastAccessedLabel = rootView.findViewById(id);
      if (lastAccessedLabel == null) {
        break missingId;
      }

      id = R.id.modifiedOn;
      TextView modifiedOn = rootView.findViewById(id);
      if (modifiedOn == null) {
        break missingId;
      }

      id = R.id.modifiedOnValue;
      TextView modifiedOnValue = rootView.findViewById(id);
      if (modifiedOnValue == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageButton moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      // The two preview containers are LinearLayouts while the sections above are
      // ConstraintLayouts. Changing a container's class in the layout means changing the type here
      // and in the matching field, or this assignment throws ClassCastException.
      id = R.id.preview1;
      LinearLayout preview1 = rootView.findViewById(id);
      if (preview1 == null) {
        break missingId;
      }

      id = R.id.preview2;
      LinearLayout preview2 = rootView.findViewById(id);
      if (preview2 == null) {
        break missingId;
      }

      id = R.id.previewTitle1;
      TextView previewTitle1 = rootView.findViewById(id);
      if (previewTitle1 == null) {
        break missingId;
      }

      id = R.id.previewTitle2;
      TextView previewTitle2 = rootView.findViewById(id);
      if (previewTitle2 == null) {
        break missingId;
      }

      id = R.id.recyclerDashboardsTitle;
      TextView recyclerDashboardsTitle = rootView.findViewById(id);
      if (recyclerDashboardsTitle == null) {
        break missingId;
      }

      id = R.id.reportPreview1;
      ImageView reportPreview1 = rootView.findViewById(id);
      if (reportPreview1 == null) {
        break missingId;
      }

      id = R.id.reportPreview2;
      ImageView reportPreview2 = rootView.findViewById(id);
      if (reportPreview2 == null) {
        break missingId;
      }

      id = R.id.sharedBy;
      TextView sharedBy = rootView.findViewById(id);
      if (sharedBy == null) {
        break missingId;
      }

      id = R.id.sharedByValue;
      TextView sharedByValue = rootView.findViewById(id);
      if (sharedByValue == null) {
        break missingId;
      }

      id = R.id.sharedDetailsContainer;
      ConstraintLayout sharedDetailsContainer = rootView.findViewById(id);
      if (sharedDetailsContainer == null) {
        break missingId;
      }

      id = R.id.sharedEmail;
      TextView sharedEmail = rootView.findViewById(id);
      if (sharedEmail == null) {
        break missingId;
      }

      id = R.id.sharedEmailSeparator;
      View sharedEmailSeparator = rootView.findViewById(id);
      if (sharedEmailSeparator == null) {
        break missingId;
      }

      id = R.id.sharedUser;
      ImageView sharedUser = rootView.findViewById(id);
      if (sharedUser == null) {
        break missingId;
      }

      // Reached only when all 35 id lookups returned non-null; rootView is cast again here and
      // passed both as the root and as dashboardListHolder.
      return new RecyclerCardViewBinding((CardView) rootView, closeButton, contactInitial, createdBy,
          createdByValue, createdOn, createdOnValue, dashboardActionsLayout, dashboardListHolder,
          defaultButton, defaultMarker, deleteButton, favouriteButton, favouriteIcon, homeCardView,
          homeCardViewBottomSection, homeCardViewContentSection, homeCardViewTitleSection,
          infoButton, infoView, lastAccessedLabel, modifiedOn, modifiedOnValue, moreButton,
          preview1, preview2, previewTitle1, previewTitle2, recyclerDashboardsTitle, reportPreview1,
          reportPreview2, sharedBy, sharedByValue, sharedDetailsContainer, sharedEmail,
          sharedEmailSeparator, sharedUser);
    }
    // The id left by the failed lookup is turned into its resource name; for example, a layout
    // without infoView produces a message naming that id rather than its bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for any missing view, so callers can tell which view
    // failed only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
