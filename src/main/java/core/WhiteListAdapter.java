package core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.leritas.app.model.AppInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WhiteListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppInfo> apps;
    private final Set<String> selected;

    public WhiteListAdapter(Context context, List<AppInfo> apps, Set<String> selected) {
        this.context = context;
        this.apps = apps;
        this.selected = selected;
    }

    public Set<String> getSelectedComponents() {
        return selected;
    }

    public Set<String> getSelectedNames() {
        return new HashSet<>();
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
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(apps.get(position).c);
        return view;
    }
}
