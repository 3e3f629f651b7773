/*
 * Binds the tipscard layout: a CardView wrapping a ConstraintLayout with a title, a description
 * and an image. The inflate overloads build the tree and call bind. bind casts the root to
 * CardView first, then finds the four children in a fixed order. It throws with the resource name
 * of the first child it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

public final class TipscardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, since bind passes the one CardView for both.
   */
  @NonNull
  public final CardView tipsCard;

  @NonNull
  public final ConstraintLayout tipscardlayout;

  @NonNull
  public final TextView tipsdes;

  @NonNull
  public final ImageView tipsimage;

  @NonNull
  public final TextView tipstitle;

  private TipscardBinding(@NonNull CardView rootView, @NonNull CardView tipsCard,
      @NonNull ConstraintLayout tipscardlayout, @NonNull TextView tipsdes,
      @NonNull ImageView tipsimage, @NonNull TextView tipstitle) {
    this.rootView = rootView;
    this.tipsCard = tipsCard;
    this.tipscardlayout = tipscardlayout;
    this.tipsdes = tipsdes;
    this.tipsimage = tipsimage;
    this.tipstitle = tipstitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Because attachToRoot is false, the CardView itself is
    // returned, and a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.tipscard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The CardView cast precedes every lookup, so a root of the wrong type throws ClassCastException
   * before any child is searched for.
   */
  @NonNull
  public static TipscardBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    CardView tipsCard = (CardView) rootView;

    int id;
    missingId: {
      // Lookups go tipscardlayout, tipsdes, tipsimage, tipstitle. With tipsdes and tipstitle both
      // missing, the message names tipsdes, the first one that fails.
      id = R.id.tipscardlayout;
      ConstraintLayout tipscardlayout = rootView.findViewById(id);
      if (tipscardlayout == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.tipsdes;
      TextView tipsdes = rootView.findViewById(id);
      if (tipsdes == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.tipsimage;
      ImageView tipsimage = rootView.findViewById(id);
      if (tipsimage == null) {
        break missingId;
      }

      id = com.zoho.aplusdashboards.R.id.tipstitle;
      TextView tipstitle = rootView.findViewById(id);
      if (tipstitle == null) {
        break missingId;
      }

      return new TipscardBinding((CardView) rootView, tipsCard, tipscardlayout, tipsdes, tipsimage,
          tipstitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
