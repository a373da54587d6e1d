/*
 * Wraps the inflated R.layout.activity_first and exposes only its ConstraintLayout root, since no
 * child views are bound; instances come only from inflate or bind.
 */
package com.gallabex.guzheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallabex.guzheng.R;

public final class ActivityFirstBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityFirstBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout params, while false makes inflate return the new view
        // itself rather than parent; attaching is then done separately.
        View root = inflater.inflate(R.layout.activity_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirstBinding bind(@NonNull View rootView) {
        // Checked explicitly because @NonNull is not enforced at runtime; the cast below throws
        // ClassCastException if the view is not a ConstraintLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityFirstBinding((ConstraintLayout) rootView);
    }
}
