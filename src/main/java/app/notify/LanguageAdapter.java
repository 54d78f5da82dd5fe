/*
 * Lists language names as single-choice rows and checks the row whose position equals the index
 * LanguageManager reports, so the names must be in the order of R.array.a.
 */
package app.notify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The language names, one row each, with the chosen row (LanguageManager) checked.
 */
public class LanguageAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;

    public LanguageAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one; the cast assumes it came from this same layout.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(
                        android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(names[position]);
        // The index is cached after its first read, so rows already shown keep their old check
        // until the list asks for views again, as after notifyDataSetChanged.
        view.setChecked(position == LanguageManager.getSelectedIndex(context));
        return view;
    }
}
