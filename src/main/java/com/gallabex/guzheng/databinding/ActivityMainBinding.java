/*
 * Inflates or binds R.layout.activity_main and holds its ConstraintLayout root together with the
 * SmoothBottomBar found under it by id. Both inflate overloads end in bind, which is the only
 * caller of the private constructor, so every instance has a non-null bottomBar.
 */
package com.gallabex.guzheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallabex.guzheng.R;

import me.ibrahimsn.lib.SmoothBottomBar;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SmoothBottomBar bottomBar;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmoothBottomBar bottomBar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent; inflating unattached and then calling
        // addView keeps root as the inflated layout instead of parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // A successful lookup returns inside the block; break jumps past it with id still set to
        // the failed lookup, so the message names that view.
        missingId: {
            id = R.id.bottomBar;
            SmoothBottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, bottomBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
