/*
 * A ViewBinding holding a root view and two text views passed in by the caller; getRoot returns
 * the same root view given to the constructor.
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public TextPairBinding(@NonNull View rootView, @NonNull TextView more, @NonNull TextView firstText,
                              @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
