/*
 * Wraps the custom_snack_bar layout, whose root view is itself a CustomSnackBarView, so the
 * binding holds only that root. Both inflate overloads end in bind, which checks the view for null
 * and casts it.
 */
package com.zoho.dashboards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.dashboards.R;
import com.zoho.dashboards.common.CustomSnackBarView;

/**
 * Class for inflating custom_snack_bar layout file.
 *
 */
public final class CustomSnackBarBinding implements ViewBinding {

    @NonNull
    private final CustomSnackBarView rootView;

    /**
     * Private, so instances come only from bind, after it has checked and cast the root.
     */
    private CustomSnackBarBinding(@NonNull CustomSnackBarView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CustomSnackBarView getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSnackBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use parent only to build layout params; the
        // view is attached next only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.custom_snack_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSnackBarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CustomSnackBarBinding((CustomSnackBarView) rootView);
    }
}
