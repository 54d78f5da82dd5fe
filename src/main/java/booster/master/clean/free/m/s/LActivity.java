/*
 * Lets the user pick the app language from a list built from a string array. onCreate sets up the
 * toolbar, then the list, then the adapter; setupAdapter needs listView to exist first. A tap
 * stores the choice in preferences and passes the index to LanguageManager. It then applies the
 * locale to the application context and redraws the list.
 */
package booster.master.clean.free.m.s;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import booster.master.clean.free.R;

import com.leritas.common.base.BaseActivity;

import app.notify.LanguageAdapter;
import app.notify.LanguageManager;
import app.notify.PrefsHelper;
import app.notify.BaseApplication;

public class LActivity extends BaseActivity {

    private Toolbar toolbar;
    private ListView listView;
    private LanguageAdapter adapter;
    /**
     * A list position is an index into this array, and the same index is passed to
     * LanguageManager.
     */
    private String[] languageNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa);
        setupToolbar();
        setupListView();
        setupAdapter();
    }

    private void setupAdapter() {
        languageNames = getResources().getStringArray(R.array.a);
        adapter = new LanguageAdapter(this, languageNames);
        listView.setAdapter(adapter);
    }

    private void setupListView() {
        listView = (ListView) findViewById(R.id.gc);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the first entry means the system language
                if(position == 0){
                    // Null is stored instead of a name, so no fixed language is saved for this
                    // choice.
                    PrefsHelper.putString("language", null);
                }else{
                    // Any other position stores the displayed name itself, for example the string
                    // at index 2 for the third row.
                    PrefsHelper.putString("language", languageNames[position]);
                }
                LanguageManager.setSelectedIndex(position);
                LanguageManager.applyLocale(BaseApplication.getContext());

                // Redraws the rows after the selection and locale have been changed.
                adapter.notifyDataSetChanged();
                LanguageManager.updateLocale(BaseApplication.getContext());
            }
        });
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.fi);
        toolbar.setTitle(getString(R.string.la));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
