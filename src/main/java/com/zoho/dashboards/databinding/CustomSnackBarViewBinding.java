/*
 * Binds custom_snack_bar_view, a layout inflated straight into a caller-given parent, so the
 * parent itself becomes the root. inflate adds the layout's views to parent. bind then finds the
 * close button, message text and constraint layout beneath it, and fails on the first one that is
 * absent.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;

/**
 * Class for inflating custom_snack_bar_view layout file.
 *
 */
public final class CustomSnackBarViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final AppCompatTextView message;

    @NonNull
    public final ConstraintLayout snackConstraint;

    private CustomSnackBarViewBinding(@NonNull View rootView, @NonNull ImageView closeButton,
            @NonNull AppCompatTextView message, @NonNull ConstraintLayout snackConstraint) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.message = message;
        this.snackConstraint = snackConstraint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSnackBarViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because the layout's children are attached to it directly and it is
        // returned as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so no separate addView is needed, and
        // parent, not an inflated child, is passed to bind.
        inflater.inflate(R.layout.custom_snack_bar_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CustomSnackBarViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id naming the first missing view; if
        // closeButton is found but message is not, the exception names R.id.message.
        missingId:
        {
            id = R.id.closeButton;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.message;
            AppCompatTextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.snack_constraint;
            ConstraintLayout snackConstraint = rootView.findViewById(id);
            if (snackConstraint == null) {
                break missingId;
            }

            return new CustomSnackBarViewBinding(rootView, closeButton, message, snackConstraint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
