/*
 * Backs a grid of apps, where tapping a cell toggles whether that app's component is in the
 * selected set. The adapter keeps the caller's set, not a copy, so the caller sees each toggle. It
 * also writes each AppInfo's selected flag, which getView uses for the checkbox.
 * getSelectedComponents() returns a copy of the keys, and getSelectedNames() maps the keys back to
 * app names through the list.
 */
package core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import booster.master.clean.free.R;

import com.leritas.app.model.AppInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The white list grid: each app with its icon, name and a mark that a tap sets or clears. The
 * selection is kept as flattened component names.
 */
public class WhiteListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppInfo> apps;
    /**
     * Keys are ComponentName.flattenToString() values. The caller's set is changed in place.
     */
    private final Set<String> selected;

    public WhiteListAdapter(Context context, List<AppInfo> apps, Set<String> selected) {
        this.context = context;
        this.apps = apps;
        this.selected = selected;
    }

    /**
     * Returns a copy, so later taps do not change a set already handed out.
     */
    public Set<String> getSelectedComponents() {
        return new HashSet<>(selected);
    }

    /**
     * Only apps still in the list are named. A selected key with no matching app adds nothing.
     */
    public Set<String> getSelectedNames() {
        Set<String> names = new HashSet<>();
        for (AppInfo app : apps) {
            if (selected.contains(app.componentName.flattenToString())) {
                names.add(app.name);
            }
        }
        return names;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given; every field and the click listener are then
        // rebound for the new position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.app_cell, parent, false);
        final AppInfo app = apps.get(position);
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(app.icon);
        ((TextView) view.findViewById(R.id.name)).setText(app.name);
        ((CheckBox) view.findViewById(R.id.mark)).setChecked(app.selected);
        // The listener captures this position's app, so a reused cell always toggles the app it
        // shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = app.componentName.flattenToString();
                // remove() returns true when the key was present. Selected app: remove is true,
                // selected becomes false, key gone. Unselected app: remove is false, selected
                // becomes true, and the next line adds the key back.
                app.selected = !selected.remove(key);
                if (app.selected) {
                    selected.add(key);
                }
                // Rebinds the visible cells so the checkbox shows the new app.selected.
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
