/*
 * Builds the drawer from FeatureMenu's three lists: each section adds a header text, then one
 * inflated row per item with its icon, title and badges. A tap passes the item's type to screenFor
 * to get an activity class and, when there is one, starts it from the host activity. It then asks
 * the host to close the drawer if the host implements Callback, whether or not a screen was
 * started.
 */
package com.leritas.app.modules.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.notify.FeatureItem;
import app.notify.FeatureMenu;
import booster.master.clean.free.R;
import booster.master.clean.free.feature.ui.appmanager.AMActivity;
import booster.master.clean.free.m.p.PBActivity2;
import booster.master.clean.free.m.s.JCActivity;
import booster.master.clean.free.m.s.SettingsActivity;
import booster.master.clean.free.module.boost.battery.BSActivity;
import booster.master.clean.free.module.cooler.CCActivity;

/**
 * The drawer menu: FeatureMenu's clean, boost and tool lists under a header each. A tap opens the
 * screen for the item's type and closes the drawer through the host's Callback.
 */
public class NavigationFragment extends Fragment {

    /**
     * Implemented by the host activity; the fragment checks with instanceof, so a host without it
     * still opens screens, only without closing the drawer.
     */
    public interface Callback {
        void closeDrawer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nav, container, false);
        LinearLayout list = (LinearLayout) root.findViewById(R.id.nav_list);
        // A new menu is made on each view creation, so the rows reflect FeatureMenu's state at
        // that moment.
        FeatureMenu menu = new FeatureMenu();
        addSection(inflater, list, R.string.clean, menu.getCleanItems());
        addSection(inflater, list, R.string.boost, menu.getBoostItems());
        addSection(inflater, list, R.string.tools, menu.getToolItems());
        return root;
    }

    private void addSection(LayoutInflater inflater, LinearLayout list, int titleRes, List<FeatureItem> items) {
        TextView header = new TextView(getActivity());
        header.setText(titleRes);
        // 16 dp in pixels; for example, density 2.0 gives 32 px on the sides and top and 16 px at
        // the bottom.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad / 2);
        list.addView(header);
        for (final FeatureItem item : items) {
            // attachToRoot is false and the parent is given, so the row takes LinearLayout layout
            // params while addView below does the attaching.
            View row = inflater.inflate(R.layout.nav_row, list, false);
            ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.iconRes);
            ((TextView) row.findViewById(R.id.title)).setText(item.titleRes);
            row.findViewById(R.id.vip).setVisibility(item.vipBadge ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.dot).setVisibility(item.redDot ? View.VISIBLE : View.GONE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loop variable is final so that the listener can capture it.
                    open(item.type);
                }
            });
            list.addView(row);
        }
    }

    private void open(FeatureItem.FeatureType type) {
        Activity activity = getActivity();
        // A type with no screen gives null; nothing is started, but the drawer still closes.
        Class<?> target = screenFor(type);
        if (target != null) {
            // Started through the host, so its own startActivity (transition, caught errors) applies.
            activity.startActivity(new Intent(activity, target));
        }
        if (activity instanceof Callback) {
            ((Callback) activity).closeDrawer();
        }
    }

    /**
     * The screen for a type, or null for the types that have none.
     */
    static Class<?> screenFor(FeatureItem.FeatureType type) {
        // Each listed type maps to one class; any other type reaches default.
        switch (type) {
            case JUNK_CLEANER:
                return JCActivity.class;
            case APP_MANAGER:
                return AMActivity.class;
            case PHONE_BOOST:
                return PBActivity2.class;
            case CPU_COOLER:
                return CCActivity.class;
            case BATTERY_SAVER:
                return BSActivity.class;
            case SETTING:
                return SettingsActivity.class;
            default:
                return null;
        }
    }
}
