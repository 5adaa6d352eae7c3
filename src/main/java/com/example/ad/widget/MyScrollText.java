package com.example.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The native menus' title: a marquee that scrolls without needing the focus.
public class MyScrollText extends TextView {

    public MyScrollText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // (Re)starts the marquee; the menus set it up (single line, MARQUEE ellipsize) before calling this.
    public void startScroll() {
        // A marquee runs only while selected; dropping and setting the selection again restarts it
        // even when it is already selected.
        setSelected(false);
        setSelected(true);
    }
}
