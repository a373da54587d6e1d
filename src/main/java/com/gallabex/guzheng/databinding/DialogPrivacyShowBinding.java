/*
 * Inflates or binds R.layout.dialog_privacy_show and collects its LinearLayout root and five
 * TextViews found by id. Both inflate overloads funnel into bind, which looks the TextViews up one
 * after another and either builds the binding through the private constructor or throws naming the
 * first id it could not find. Callers then reach the views through the public final fields.
 */
package com.gallabex.guzheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallabex.guzheng.R;

public final class DialogPrivacyShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView YinSi;

    @NonNull
    public final TextView YongHu;

    @NonNull
    public final TextView butOk;

    @NonNull
    public final TextView butReturn;

    @NonNull
    public final TextView text;

    /**
     * Only bind calls this, after every lookup has returned non-null, so the fields need no checks
     * here.
     */
    private DialogPrivacyShowBinding(@NonNull LinearLayout rootView, @NonNull TextView YinSi,
            @NonNull TextView YongHu, @NonNull TextView butOk, @NonNull TextView butReturn,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.YinSi = YinSi;
        this.YongHu = YongHu;
        this.butOk = butOk;
        this.butReturn = butReturn;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPrivacyShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root stays the layout rather than parent; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.dialog_privacy_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyShowBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id set to that lookup, so if both but_ok and text
        // are absent, the error names but_ok and text is never searched.
        missingId: {
            id = R.id.YinSi;
            TextView YinSi = ViewBindings.findChildViewById(rootView, id);
            if (YinSi == null) {
                break missingId;
            }

            id = R.id.YongHu;
            TextView YongHu = ViewBindings.findChildViewById(rootView, id);
            if (YongHu == null) {
                break missingId;
            }

            id = R.id.but_ok;
            TextView butOk = ViewBindings.findChildViewById(rootView, id);
            if (butOk == null) {
                break missingId;
            }

            id = R.id.but_return;
            TextView butReturn = ViewBindings.findChildViewById(rootView, id);
            if (butReturn == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DialogPrivacyShowBinding((LinearLayout) rootView, YinSi, YongHu, butOk,
                    butReturn, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
