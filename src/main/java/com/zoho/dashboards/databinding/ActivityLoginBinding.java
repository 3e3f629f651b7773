/*
 * Exposes the login layout's root and 23 of its views as typed, final fields so that callers never
 * look them up again. Control flows from either inflate method into bind, and bind alone calls the
 * private constructor. bind checks 22 ids one after another and takes the root itself for the
 * remaining field. It builds the object only when none of the lookups comes back null. The first
 * absent view ends the checks and raises a NullPointerException carrying that view's resource
 * name.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object that it stores in loginInContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three EditText fields each have an ImageButton field beside them. This class only holds
   * the references and attaches no listeners or text, so any behaviour must be wired up by the
   * caller.
   */
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final ImageButton addressInputClear;

  @NonNull
  public final TextView analyticsPlusWelcomeTextView;

  @NonNull
  public final TextView connectWith;

  @NonNull
  public final TextView domainLabel;

  @NonNull
  public final ImageButton hostInputClear;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final EditText hostnameInput;

  @NonNull
  public final LinearLayout loadingImageContainer;

  @NonNull
  public final ImageView loadingImageView;

  /**
   * Found by its own id, so it is a child of the root and a different object from
   * loginInContainer.
   */
  @NonNull
  public final ConstraintLayout loginContentView;

  /**
   * Never looked up by id. bind assigns the root view here, so this is the same object as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout loginInContainer;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView portErrorMessage;

  @NonNull
  public final EditText portInput;

  @NonNull
  public final ImageButton portInputClear;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView signUpButton;

  @NonNull
  public final LinearLayout switchOnPremise;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView websiteAddress;

  @NonNull
  public final TextView websiteHostErrorMessage;

  @NonNull
  public final TextView welcomeTextView;

  /**
   * Parameters follow the field order, and bind is the only caller. Many neighbouring parameters
   * share a type, such as TextView or ImageButton. Swapping two of them in the call would still
   * compile but would bind the wrong views, so keep this list and the call in bind in step.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText addressInput,
      @NonNull ImageButton addressInputClear, @NonNull TextView analyticsPlusWelcomeTextView,
      @NonNull TextView connectWith, @NonNull TextView domainLabel,
      @NonNull ImageButton hostInputClear, @NonNull TextView hostName,
      @NonNull EditText hostnameInput, @NonNull LinearLayout loadingImageContainer,
      @NonNull ImageView loadingImageView, @NonNull ConstraintLayout loginContentView,
      @NonNull ConstraintLayout loginInContainer, @NonNull ImageView logoView,
      @NonNull TextView portErrorMessage, @NonNull EditText portInput,
      @NonNull ImageButton portInputClear, @NonNull TextView signInButton,
      @NonNull TextView signUpButton, @NonNull LinearLayout switchOnPremise,
      @NonNull LinearLayout tabContainer, @NonNull TextView websiteAddress,
      @NonNull TextView websiteHostErrorMessage, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.addressInputClear = addressInputClear;
    this.analyticsPlusWelcomeTextView = analyticsPlusWelcomeTextView;
    this.connectWith = connectWith;
    this.domainLabel = domainLabel;
    this.hostInputClear = hostInputClear;
    this.hostName = hostName;
    this.hostnameInput = hostnameInput;
    this.loadingImageContainer = loadingImageContainer;
    this.loadingImageView = loadingImageView;
    this.loginContentView = loginContentView;
    this.loginInContainer = loginInContainer;
    this.logoView = logoView;
    this.portErrorMessage = portErrorMessage;
    this.portInput = portInput;
    this.portInputClear = portInputClear;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.switchOnPremise = switchOnPremise;
    this.tabContainer = tabContainer;
    this.websiteAddress = websiteAddress;
    this.websiteHostErrorMessage = websiteHostErrorMessage;
    this.welcomeTextView = welcomeTextView;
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
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root and not the parent.
    // The parent, if given, only provides layout params here, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out of this block. id keeps the value last assigned,
    // so the error names exactly the view that failed and not a later one.
    missingId: {
      // All ids in this layout come from the imported R class. Each lookup searches the whole view
      // tree under rootView, not only its direct children.
      id = R.id.addressInput;
      EditText addressInput = rootView.findViewById(id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.addressInputClear;
      ImageButton addressInputClear = rootView.findViewById(id);
      if (addressInputClear == null) {
        break missingId;
      }

      id = R.id.analyticsPlusWelcomeTextView;
      TextView analyticsPlusWelcomeTextView = rootView.findViewById(id);
      if (analyticsPlusWelcomeTextView == null) {
        break missingId;
      }

      id = R.id.connectWith;
      TextView connectWith = rootView.findViewById(id);
      if (connectWith == null) {
        break missingId;
      }

      id = R.id.domainLabel;
      TextView domainLabel = rootView.findViewById(id);
      if (domainLabel == null) {
        break missingId;
      }

      id = R.id.hostInputClear;
      ImageButton hostInputClear = rootView.findViewById(id);
      if (hostInputClear == null) {
        break missingId;
      }

      id = R.id.hostName;
      TextView hostName = rootView.findViewById(id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.hostnameInput;
      EditText hostnameInput = rootView.findViewById(id);
      if (hostnameInput == null) {
        break missingId;
      }

      id = R.id.loadingImageContainer;
      LinearLayout loadingImageContainer = rootView.findViewById(id);
      if (loadingImageContainer == null) {
        break missingId;
      }

      id = R.id.loadingImageView;
      ImageView loadingImageView = rootView.findViewById(id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.loginContentView;
      ConstraintLayout loginContentView = rootView.findViewById(id);
      if (loginContentView == null) {
        break missingId;
      }

      // This is an unchecked cast of the root. A root of another type throws ClassCastException
      // here, before the later lookups run.
      ConstraintLayout loginInContainer = (ConstraintLayout) rootView;

      id = R.id.logoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.portErrorMessage;
      TextView portErrorMessage = rootView.findViewById(id);
      if (portErrorMessage == null) {
        break missingId;
      }

      id = R.id.portInput;
      EditText portInput = rootView.findViewById(id);
      if (portInput == null) {
        break missingId;
      }

      id = R.id.portInputClear;
      ImageButton portInputClear = rootView.findViewById(id);
      if (portInputClear == null) {
        break missingId;
      }

      id = R.id.signInButton;
      TextView signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      TextView signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.switchOnPremise;
      LinearLayout switchOnPremise = rootView.findViewById(id);
      if (switchOnPremise == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.websiteAddress;
      TextView websiteAddress = rootView.findViewById(id);
      if (websiteAddress == null) {
        break missingId;
      }

      id = R.id.websiteHostErrorMessage;
      TextView websiteHostErrorMessage = rootView.findViewById(id);
      if (websiteHostErrorMessage == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // This is reached only after all 22 lookups succeed, so none of the fields passed in is
      // null.
      return new ActivityLoginBinding((ConstraintLayout) rootView, addressInput, addressInputClear,
          analyticsPlusWelcomeTextView, connectWith, domainLabel, hostInputClear, hostName,
          hostnameInput, loadingImageContainer, loadingImageView, loginContentView, loginInContainer,
          logoView, portErrorMessage, portInput, portInputClear, signInButton, signUpButton,
          switchOnPremise, tabContainer, websiteAddress, websiteHostErrorMessage, welcomeTextView);
    }
    // Turns the numeric id into its "package:type/entry" name. For example, if the portInput
    // lookup fails, the message ends in ":id/portInput".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as an unchecked cast or a null field.
    // Code that wants to detect an incomplete layout must catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
