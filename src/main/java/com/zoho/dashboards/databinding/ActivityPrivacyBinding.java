/*
 * Holds typed references to the views of the privacy screen layout, so callers reach them as
 * fields instead of through repeated id lookups. Either inflate method builds the view tree from
 * the layout and hands its root to bind. bind looks up each required id under that root and stops
 * at the first one that is absent. When every lookup succeeds, it passes all the found views to
 * the private constructor. A finished instance never changes: every field is final and non-null,
 * and each is set once in that constructor.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Each instance keeps the views it was given and never looks them up again.
 */
public final class ActivityPrivacyBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind passes the same object again as
   * privacyLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anonymousiyInfo;

  @NonNull
  public final CardView crashReportCard;

  @NonNull
  public final TextView crashReportLabel;

  @NonNull
  public final SwitchCompat crashReportswitch;

  @NonNull
  public final CardView feedbackCard;

  @NonNull
  public final TextView feedbackLabel;

  @NonNull
  public final SwitchCompat feedbackswitch;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ImageView privacyBackIcon;

  /**
   * Found by id somewhere under the root, unlike privacyLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout privacyContainer;

  /**
   * Same object as rootView. bind casts the root instead of searching for an id, so no missing-id
   * check covers this field.
   */
  @NonNull
  public final ConstraintLayout privacyLayout;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final Toolbar privacyToolBar;

  @NonNull
  public final TextView privacypolicyLabel;

  @NonNull
  public final CardView privacypolicycard;

  @NonNull
  public final TextView screenshootLabel;

  @NonNull
  public final CardView screenshotcard;

  @NonNull
  public final SwitchCompat screenshotswitch;

  @NonNull
  public final CardView sendanamausCard;

  @NonNull
  public final TextView sendanamausLabel;

  @NonNull
  public final SwitchCompat sendanamausswitch;

  @NonNull
  public final CardView statisticCard;

  @NonNull
  public final SwitchCompat statisticswitch;

  @NonNull
  public final TextView statistictLabel;

  @NonNull
  public final TextView termsodserviceLabel;

  @NonNull
  public final CardView termsodservicecard;

  /**
   * view through view6 are typed only as View, so callers get no widget-specific methods on them
   * without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The parameter order must match the argument order in bind's return statement. Many
   * neighbouring parameters share a type, so swapping two of them would still compile and would
   * wire the wrong view to a field.
   */
  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anonymousiyInfo, @NonNull CardView crashReportCard,
      @NonNull TextView crashReportLabel, @NonNull SwitchCompat crashReportswitch,
      @NonNull CardView feedbackCard, @NonNull TextView feedbackLabel,
      @NonNull SwitchCompat feedbackswitch, @NonNull CardView infoCard, @NonNull TextView infoLabel,
      @NonNull ImageView privacyBackIcon, @NonNull ConstraintLayout privacyContainer,
      @NonNull ConstraintLayout privacyLayout, @NonNull TextView privacyTitle,
      @NonNull Toolbar privacyToolBar, @NonNull TextView privacypolicyLabel,
      @NonNull CardView privacypolicycard, @NonNull TextView screenshootLabel,
      @NonNull CardView screenshotcard, @NonNull SwitchCompat screenshotswitch,
      @NonNull CardView sendanamausCard, @NonNull TextView sendanamausLabel,
      @NonNull SwitchCompat sendanamausswitch, @NonNull CardView statisticCard,
      @NonNull SwitchCompat statisticswitch, @NonNull TextView statistictLabel,
      @NonNull TextView termsodserviceLabel, @NonNull CardView termsodservicecard,
      @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View view6) {
    this.rootView = rootView;
    this.anonymousiyInfo = anonymousiyInfo;
    this.crashReportCard = crashReportCard;
    this.crashReportLabel = crashReportLabel;
    this.crashReportswitch = crashReportswitch;
    this.feedbackCard = feedbackCard;
    this.feedbackLabel = feedbackLabel;
    this.feedbackswitch = feedbackswitch;
    this.infoCard = infoCard;
    this.infoLabel = infoLabel;
    this.privacyBackIcon = privacyBackIcon;
    this.privacyContainer = privacyContainer;
    this.privacyLayout = privacyLayout;
    this.privacyTitle = privacyTitle;
    this.privacyToolBar = privacyToolBar;
    this.privacypolicyLabel = privacypolicyLabel;
    this.privacypolicycard = privacypolicycard;
    this.screenshootLabel = screenshootLabel;
    this.screenshotcard = screenshotcard;
    this.screenshotswitch = screenshotswitch;
    this.sendanamausCard = sendanamausCard;
    this.sendanamausLabel = sendanamausLabel;
    this.sendanamausswitch = sendanamausswitch;
    this.statisticCard = statisticCard;
    this.statisticswitch = statisticswitch;
    this.statistictLabel = statistictLabel;
    this.termsodserviceLabel = termsodserviceLabel;
    this.termsodservicecard = termsodservicecard;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is the view bind needs. A non-null parent is still used to build the root's layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so when the block is left early it names the
    // view that was not found.
    int id;
    // Reaching the end of this labeled block returns an instance. Any break skips the return and
    // falls through to the exception below. The checks run in a fixed order, so only the first
    // absent id is reported: if both crashReportLabel and feedbackLabel are absent, the message
    // names crashReportLabel.
    missingId: {
      id = R.id.anonymousiyInfo;
      TextView anonymousiyInfo = rootView.findViewById(id);
      if (anonymousiyInfo == null) {
        break missingId;
      }

      id = R.id.crashReportCard;
      CardView crashReportCard = rootView.findViewById(id);
      if (crashReportCard == null) {
        break missingId;
      }

      id = R.id.crashReportLabel;
      TextView crashReportLabel = rootView.findViewById(id);
      if (crashReportLabel == null) {
        break missingId;
      }

      id = R.id.crashReportswitch;
      SwitchCompat crashReportswitch = rootView.findViewById(id);
      if (crashReportswitch == null) {
        break missingId;
      }

      id = R.id.feedbackCard;
      CardView feedbackCard = rootView.findViewById(id);
      if (feedbackCard == null) {
        break missingId;
      }

      id = R.id.feedbackLabel;
      TextView feedbackLabel = rootView.findViewById(id);
      if (feedbackLabel == null) {
        break missingId;
      }

      id = R.id.feedbackswitch;
      SwitchCompat feedbackswitch = rootView.findViewById(id);
      if (feedbackswitch == null) {
        break missingId;
      }

      id = R.id.infoCard;
      CardView infoCard = rootView.findViewById(id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = rootView.findViewById(id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.privacyBackIcon;
      ImageView privacyBackIcon = rootView.findViewById(id);
      if (privacyBackIcon == null) {
        break missingId;
      }

      id = R.id.privacyContainer;
      ConstraintLayout privacyContainer = rootView.findViewById(id);
      if (privacyContainer == null) {
        break missingId;
      }

      // No lookup here, because this view is the root itself. id keeps the previous value, and a
      // root that is not a ConstraintLayout fails here with ClassCastException rather than with
      // the missing-id exception.
      ConstraintLayout privacyLayout = (ConstraintLayout) rootView;

      id = R.id.privacyTitle;
      TextView privacyTitle = rootView.findViewById(id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.privacyToolBar;
      Toolbar privacyToolBar = rootView.findViewById(id);
      if (privacyToolBar == null) {
        break missingId;
      }

      id = R.id.privacypolicyLabel;
      TextView privacypolicyLabel = rootView.findViewById(id);
      if (privacypolicyLabel == null) {
        break missingId;
      }

      id = R.id.privacypolicycard;
      CardView privacypolicycard = rootView.findViewById(id);
      if (privacypolicycard == null) {
        break missingId;
      }

      id = R.id.screenshootLabel;
      TextView screenshootLabel = rootView.findViewById(id);
      if (screenshootLabel == null) {
        break missingId;
      }

      id = R.id.screenshotcard;
      CardView screenshotcard = rootView.findViewById(id);
      if (screenshotcard == null) {
        break missingId;
      }

      id = R.id.screenshotswitch;
      SwitchCompat screenshotswitch = rootView.findViewById(id);
      if (screenshotswitch == null) {
        break missingId;
      }

      id = R.id.sendanamausCard;
      CardView sendanamausCard = rootView.findViewById(id);
      if (sendanamausCard == null) {
        break missingId;
      }

      id = R.id.sendanamausLabel;
      TextView sendanamausLabel = rootView.findViewById(id);
      if (sendanamausLabel == null) {
        break missingId;
      }

      id = R.id.sendanamausswitch;
      SwitchCompat sendanamausswitch = rootView.findViewById(id);
      if (sendanamausswitch == null) {
        break missingId;
      }

      id = R.id.statisticCard;
      CardView statisticCard = rootView.findViewById(id);
      if (statisticCard == null) {
        break missingId;
      }

      id = R.id.statisticswitch;
      SwitchCompat statisticswitch = rootView.findViewById(id);
      if (statisticswitch == null) {
        break missingId;
      }

      id = R.id.statistictLabel;
      TextView statistictLabel = rootView.findViewById(id);
      if (statistictLabel == null) {
        break missingId;
      }

      id = R.id.termsodserviceLabel;
      TextView termsodserviceLabel = rootView.findViewById(id);
      if (termsodserviceLabel == null) {
        break missingId;
      }

      id = R.id.termsodservicecard;
      CardView termsodservicecard = rootView.findViewById(id);
      if (termsodservicecard == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // view4 and view5 take their ids from the R class named in full rather than from the
      // imported one. The lookup still searches the same root in the same way.
      id = com.zoho.aplusdashboards.R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameters. privacyLayout is passed as its own
      // argument even though it is the same object as the cast rootView.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, anonymousiyInfo,
          crashReportCard, crashReportLabel, crashReportswitch, feedbackCard, feedbackLabel,
          feedbackswitch, infoCard, infoLabel, privacyBackIcon, privacyContainer, privacyLayout,
          privacyTitle, privacyToolBar, privacypolicyLabel, privacypolicycard, screenshootLabel,
          screenshotcard, screenshotswitch, sendanamausCard, sendanamausLabel, sendanamausswitch,
          statisticCard, statisticswitch, statistictLabel, termsodserviceLabel, termsodservicecard,
          view, view2, view3, view4, view5, view6);
    }
    // getResourceName turns the last tried id into its full resource name for the message. It
    // throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception, so callers never receive an instance with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
