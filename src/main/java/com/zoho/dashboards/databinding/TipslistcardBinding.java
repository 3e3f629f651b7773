/*
 * Binds the tipslistcard layout: a CardView containing two images, a label and a plain View with
 * the id view4. The inflate overloads build the tree and call bind. bind searches for the children
 * by id in declaration order and fills tipslistCard from the root itself. The first child it
 * cannot find stops the process and is named in the thrown exception.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class TipslistcardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView rightarrow;

  @NonNull
  public final TextView tipslabel;

  /**
   * Not looked up by id: bind stores the root cast to CardView, so this and getRoot are the same
   * object.
   */
  @NonNull
  public final CardView tipslistCard;

  @NonNull
  public final ImageView typeImageView;

  @NonNull
  public final View view4;

  private TipslistcardBinding(@NonNull CardView rootView, @NonNull ImageView rightarrow,
      @NonNull TextView tipslabel, @NonNull CardView tipslistCard,
      @NonNull ImageView typeImageView, @NonNull View view4) {
    this.rootView = rootView;
    this.rightarrow = rightarrow;
    this.tipslabel = tipslabel;
    this.tipslistCard = tipslistCard;
    this.typeImageView = typeImageView;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipslistcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipslistcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the CardView, not the parent, is returned. The parent, which
    // is only used for layout params, must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tipslistcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipslistcardBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.rightarrow;
      ImageView rightarrow = rootView.findViewById(id);
      if (rightarrow == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.tipslabel;
      TextView tipslabel = rootView.findViewById(id);
      if (tipslabel == null) {
        break missingId;
      }

      // The cast comes after the first two lookups. A non-CardView root with rightarrow and
      // tipslabel present throws ClassCastException before typeImageView is searched for.
      CardView tipslistCard = (CardView) rootView;

      id = com.zoho.aplusdashboards.R.id.typeImageView;
      ImageView typeImageView = rootView.findViewById(id);
      if (typeImageView == null) {
        break missingId;
      }

      // view4 is fetched as a plain View, so a widget of any type with this id passes the check.
      id = com.zoho.aplusdashboards.R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      return new TipslistcardBinding((CardView) rootView, rightarrow, tipslabel, tipslistCard,
          typeImageView, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
