/*
 * SeekBar subclass that only passes the two standard constructors through and adds no behavior of
 * its own.
 */
package com.calrolix.provider.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class OnlySeekableSeekBar extends SeekBar {

    public OnlySeekableSeekBar(Context context) {
        super(context);
    }

    public OnlySeekableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
