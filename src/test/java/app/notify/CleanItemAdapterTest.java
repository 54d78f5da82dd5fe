/*
 * Checks that CleanItemAdapter shows one RecyclerView row per item. The test builds the list with
 * a linear layout manager, gives the adapter two items and lays it out at a fixed 480 × 800 size
 * so the rows get created. It then reads each row's icon, name, rate text and the visibility of
 * one child view.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import booster.master.clean.free.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanItemAdapterTest {

    @Test
    public void showsOneRowPerItem() {
        Context context = BaseApplication.getContext();
        Drawable icon = new ColorDrawable(0xFFFF0000);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        CleanItemAdapter adapter = new CleanItemAdapter();
        list.setAdapter(adapter);
        // The first item has an icon and the last flag true. The second has no icon, 0 and 3 << 20
        // = 3145728 as its numbers, and the flag false.
        adapter.setItems(Arrays.asList(new ListItem(icon, "Mail", 2048, 1024, true),
                new ListItem(null, "Maps", 0, 3 << 20, false)));
        // A RecyclerView creates no child rows until it is measured and laid out, so
        // getChildCount() would be 0 without this.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        // assertSame checks that the first row shows the very Drawable passed in, not an equal
        // copy.
        assertSame(icon, ((ImageView) list.getChildAt(0).findViewById(R.id.ss)).getDrawable());
        View row = list.getChildAt(1);
        assertEquals("Maps", ((TextView) row.findViewById(R.id.st)).getText().toString());
        // 0 bytes formats as "0 B/s" and 3145728 bytes as "3.0 MB/s", joined by four spaces.
        assertEquals("↓ 0 B/s    ↑ 3.0 MB/s", ((TextView) row.findViewById(R.id.su)).getText().toString());
        // A false last flag leaves the sv view GONE in that row.
        assertEquals(View.GONE, row.findViewById(R.id.sv).getVisibility());
    }
}
