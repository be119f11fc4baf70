/*
 * A LoadSir callback whose view is inflated from the empty-state layout.
 */
package com.lorretec;

import com.kingja.loadsir.callback.Callback;

import tv.nxog.top1a.R;

public class EmptyCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_empty_layout;
    }

}
