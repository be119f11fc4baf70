/*
 * A plain Dialog on a context; ListDialog builds on it, and MenuPanel holds one.
 */
package com.lorretec;

import android.app.Dialog;
import android.content.Context;

public class PopupDialog extends Dialog {

    public PopupDialog(Context context) {
        super(context);
    }
}
