// Stand-in for the LoadSir library's Callback (not served by any registry here): a load state that shows a layout.
package com.kingja.loadsir.callback;

public abstract class Callback {

    /** The layout this state shows. */
    protected abstract int onCreateView();
}
