/*
 * Binds the activity_web_view layout: a back icon, a title text, a toolbar and a WebView under a
 * ConstraintLayout root. inflate creates the view tree, and bind collects the four children by id
 * in that order. A caller therefore gets either a complete binding or an exception naming the
 * first absent view.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView webBackIcon;

  @NonNull
  public final TextView webTitle;

  @NonNull
  public final Toolbar webViewToolBar;

  /**
   * Looked up like the other children; bind does no WebView setup, so any settings must be applied
   * by the caller after binding.
   */
  @NonNull
  public final WebView webview;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView webBackIcon, @NonNull TextView webTitle, @NonNull Toolbar webViewToolBar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.webBackIcon = webBackIcon;
    this.webTitle = webTitle;
    this.webViewToolBar = webViewToolBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, if wanted, is done by the explicit
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.webBackIcon;
      ImageView webBackIcon = rootView.findViewById(id);
      if (webBackIcon == null) {
        break missingId;
      }

      id = R.id.webTitle;
      TextView webTitle = rootView.findViewById(id);
      if (webTitle == null) {
        break missingId;
      }

      id = R.id.webViewToolBar;
      Toolbar webViewToolBar = rootView.findViewById(id);
      if (webViewToolBar == null) {
        break missingId;
      }

      // Last lookup; the cast to ConstraintLayout in the next statement runs only after all four
      // views are found.
      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((ConstraintLayout) rootView, webBackIcon, webTitle,
          webViewToolBar, webview);
    }
    // id is the one set just before the failing findViewById; with no webview child it is
    // R.id.webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
