/*
 * Turns each share target into a list row: a row is inflated from the given layout only when no
 * recycled view is offered, then its icon and label are loaded through the package manager.
 */
package com.welritia.doteenpanch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List adapter of DashBoard's "Share Via..." chooser. Each item is a ResolveInfo share target,
 * shown as its icon and label.
 */
public class ShareAdapter extends ArrayAdapter<Object> {

    private final int layoutRes;

    public ShareAdapter(Context context, int layoutRes, Object[] items) {
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Inflating with the parent but without attaching lets the layout's own parameters apply
        // while the list adds the row itself.
        if (row == null)
            row = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        PackageManager pm = getContext().getPackageManager();
        // Every item must be a ResolveInfo, or this cast throws.
        ResolveInfo info = (ResolveInfo) getItem(position);
        ((ImageView) row.findViewById(R.id.share_app_icon)).setImageDrawable(info.loadIcon(pm));
        ((TextView) row.findViewById(R.id.share_app_name)).setText(info.loadLabel(pm));
        return row;
    }
}
