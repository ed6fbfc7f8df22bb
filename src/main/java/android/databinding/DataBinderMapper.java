/*
 * Creates the binding object for an inflated or bound view by switching on its layout id and
 * calling that layout's binding class. Two binding classes share the instance_rules_header layout
 * id, so the root view's tag decides between them. getLayoutId goes the other way: it turns a root
 * tag back into a layout id by reading the matching public field of R.layout through reflection.
 * convertBrIdToString likewise finds the name of a bindable id by scanning the fields of BR.
 */
package android.databinding;

import android.view.View;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.calreno.gamezone.music.player.equalizer.databinding.FragmentMiniplayerBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceAlbumBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceArtistBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceGenreBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstancePlaylistBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceRuleBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceRulesHeaderBindingImpl;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceRulesHeaderBindingSw600dpImpl;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceSongBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceSongDragBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceSongQueueBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.ViewNowPlayingControlPanelBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.ViewNowPlayingControlsBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.ViewNowPlayingDetailsBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.ViewNowPlayingScrubberBinding;

/**
 * Maps each layout of the app to its binding class. The data binding library creates it and asks
 * it for the binding of every layout that it inflates or binds.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 30;

    /**
     * Returns null for any layout id not listed here, including zero, so callers must expect no
     * binding for unknown layouts.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_miniplayer:
                return FragmentMiniplayerBinding.bind(view, bindingComponent);
            case R.layout.instance_album:
                return InstanceAlbumBinding.bind(view, bindingComponent);
            case R.layout.instance_artist:
                return InstanceArtistBinding.bind(view, bindingComponent);
            case R.layout.instance_genre:
                return InstanceGenreBinding.bind(view, bindingComponent);
            case R.layout.instance_playlist:
                return InstancePlaylistBinding.bind(view, bindingComponent);
            case R.layout.instance_rule:
                return InstanceRuleBinding.bind(view, bindingComponent);
            case R.layout.instance_rules_header:
                // Both variants of this layout share one layout id, so only the root tag tells
                // them apart: "layout/instance_rules_header_0" gets the default binding and
                // "layout-sw600dp/instance_rules_header_0" the sw600dp one.
                if ("layout/instance_rules_header_0".equals(view.getTag())) {
                    return new InstanceRulesHeaderBindingImpl(bindingComponent, view);
                }
                if ("layout-sw600dp/instance_rules_header_0".equals(view.getTag())) {
                    return new InstanceRulesHeaderBindingSw600dpImpl(bindingComponent, view);
                }
                // A missing (null) tag or any other tag lands here, because the literal-first
                // equals calls above cannot throw on null.
                throw new IllegalArgumentException("The tag for instance_rules_header is invalid. Received: " + view.getTag());
            case R.layout.instance_song:
                return InstanceSongBinding.bind(view, bindingComponent);
            case R.layout.instance_song_drag:
                return InstanceSongDragBinding.bind(view, bindingComponent);
            case R.layout.instance_song_queue:
                return InstanceSongQueueBinding.bind(view, bindingComponent);
            case R.layout.view_now_playing_control_panel:
                return ViewNowPlayingControlPanelBinding.bind(view, bindingComponent);
            case R.layout.view_now_playing_controls:
                return ViewNowPlayingControlsBinding.bind(view, bindingComponent);
            case R.layout.view_now_playing_details:
                return ViewNowPlayingDetailsBinding.bind(view, bindingComponent);
            case R.layout.view_now_playing_scrubber:
                return ViewNowPlayingScrubberBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /** No layout of the app has a merge root, so none binds several views. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /** The layout id for a root tag such as "layout/instance_song_0" or "layout-sw600dp/...". */
    int getLayoutId(String tag) {
        // Only tags of the form "folder/name_0" are accepted, and anything else maps to 0, the
        // same value as an unknown name.
        if (tag == null || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
            return 0;
        }
        try {
            // For "layout-sw600dp/instance_song_0", the text after the slash with the trailing
            // "_0" cut off is "instance_song", and the static field of that name in R.layout is
            // read. A name with no such field ends in the catch below.
            return R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * Scans the BR fields for one whose value equals id, for example 26 gives "viewModel". It
     * returns null when none matches, and it relies on every BR value being distinct.
     */
    String convertBrIdToString(int id) {
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
