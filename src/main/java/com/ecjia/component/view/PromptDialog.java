/*
 * Builds a short Toast once from a string resource; setGravity may be called before show to place
 * it, and show may be repeated.
 */
package com.ecjia.component.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short prompt of one text.
 */
public class PromptDialog {

    private final Toast toast;

    public PromptDialog(Context context, int textRes) {
        toast = Toast.makeText(context, textRes, Toast.LENGTH_SHORT);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
