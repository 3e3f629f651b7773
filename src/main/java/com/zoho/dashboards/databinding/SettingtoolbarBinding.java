/*
 * Binds the settingtoolbar layout to typed references for its views. Either inflate overload
 * builds the view tree and passes its top view to bind. bind casts that view to a Toolbar, then
 * looks up five child views by id in a fixed order and stores them in final fields. If any of them
 * is absent, bind throws with that view's resource name. SettingViewtoolbar and getRoot both
 * return the same Toolbar.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class SettingtoolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same object as rootView, because bind passes the one Toolbar for both constructor arguments.
   */
  @NonNull
  public final Toolbar SettingViewtoolbar;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final Button recoverButton;

  @NonNull
  public final Button recoverallButton;

  @NonNull
  public final TextView toolbarTitle;

  private SettingtoolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar SettingViewtoolbar,
      @NonNull ImageView backIcon, @NonNull TextView cancelButton, @NonNull Button recoverButton,
      @NonNull Button recoverallButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.SettingViewtoolbar = SettingViewtoolbar;
    this.backIcon = backIcon;
    this.cancelButton = cancelButton;
    this.recoverButton = recoverButton;
    this.recoverallButton = recoverallButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingtoolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new view is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingtoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params. inflate then returns the layout's own top view instead of the parent, which is the
    // view bind needs; attaching happens by hand below.
    View root = inflater.inflate(R.layout.settingtoolbar, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's Toolbar, and the cast runs first. A root of another type
   * therefore throws ClassCastException before any child lookup.
   */
  @NonNull
  public static SettingtoolbarBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    Toolbar SettingViewtoolbar = (Toolbar) rootView;

    int id;
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.recover_button;
      Button recoverButton = rootView.findViewById(id);
      if (recoverButton == null) {
        break missingId;
      }

      id = R.id.recoverall_button;
      Button recoverallButton = rootView.findViewById(id);
      if (recoverallButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new SettingtoolbarBinding((Toolbar) rootView, SettingViewtoolbar, backIcon,
          cancelButton, recoverButton, recoverallButton, toolbarTitle);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // backIcon and cancelButton are found but recover_button is not, the message names
    // R.id.recover_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
