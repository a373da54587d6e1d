/*
 * Binds fragment_notifications to typed fields for its root ConstraintLayout, settings button,
 * search field and RecyclerView. Both inflate overloads inflate without attaching, add the root to
 * the parent only when asked, then hand it to bind. bind looks up each required child in turn and
 * builds the binding only when all are found. The first absent id ends the lookup and is reported
 * by resource name in a NullPointerException.
 */
package com.gallabex.guzheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallabex.guzheng.R;

/**
 * Binding for fragment_notifications: the search field, the settings button and the list, all
 * required.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonSetting;

    @NonNull
    public final EditText editSearch;

    @NonNull
    public final RecyclerView recyclerView2;

    private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonSetting, @NonNull EditText editSearch,
            @NonNull RecyclerView recyclerView2) {
        this.rootView = rootView;
        this.buttonSetting = buttonSetting;
        this.editSearch = editSearch;
        this.recyclerView2 = recyclerView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach off returns the layout root itself, which bind needs, and
        // attaching is done by hand below. With attachToParent true the parent must not be null,
        // or addView throws.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still names the view that was missing.
        int id;
        missingId: {
            id = R.id.button_setting;
            Button buttonSetting = ViewBindings.findChildViewById(rootView, id);
            if (buttonSetting == null) {
                break missingId;
            }

            id = R.id.edit_search;
            EditText editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.recyclerView2;
            RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView2 == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new FragmentNotificationsBinding((ConstraintLayout) rootView, buttonSetting,
                    editSearch, recyclerView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
