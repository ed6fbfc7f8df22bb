/*
 * Setup takes the activity through create, start and resume; each tab is then selected and the
 * main looper idled so the list is refilled before its rows are bound and read.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the stand-in device: fills its media store from -Dlibrary=FILE
 * (stubs/library.csv by default), starts the launcher activity and prints what each section of
 * the library screen shows, a row a line. Run it with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        DeviceLibrary.install(System.getProperty("library", DeviceLibrary.DEFAULT_FILE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout sections = activity.findViewById(R.id.sections);
        RecyclerView list = activity.findViewById(R.id.list);
        for (int section = 0; section < sections.getTabCount(); section++) {
            sections.getTabAt(section).select();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + sections.getTabAt(section).getText());
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            for (int position = 0; position < adapter.getItemCount(); position++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
                adapter.bindViewHolder(row, position);
                List<String> texts = new ArrayList<>();
                collectTexts(row.itemView, texts);
                System.out.println(String.join(" | ", texts));
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
