/*
 * Two tasks share the task field. The scan task wraps each file JunkScanner returns in an Item,
 * whose size is read once, then fills the list, shows the header total and reveals the button. The
 * click task deletes each item and adds up the sizes of the files that were deleted. It then posts
 * a state event with code 100, opens JTActivity with the result extras and finishes. onDestroy
 * cancels whichever task was started last.
 */
package booster.master.clean.free.m.s;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.leritas.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.notify.BaseAsyncTask;
import app.notify.Events;
import app.notify.JunkScanner;
import app.notify.MemoryInfo;
import app.notify.SizeFormatter;
import booster.master.clean.free.R;

/**
 * Junk clean: scans with the app's scan engine, lists what it found, deletes it on the button and
 * opens the finish screen.
 */
public class JCActivity extends BaseActivity implements View.OnClickListener {

    /** 1 when this is the first clean, opened from the terms page. */
    public static int firstCleanFlag = 0;

    /** A junk file found by the scan, with its size. */
    public static class Item {
        public final File file;
        public final long size;

        public Item(File file) {
            this.file = file;
            // File.length returns 0 for a file that no longer exists, so a file that vanishes
            // before this point counts as 0 bytes.
            this.size = file.length();
        }

        @Override
        public String toString() {
            return file.getName() + "  " + SizeFormatter.format(size);
        }
    }

    private final List<Item> items = new ArrayList<>();
    private TextView text;
    private Button button;
    private BaseAsyncTask<Void, Void, ?> task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static, so the flag read from the intent stays set for other screens after this one
        // closes; without the extra it resets to 0.
        firstCleanFlag = getIntent().getIntExtra("isShowGroupItem", 0);
        setContentView(R.layout.screen);
        ((Toolbar) findViewById(R.id.fi)).setTitle(R.string.hr);
        text = (TextView) findViewById(R.id.text);
        text.setText(R.string.scanning);
        button = (Button) findViewById(R.id.button);
        button.setText(R.string.clean);
        button.setOnClickListener(this);
        // The adapter is backed by items, so addAll in the scan result also fills the list that
        // the click task deletes from.
        final ArrayAdapter<Item> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        task = new BaseAsyncTask<Void, Void, List<Item>>() {
            @Override
            protected List<Item> doInBackground(Void... params) {
                List<Item> found = new ArrayList<>();
                for (File file : JunkScanner.findJunk()) {
                    found.add(new Item(file));
                }
                return found;
            }

            @Override
            protected void onPostExecute(List<Item> found) {
                // Adds up the cached sizes; for example, items of 2,048 and 1,024 bytes give a
                // header total of 3,072 bytes.
                long total = 0;
                for (Item item : found) {
                    total += item.size;
                }
                adapter.addAll(found);
                text.setText(getString(R.string.junk_found, found.size(), SizeFormatter.format(total)));
                button.setVisibility(View.VISIBLE);
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        // Disabled before the task starts, so a second tap cannot start another delete over the
        // same items.
        button.setEnabled(false);
        task = new BaseAsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                long freed = 0;
                for (Item item : items) {
                    // Only a successful delete adds to freed; a file that cannot be deleted leaves
                    // the total unchanged.
                    if (item.file.delete()) {
                        freed += item.size;
                    }
                }
                return freed;
            }

            @Override
            protected void onPostExecute(Long freed) {
                EventBus.getDefault().post(new Events.StateEvent<>(100, null));
                openFinish(freed);
                finish();
            }
        }.execute();
    }

    private void openFinish(long freed) {
        Intent intent = new Intent(this, JTActivity.class).putExtra("source", getIntent().getStringExtra("source"));
        // When nothing was freed, both size extras are left out instead of being sent as zero.
        if (freed > 0) {
            // Sent as an array of the formatted size's space-separated parts.
            intent.putExtra("resultSize", SizeFormatter.format(freed).split(" "));
            // 1048576 is 1024 squared, so bytes become MiB; for example 3,145,728 bytes gives
            // "3.00". Locale.US keeps a dot as the decimal separator.
            intent.putExtra("resultSizeMB", new String[]{String.format(Locale.US, "%.2f", freed / 1048576.0), "MB"});
        }
        // The storage percent is sent even when nothing was freed.
        intent.putExtra("resultPercent", MemoryInfo.getUsedStoragePercent() + "%");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        task.cancel();
    }
}
