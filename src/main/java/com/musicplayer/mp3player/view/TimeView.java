package com.musicplayer.mp3player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A label that shows a time given in ms as m:ss.
 */
public class TimeView extends TextView {

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int ms) {
        setText(format(ms));
    }

    public static String format(int ms) {
        // Truncates to whole seconds. Minutes are not wrapped into hours: 125000 ms gives 2:05 and
        // 3725000 ms gives 62:05.
        int seconds = ms / 1000;
        // Locale.ROOT keeps the digits the same on every device locale.
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }
}
