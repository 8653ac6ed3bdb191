// Stand-in for the font library's FontAppCompatTextView, which no registry serves: a plain
// AppCompatTextView in the theme's font.
package com.pixplicity.fontview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class FontAppCompatTextView extends AppCompatTextView {

    public FontAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
