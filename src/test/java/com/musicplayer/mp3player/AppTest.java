/*
 * Base class for the app's Robolectric tests. Before each test it installs the device library from
 * the default file. Its helpers start activities, run the main looper until queued work is done,
 * switch library tabs, follow the activity another one started, and read row bindings and popup
 * items. Tests act on real views with data binding, so most helpers idle the looper afterwards to
 * let bindings, adapters and posted runnables catch up.
 */
package com.musicplayer.mp3player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.activity.MainActivity;
import com.musicplayer.mp3player.player.PlayerController;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.DeviceLibrary;

/**
 * Runs the app on the stand-in device filled from stubs/library.csv, on a screen tall enough to
 * show every row, with helpers to drive its screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public abstract class AppTest {
    /**
     * Tab positions of the library screen's sections, passed to library.
     */
    protected static final int SONGS = 0;
    protected static final int ALBUMS = 1;
    protected static final int ARTISTS = 2;
    protected static final int GENRES = 3;
    protected static final int PLAYLISTS = 4;

    @Before
    public void installLibrary() throws Exception {
        // Runs before every test, so each test starts from the same library contents.
        DeviceLibrary.install(DeviceLibrary.DEFAULT_FILE);
    }

    protected static PlayerController player() {
        return PlayerController.get(RuntimeEnvironment.getApplication());
    }

    protected static void idle() {
        // Runs every task due now on the main looper without moving the clock, so delayed work
        // such as the player's 250 ms position poll stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(int ms) {
        // Moves the clock forward and runs delayed tasks as they come due, e.g. idleFor(250) lets
        // one position poll fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup drives the activity through create, start, postCreate, resume and visible; the
        // idle after it lets work posted during start-up finish.
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** The library screen, showing a section. */
    protected static MainActivity library(int section) {
        MainActivity activity = start(MainActivity.class, null);
        TabLayout sections = activity.findViewById(R.id.sections);
        // getTabAt returns null for a position past the last tab, so a bad section fails here with
        // a NullPointerException.
        sections.getTabAt(section).select();
        idle();
        return activity;
    }

    /** The activity that this one started last, started. */
    protected static Activity next(Activity activity) {
        // Takes only the most recently started intent, and the shadow hands each intent out once,
        // so a second call for the same start fails the assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            // Starting the named class with the same intent keeps its extras, such as the playlist
            // to open.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The bindings of the rows of the activity's list. */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> List<T> rows(Activity activity) {
        // Idles first so the adapter's pending changes are laid out; only laid-out children are
        // read, not the adapter's full count.
        idle();
        RecyclerView list = activity.findViewById(R.id.list);
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((T) DataBindingUtil.getBinding(list.getChildAt(i)));
        }
        return rows;
    }

    /** Clicks the item of the popup menu shown last. */
    protected static void clickPopupItem(int stringId) {
        // performIdentifierAction returns false when no item has that id, so a missing menu entry
        // fails the assertion.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(stringId, 0));
        idle();
    }
}
