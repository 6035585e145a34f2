/*
 * Adapts RetrievedInstalledApps.apps for the grid. The count and the items read that list
 * directly, so it must be set before the adapter is attached. Item ids are simply the positions.
 */
package com.beltadex.swipify.phone;

import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cell of the app grid per launchable app: its icon above its label.
 */
class AppGridAdapter extends BaseAdapter {
    final RetrievedInstalledApps parent;

    AppGridAdapter(RetrievedInstalledApps activity) {
        this.parent = activity;
    }

    @Override
    public int getCount() {
        return parent.apps.size();
    }

    @Override
    public Object getItem(int position) {
        return parent.apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Builds a new cell on every call. It loads the icon and the label through the activity's
        // packageManager, which LoadAppsRunnable stores before it sets this adapter.
        ResolveInfo app = parent.apps.get(position);
        LinearLayout cell = new LinearLayout(parent);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(parent);
        icon.setImageDrawable(app.loadIcon(parent.packageManager));
        TextView label = new TextView(parent);
        label.setText(app.loadLabel(parent.packageManager));
        label.setGravity(Gravity.CENTER);
        cell.addView(icon);
        cell.addView(label);
        return cell;
    }
}
