/*
 * A LinearLayout fixed to vertical orientation, usable from code and from XML.
 */
package com.liveeffectlib.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The colour picker's content: a vertical layout whose text fields the dialog focuses.
 */
public class ColorPickerLayout extends LinearLayout {
    public ColorPickerLayout(Context context) {
        // Delegates with null attributes, so both constructors end in the same setup.
        this(context, null);
    }

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
