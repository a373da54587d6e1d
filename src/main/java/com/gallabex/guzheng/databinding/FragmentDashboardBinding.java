/*
 * Inflates or binds R.layout.fragment_dashboard and holds its ConstraintLayout root plus 29 child
 * views located by id: 25 ThemedButtons, two ThemedToggleButtonGroups, a PointerSpeedometer and a
 * TextView. Both inflate overloads end in bind, which runs the lookups in a fixed order and either
 * hands every view to the private constructor or throws naming the first id missing. Because bind
 * is the constructor's only caller, an instance either has every field set to a non-null view or
 * is never created, and callers read the views through the public final fields.
 */
package com.gallabex.guzheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.gallabex.guzheng.R;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

public final class FragmentDashboardBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four mode buttons are separate fields from modeToggleButtonGroup; bind finds each by its
     * own id anywhere under the root, not through the group.
     */
    @NonNull
    public final ThemedButton modeC;

    @NonNull
    public final ThemedButton modeD;

    @NonNull
    public final ThemedButton modeF;

    @NonNull
    public final ThemedButton modeG;

    /**
     * Bound alongside zitherNotesGroup as a second ThemedToggleButtonGroup; the two are found by
     * separate ids and are not linked by this class.
     */
    @NonNull
    public final ThemedToggleButtonGroup modeToggleButtonGroup;

    /**
     * The note fields come in families per letter, each with base, High, Low and Middle ids; only
     * the D family has a fifth, noteDSuperHigh, giving 21 note buttons.
     */
    @NonNull
    public final ThemedButton noteA;

    @NonNull
    public final ThemedButton noteAHigh;

    @NonNull
    public final ThemedButton noteALow;

    @NonNull
    public final ThemedButton noteAMiddle;

    @NonNull
    public final ThemedButton noteB;

    @NonNull
    public final ThemedButton noteBHigh;

    @NonNull
    public final ThemedButton noteBLow;

    @NonNull
    public final ThemedButton noteBMiddle;

    @NonNull
    public final ThemedButton noteD;

    @NonNull
    public final ThemedButton noteDHigh;

    @NonNull
    public final ThemedButton noteDLow;

    @NonNull
    public final ThemedButton noteDMiddle;

    @NonNull
    public final ThemedButton noteDSuperHigh;

    @NonNull
    public final ThemedButton noteE;

    @NonNull
    public final ThemedButton noteEHigh;

    @NonNull
    public final ThemedButton noteELow;

    @NonNull
    public final ThemedButton noteEMiddle;

    @NonNull
    public final ThemedButton noteFSharp;

    @NonNull
    public final ThemedButton noteFSharpHigh;

    @NonNull
    public final ThemedButton noteFSharpLow;

    @NonNull
    public final ThemedButton noteFSharpMiddle;

    /**
     * Typed as PointerSpeedometer, so a view with this id of another class fails in bind with
     * ClassCastException rather than a missing-id error.
     */
    @NonNull
    public final PointerSpeedometer speedView;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final ThemedToggleButtonGroup zitherNotesGroup;

    /**
     * Takes the root plus 29 views in the same order bind finds them; parameters are matched by
     * position, so reordering here needs the same change at the call in bind.
     */
    private FragmentDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull ThemedButton modeC,
            @NonNull ThemedButton modeD, @NonNull ThemedButton modeF, @NonNull ThemedButton modeG,
            @NonNull ThemedToggleButtonGroup modeToggleButtonGroup, @NonNull ThemedButton noteA,
            @NonNull ThemedButton noteAHigh, @NonNull ThemedButton noteALow,
            @NonNull ThemedButton noteAMiddle, @NonNull ThemedButton noteB,
            @NonNull ThemedButton noteBHigh, @NonNull ThemedButton noteBLow,
            @NonNull ThemedButton noteBMiddle, @NonNull ThemedButton noteD,
            @NonNull ThemedButton noteDHigh, @NonNull ThemedButton noteDLow,
            @NonNull ThemedButton noteDMiddle, @NonNull ThemedButton noteDSuperHigh,
            @NonNull ThemedButton noteE, @NonNull ThemedButton noteEHigh,
            @NonNull ThemedButton noteELow, @NonNull ThemedButton noteEMiddle,
            @NonNull ThemedButton noteFSharp, @NonNull ThemedButton noteFSharpHigh,
            @NonNull ThemedButton noteFSharpLow, @NonNull ThemedButton noteFSharpMiddle,
            @NonNull PointerSpeedometer speedView, @NonNull TextView textView8,
            @NonNull ThemedToggleButtonGroup zitherNotesGroup) {
        // Only stores references; non-null is guaranteed by the checks in bind, not here.
        this.rootView = rootView;
        this.modeC = modeC;
        this.modeD = modeD;
        this.modeF = modeF;
        this.modeG = modeG;
        this.modeToggleButtonGroup = modeToggleButtonGroup;
        this.noteA = noteA;
        this.noteAHigh = noteAHigh;
        this.noteALow = noteALow;
        this.noteAMiddle = noteAMiddle;
        this.noteB = noteB;
        this.noteBHigh = noteBHigh;
        this.noteBLow = noteBLow;
        this.noteBMiddle = noteBMiddle;
        this.noteD = noteD;
        this.noteDHigh = noteDHigh;
        this.noteDLow = noteDLow;
        this.noteDMiddle = noteDMiddle;
        this.noteDSuperHigh = noteDSuperHigh;
        this.noteE = noteE;
        this.noteEHigh = noteEHigh;
        this.noteELow = noteELow;
        this.noteEMiddle = noteEMiddle;
        this.noteFSharp = noteFSharp;
        this.noteFSharpHigh = noteFSharpHigh;
        this.noteFSharpLow = noteFSharpLow;
        this.noteFSharpMiddle = noteFSharpMiddle;
        this.speedView = speedView;
        this.textView8 = textView8;
        this.zitherNotesGroup = zitherNotesGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that was passed to bind or produced by inflate.
        return this.rootView;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no LayoutParams from a parent, so its layout
        // attributes for a container are ignored until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed for LayoutParams but attach is false so inflate returns the new root,
        // not parent, which bind needs; attaching then happens via addView.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a lookup failure throws with the view already added to
        // parent.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, provided its subtree contains all 29 ids and its
     * root is a ConstraintLayout.
     */
    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        int id;
        // Each failed search breaks out with id left at that search, skipping the return. If modeC
        // and zitherNotesGroup are both absent, the error names modeC and none of the other 28 ids
        // are searched.
        missingId: {
            // Lookups run in alphabetical order of field name; the order only decides which
            // missing id is reported.
            id = R.id.modeC;
            // findChildViewById is generic, so the cast to ThemedButton happens at this
            // assignment; a view of the wrong class throws ClassCastException instead of breaking
            // to the error path.
            ThemedButton modeC = ViewBindings.findChildViewById(rootView, id);
            if (modeC == null) {
                break missingId;
            }

            id = R.id.modeD;
            ThemedButton modeD = ViewBindings.findChildViewById(rootView, id);
            if (modeD == null) {
                break missingId;
            }

            id = R.id.modeF;
            ThemedButton modeF = ViewBindings.findChildViewById(rootView, id);
            if (modeF == null) {
                break missingId;
            }

            id = R.id.modeG;
            ThemedButton modeG = ViewBindings.findChildViewById(rootView, id);
            if (modeG == null) {
                break missingId;
            }

            // If the layout repeats an id, only the first view the search reaches is bound, so
            // each field still holds one view.
            id = R.id.modeToggleButtonGroup;
            ThemedToggleButtonGroup modeToggleButtonGroup = ViewBindings.findChildViewById(rootView, id);
            if (modeToggleButtonGroup == null) {
                break missingId;
            }

            id = R.id.noteA;
            ThemedButton noteA = ViewBindings.findChildViewById(rootView, id);
            if (noteA == null) {
                break missingId;
            }

            id = R.id.noteAHigh;
            ThemedButton noteAHigh = ViewBindings.findChildViewById(rootView, id);
            if (noteAHigh == null) {
                break missingId;
            }

            id = R.id.noteALow;
            ThemedButton noteALow = ViewBindings.findChildViewById(rootView, id);
            if (noteALow == null) {
                break missingId;
            }

            id = R.id.noteAMiddle;
            ThemedButton noteAMiddle = ViewBindings.findChildViewById(rootView, id);
            if (noteAMiddle == null) {
                break missingId;
            }

            id = R.id.noteB;
            ThemedButton noteB = ViewBindings.findChildViewById(rootView, id);
            if (noteB == null) {
                break missingId;
            }

            id = R.id.noteBHigh;
            ThemedButton noteBHigh = ViewBindings.findChildViewById(rootView, id);
            if (noteBHigh == null) {
                break missingId;
            }

            id = R.id.noteBLow;
            ThemedButton noteBLow = ViewBindings.findChildViewById(rootView, id);
            if (noteBLow == null) {
                break missingId;
            }

            id = R.id.noteBMiddle;
            ThemedButton noteBMiddle = ViewBindings.findChildViewById(rootView, id);
            if (noteBMiddle == null) {
                break missingId;
            }

            id = R.id.noteD;
            ThemedButton noteD = ViewBindings.findChildViewById(rootView, id);
            if (noteD == null) {
                break missingId;
            }

            id = R.id.noteDHigh;
            ThemedButton noteDHigh = ViewBindings.findChildViewById(rootView, id);
            if (noteDHigh == null) {
                break missingId;
            }

            id = R.id.noteDLow;
            ThemedButton noteDLow = ViewBindings.findChildViewById(rootView, id);
            if (noteDLow == null) {
                break missingId;
            }

            id = R.id.noteDMiddle;
            ThemedButton noteDMiddle = ViewBindings.findChildViewById(rootView, id);
            if (noteDMiddle == null) {
                break missingId;
            }

            // Required like every other lookup even though no other letter has a SuperHigh id;
            // without it bind throws.
            id = R.id.noteDSuperHigh;
            ThemedButton noteDSuperHigh = ViewBindings.findChildViewById(rootView, id);
            if (noteDSuperHigh == null) {
                break missingId;
            }

            id = R.id.noteE;
            ThemedButton noteE = ViewBindings.findChildViewById(rootView, id);
            if (noteE == null) {
                break missingId;
            }

            id = R.id.noteEHigh;
            ThemedButton noteEHigh = ViewBindings.findChildViewById(rootView, id);
            if (noteEHigh == null) {
                break missingId;
            }

            id = R.id.noteELow;
            ThemedButton noteELow = ViewBindings.findChildViewById(rootView, id);
            if (noteELow == null) {
                break missingId;
            }

            id = R.id.noteEMiddle;
            ThemedButton noteEMiddle = ViewBindings.findChildViewById(rootView, id);
            if (noteEMiddle == null) {
                break missingId;
            }

            id = R.id.noteFSharp;
            ThemedButton noteFSharp = ViewBindings.findChildViewById(rootView, id);
            if (noteFSharp == null) {
                break missingId;
            }

            id = R.id.noteFSharpHigh;
            ThemedButton noteFSharpHigh = ViewBindings.findChildViewById(rootView, id);
            if (noteFSharpHigh == null) {
                break missingId;
            }

            id = R.id.noteFSharpLow;
            ThemedButton noteFSharpLow = ViewBindings.findChildViewById(rootView, id);
            if (noteFSharpLow == null) {
                break missingId;
            }

            id = R.id.noteFSharpMiddle;
            ThemedButton noteFSharpMiddle = ViewBindings.findChildViewById(rootView, id);
            if (noteFSharpMiddle == null) {
                break missingId;
            }

            id = R.id.speedView;
            // Same typed assignment as the buttons, here to PointerSpeedometer.
            PointerSpeedometer speedView = ViewBindings.findChildViewById(rootView, id);
            if (speedView == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 29 searches found a view.
            id = R.id.zitherNotesGroup;
            ThemedToggleButtonGroup zitherNotesGroup = ViewBindings.findChildViewById(rootView, id);
            if (zitherNotesGroup == null) {
                break missingId;
            }

            // The root cast requires the layout's root to be a ConstraintLayout; another root
            // class throws ClassCastException here, after every lookup has succeeded.
            return new FragmentDashboardBinding((ConstraintLayout) rootView, modeC, modeD, modeF,
                    modeG, modeToggleButtonGroup, noteA, noteAHigh, noteALow, noteAMiddle, noteB,
                    noteBHigh, noteBLow, noteBMiddle, noteD, noteDHigh, noteDLow, noteDMiddle,
                    noteDSuperHigh, noteE, noteEHigh, noteELow, noteEMiddle, noteFSharp,
                    noteFSharpHigh, noteFSharpLow, noteFSharpMiddle, speedView, textView8,
                    zitherNotesGroup);
        }
        // The name has the form package:type/entry, for example "com.gallabex.guzheng:id/noteB" when
        // noteB is the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as NullPointerException even though nothing was dereferenced;
        // the message carries the resource name looked up above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
