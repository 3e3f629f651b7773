/*
 * Binds the views of a card listing one trash entry: a pair of check-state images, a type icon,
 * the dashboard name, a time text and one further view. inflate creates the card layout and
 * forwards the root to bind, which resolves each child by id in turn and throws a
 * NullPointerException naming the first one it cannot find. The private constructor receives every
 * resolved view, and the root CardView is kept both privately for getRoot and publicly as
 * trashcardView1.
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

public final class TrashcardBinding implements ViewBinding {

    @NonNull

    private final CardView rootView;

    /**
     * checkOff and checkOn are separate views; nothing here switches between them, so showing the
     * right one is up to the caller.
     */
    @NonNull

    public final ImageView checkOff;

    @NonNull

    public final ImageView checkOn;

    @NonNull

    public final TextView dashboardName;

    @NonNull

    public final TextView time;

    @NonNull

    public final ConstraintLayout trashContentView;

    @NonNull

    public final CardView trashcardView1;

    @NonNull

    public final ImageView typeImageView;

    @NonNull

    public final View view5;

    private TrashcardBinding(@NonNull CardView rootView,

                             @NonNull ImageView checkOff, @NonNull ImageView checkOn,
                             @NonNull TextView dashboardName, @NonNull TextView time,
                             @NonNull ConstraintLayout trashContentView,
                             @NonNull CardView trashcardView1, @NonNull ImageView typeImageView,
                             @NonNull View view5) {
        this.rootView = rootView;
        this.checkOff = checkOff;
        this.checkOn = checkOn;
        this.dashboardName = dashboardName;
        this.time = time;
        this.trashContentView = trashContentView;
        this.trashcardView1 = trashcardView1;
        this.typeImageView = typeImageView;
        this.view5 = view5;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TrashcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrashcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only; attaching happens below when requested, and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.trashcard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrashcardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each lookup overwrites id before searching, so the error after the block always
            // names the lookup that returned null.
            id = com.zoho.aplusdashboards.R.id.checkOff;
            ImageView checkOff = rootView.findViewById(id);
            if (checkOff == null) {
                break missingId;
            }

            id = com.zoho.aplusdashboards.R.id.checkOn;
            ImageView checkOn = rootView.findViewById(id);
            if (checkOn == null) {
                break missingId;
            }

            id = com.zoho.aplusdashboards.R.id.dashboardName;
            TextView dashboardName = rootView.findViewById(id);
            if (dashboardName == null) {
                break missingId;
            }

            // This id comes from the androidx.work library's R class rather than the app's, so the
            // layout's time view must carry that same id for the lookup to succeed.
            id = androidx.work.R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.trashContentView;
            ConstraintLayout trashContentView = rootView.findViewById(id);
            if (trashContentView == null) {
                break missingId;
            }

            // Root cast; a root that is not a CardView throws ClassCastException here, after the
            // earlier lookups and before the remaining ones.
            CardView trashcardView1 = (CardView) rootView;

            id = com.zoho.aplusdashboards.R.id.typeImageView;
            ImageView typeImageView = rootView.findViewById(id);
            if (typeImageView == null) {
                break missingId;
            }

            id = com.zoho.aplusdashboards.R.id.view5;
            View view5 = rootView.findViewById(id);
            if (view5 == null) {
                break missingId;
            }

            return new TrashcardBinding((CardView) rootView, checkOff, checkOn, dashboardName, time,
                    trashContentView, trashcardView1, typeImageView, view5);
        }
        // Reached only via a break, so id is set; getResourceName turns it into a readable
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
