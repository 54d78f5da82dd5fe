/*
 * Builds its list view in code instead of from a layout, with two string rows; a tap starts
 * LActivity for row 0 and WLActivity for any other position.
 */
package booster.master.clean.free.m.s;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import booster.master.clean.free.R;
import booster.master.clean.free.m.w.WLActivity;

import com.leritas.common.base.BaseActivity;

/**
 * The settings list: Language opens LActivity, White List opens WLActivity.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.la), getString(R.string.yt)}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position test depends on the order of the array above, so reordering those
                // strings without changing this line would open the wrong screens.
                startActivity(new Intent(SettingsActivity.this,
                        position == 0 ? LActivity.class : WLActivity.class));
            }
        });
        setContentView(list);
    }
}
