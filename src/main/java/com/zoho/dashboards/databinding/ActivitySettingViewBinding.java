/*
 * Holds typed references to the views of the activity_setting_view layout, so callers can reach
 * each view without looking it up again. Either inflate overload builds the layout and passes its
 * root to bind, or a caller hands an already inflated root straight to bind. bind looks up each
 * required id under that root and stops at the first one it cannot find, then throws a
 * NullPointerException naming it. Only when every lookup succeeds does it call the private
 * constructor, which stores the references. The root must be a CoordinatorLayout, because bind
 * casts it both for getRoot and for settingsRootView.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * Implements ViewBinding, so code that handles any binding can get the layout root through
 * getRoot; every field is final and is set once, in the constructor.
 */
public final class ActivitySettingViewBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind; it is the same object as settingsRootView, since bind
   * passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView DefaultDashboardLabel;

  @NonNull
  public final Toolbar SettingViewToolBar;

  @NonNull
  public final CardView about;

  @NonNull
  public final CardView appinfo;

  @NonNull
  public final TextView appinfolabel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView connection;

  @NonNull
  public final ImageView connectionicon;

  @NonNull
  public final TextView darkthemeLabel;

  @NonNull
  public final CardView defaultDashboardCard;

  @NonNull
  public final ConstraintLayout defaultDashboardConstr;

  @NonNull
  public final TextView defaultDashboardValue;

  @NonNull
  public final ImageView defaulticon;

  @NonNull
  public final CardView feedback;

  @NonNull
  public final ImageView feedbackicon;

  @NonNull
  public final CardView offlineCard;

  @NonNull
  public final TextView offlineLabel;

  @NonNull
  public final ImageView offlineicon;

  @NonNull
  public final CardView planLicense;

  @NonNull
  public final ImageView planLicenseicon;

  @NonNull
  public final CardView privacy;

  @NonNull
  public final ImageView privacyicon;

  @NonNull
  public final CardView rateourapp;

  @NonNull
  public final ImageView rateourappicon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView settingsBackIcon;

  @NonNull
  public final ConstraintLayout settingsConstraintLayout;

  /**
   * Not found by id: bind fills it with the layout root itself, so this field and getRoot return
   * the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout settingsRootView;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final ImageView signouticon;

  /**
   * Numbered fields take the layout ids as written; bind looks up only the ids shown, and none is
   * named textView13.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final CardView themeCard;

  /**
   * Typed as SwitchCompat, so the view with id themeSwitch must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException rather than reporting a missing id.
   */
  @NonNull
  public final SwitchCompat themeSwitch;

  @NonNull
  public final ImageView themeicon;

  @NonNull
  public final CardView tips;

  @NonNull
  public final ImageView tipsicon;

  @NonNull
  public final CardView trash;

  @NonNull
  public final ImageView trashicon;

  @NonNull
  public final FrameLayout user;

  @NonNull
  public final TextView useremailid;

  @NonNull
  public final ImageView userimageView;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor only stores the references and does no lookups or checks of its own.
   */
  private ActivitySettingViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView DefaultDashboardLabel, @NonNull Toolbar SettingViewToolBar,
      @NonNull CardView about, @NonNull CardView appinfo, @NonNull TextView appinfolabel,
      @NonNull CardView cardView, @NonNull CardView connection, @NonNull ImageView connectionicon,
      @NonNull TextView darkthemeLabel, @NonNull CardView defaultDashboardCard,
      @NonNull ConstraintLayout defaultDashboardConstr,
      @NonNull TextView defaultDashboardValue, @NonNull ImageView defaulticon,
      @NonNull CardView feedback, @NonNull ImageView feedbackicon, @NonNull CardView offlineCard,
      @NonNull TextView offlineLabel, @NonNull ImageView offlineicon, @NonNull CardView planLicense,
      @NonNull ImageView planLicenseicon, @NonNull CardView privacy,
      @NonNull ImageView privacyicon, @NonNull CardView rateourapp,
      @NonNull ImageView rateourappicon, @NonNull ScrollView scrollView,
      @NonNull ImageView settingsBackIcon, @NonNull ConstraintLayout settingsConstraintLayout,
      @NonNull CoordinatorLayout settingsRootView, @NonNull TextView settingsTitle,
      @NonNull ImageView signouticon, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull CardView themeCard,
      @NonNull SwitchCompat themeSwitch, @NonNull ImageView themeicon, @NonNull CardView tips,
      @NonNull ImageView tipsicon, @NonNull CardView trash, @NonNull ImageView trashicon,
      @NonNull FrameLayout user, @NonNull TextView useremailid, @NonNull ImageView userimageView,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.DefaultDashboardLabel = DefaultDashboardLabel;
    this.SettingViewToolBar = SettingViewToolBar;
    this.about = about;
    this.appinfo = appinfo;
    this.appinfolabel = appinfolabel;
    this.cardView = cardView;
    this.connection = connection;
    this.connectionicon = connectionicon;
    this.darkthemeLabel = darkthemeLabel;
    this.defaultDashboardCard = defaultDashboardCard;
    this.defaultDashboardConstr = defaultDashboardConstr;
    this.defaultDashboardValue = defaultDashboardValue;
    this.defaulticon = defaulticon;
    this.feedback = feedback;
    this.feedbackicon = feedbackicon;
    this.offlineCard = offlineCard;
    this.offlineLabel = offlineLabel;
    this.offlineicon = offlineicon;
    this.planLicense = planLicense;
    this.planLicenseicon = planLicenseicon;
    this.privacy = privacy;
    this.privacyicon = privacyicon;
    this.rateourapp = rateourapp;
    this.rateourappicon = rateourappicon;
    this.scrollView = scrollView;
    this.settingsBackIcon = settingsBackIcon;
    this.settingsConstraintLayout = settingsConstraintLayout;
    this.settingsRootView = settingsRootView;
    this.settingsTitle = settingsTitle;
    this.signouticon = signouticon;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.themeCard = themeCard;
    this.themeSwitch = themeSwitch;
    this.themeicon = themeicon;
    this.tips = tips;
    this.tipsicon = tipsicon;
    this.trash = trash;
    this.trashicon = trashicon;
    this.user = user;
    this.useremailid = useremailid;
    this.userimageView = userimageView;
    this.username = username;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that it returns the layout root rather than the
    // parent, which is what bind needs; a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.activity_setting_view, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own view; with
    // attachToParent true the root joins the parent before bind runs, so a missing id then throws
    // with the view already added.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens the same way whether or not the root was attached, so both inflate overloads
    // and a direct bind call give the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so after a break id still holds the one that
      // failed. The order of the checks decides which id is reported when several are missing:
      // with both about and trash absent, the about check runs first and its id is the one
      // reported.
      id = R.id.DefaultDashboardLabel;
      TextView DefaultDashboardLabel = rootView.findViewById(id);
      if (DefaultDashboardLabel == null) {
        break missingId;
      }

      id = R.id.SettingViewToolBar;
      Toolbar SettingViewToolBar = rootView.findViewById(id);
      if (SettingViewToolBar == null) {
        break missingId;
      }

      id = R.id.about;
      CardView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.appinfo;
      CardView appinfo = rootView.findViewById(id);
      if (appinfo == null) {
        break missingId;
      }

      id = R.id.appinfolabel;
      TextView appinfolabel = rootView.findViewById(id);
      if (appinfolabel == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.connection;
      CardView connection = rootView.findViewById(id);
      if (connection == null) {
        break missingId;
      }

      id = R.id.connectionicon;
      ImageView connectionicon = rootView.findViewById(id);
      if (connectionicon == null) {
        break missingId;
      }

      // Ids written with underscores, such as darktheme_label, are looked up through the R.id name
      // exactly as written in the layout, while the local variable and field use the camel-case
      // form darkthemeLabel.
      id = R.id.darktheme_label;
      TextView darkthemeLabel = rootView.findViewById(id);
      if (darkthemeLabel == null) {
        break missingId;
      }

      id = R.id.defaultDashboard_card;
      CardView defaultDashboardCard = rootView.findViewById(id);
      if (defaultDashboardCard == null) {
        break missingId;
      }

      id = R.id.defaultDashboard_constr;
      ConstraintLayout defaultDashboardConstr = rootView.findViewById(id);
      if (defaultDashboardConstr == null) {
        break missingId;
      }

      id = R.id.defaultDashboardValue;
      TextView defaultDashboardValue = rootView.findViewById(id);
      if (defaultDashboardValue == null) {
        break missingId;
      }

      id = R.id.defaulticon;
      ImageView defaulticon = rootView.findViewById(id);
      if (defaulticon == null) {
        break missingId;
      }

      id = R.id.feedback;
      CardView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedbackicon;
      ImageView feedbackicon = rootView.findViewById(id);
      if (feedbackicon == null) {
        break missingId;
      }

      id = R.id.offline_card;
      CardView offlineCard = rootView.findViewById(id);
      if (offlineCard == null) {
        break missingId;
      }

      id = R.id.offline_label;
      TextView offlineLabel = rootView.findViewById(id);
      if (offlineLabel == null) {
        break missingId;
      }

      id = R.id.offlineicon;
      ImageView offlineicon = rootView.findViewById(id);
      if (offlineicon == null) {
        break missingId;
      }

      id = R.id.plan_license;
      CardView planLicense = rootView.findViewById(id);
      if (planLicense == null) {
        break missingId;
      }

      id = R.id.plan_licenseicon;
      ImageView planLicenseicon = rootView.findViewById(id);
      if (planLicenseicon == null) {
        break missingId;
      }

      id = R.id.privacy;
      CardView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.privacyicon;
      ImageView privacyicon = rootView.findViewById(id);
      if (privacyicon == null) {
        break missingId;
      }

      id = R.id.rateourapp;
      CardView rateourapp = rootView.findViewById(id);
      if (rateourapp == null) {
        break missingId;
      }

      id = R.id.rateourappicon;
      ImageView rateourappicon = rootView.findViewById(id);
      if (rateourappicon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingsBackIcon;
      ImageView settingsBackIcon = rootView.findViewById(id);
      if (settingsBackIcon == null) {
        break missingId;
      }

      id = R.id.settingsConstraintLayout;
      ConstraintLayout settingsConstraintLayout = rootView.findViewById(id);
      if (settingsConstraintLayout == null) {
        break missingId;
      }

      // The root fills the settingsRootView role, so it needs no lookup and cannot cause a break.
      // If the layout's root is another type, this cast throws ClassCastException instead of the
      // missing-id error.
      CoordinatorLayout settingsRootView = (CoordinatorLayout) rootView;

      id = R.id.settingsTitle;
      TextView settingsTitle = rootView.findViewById(id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.signouticon;
      ImageView signouticon = rootView.findViewById(id);
      if (signouticon == null) {
        break missingId;
      }

      // The numbered text views are checked like every other view; a layout that drops one of them
      // makes bind throw even if the caller never uses that field.
      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.theme_card;
      CardView themeCard = rootView.findViewById(id);
      if (themeCard == null) {
        break missingId;
      }

      id = R.id.themeSwitch;
      SwitchCompat themeSwitch = rootView.findViewById(id);
      if (themeSwitch == null) {
        break missingId;
      }

      id = R.id.themeicon;
      ImageView themeicon = rootView.findViewById(id);
      if (themeicon == null) {
        break missingId;
      }

      id = R.id.tips;
      CardView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tipsicon;
      ImageView tipsicon = rootView.findViewById(id);
      if (tipsicon == null) {
        break missingId;
      }

      id = R.id.trash;
      CardView trash = rootView.findViewById(id);
      if (trash == null) {
        break missingId;
      }

      id = R.id.trashicon;
      ImageView trashicon = rootView.findViewById(id);
      if (trashicon == null) {
        break missingId;
      }

      // user is typed as FrameLayout, so the view with that id must be a FrameLayout or a subclass
      // of it.
      id = R.id.user;
      FrameLayout user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      id = R.id.useremailid;
      TextView useremailid = rootView.findViewById(id);
      if (useremailid == null) {
        break missingId;
      }

      id = R.id.userimageView;
      ImageView userimageView = rootView.findViewById(id);
      if (userimageView == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument is non-null; the
      // root is cast again here for the private rootView field.
      return new ActivitySettingViewBinding((CoordinatorLayout) rootView, DefaultDashboardLabel,
          SettingViewToolBar, about, appinfo, appinfolabel, cardView, connection, connectionicon,
          darkthemeLabel, defaultDashboardCard, defaultDashboardConstr, defaultDashboardValue,
          defaulticon, feedback, feedbackicon, offlineCard, offlineLabel, offlineicon, planLicense,
          planLicenseicon, privacy, privacyicon, rateourapp, rateourappicon, scrollView,
          settingsBackIcon, settingsConstraintLayout, settingsRootView, settingsTitle, signouticon,
          textView10, textView11, textView12, textView14, textView15, textView16, textView17,
          textView18, textView19, textView20, themeCard, themeSwitch, themeicon, tips, tipsicon,
          trash, trashicon, user, useremailid, userimageView, username);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view rather than a number; a missing about card gives a name ending
    // in id/about.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in check order is reported, so fixing the layout can reveal
    // further missing ids one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
