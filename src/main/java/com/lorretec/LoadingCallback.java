/*
 * A LoadSir callback whose view is inflated from the loading layout.
 */
package com.lorretec;

import com.kingja.loadsir.callback.Callback;

import tv.nxog.top1a.R;

public class LoadingCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.loadsir_loading_layout;
    }

}
