package com.musicplayer.mp3player.viewmodel;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calreno.gamezone.music.player.equalizer.R;

/**
 * The binding adapters that the bindings call for what views don't set themselves.
 */
public class BindingAdapters {

    public static void setArtwork(ImageView view, Bitmap artwork) {
        view.setImageBitmap(artwork);
    }

    public static void setTranslationY(View view, int translationY) {
        view.setTranslationY(translationY);
    }

    /** Replaces the watcher that this adapter set before, if any. */
    public static void setTextWatcher(TextView view, TextWatcher watcher) {
        // The tag keeps the watcher set last, so a new binding does not stack watchers.
        TextWatcher previous = (TextWatcher) view.getTag(R.id.text_watcher);
        if (previous != null) {
            view.removeTextChangedListener(previous);
        }
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
        // Null is stored too, so a removed watcher is not removed again.
        view.setTag(R.id.text_watcher, watcher);
    }

    public static void setAnimation(View view, Animation animation) {
        // A null animation leaves the view as it is.
        if (animation != null) {
            view.startAnimation(animation);
        }
    }

    /** Tints the view's background. */
    public static void setTint(View view, int color) {
        // One colour for every state of the view.
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
