/*
 * Keeps the icon and name views of one grid cell, found once when the cell is made, so binding a
 * recycled cell needs no lookups.
 */
package fenrenex.freevideocall.textchat.randomvideochat.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrenex.freevideocall.textchat.randomvideochat.R;

/**
 * One cell of the more-apps grid, from the topapps layout.
 */
public class Ads_MoreApps_Holder extends RecyclerView.ViewHolder {
    public ImageView appicon;
    public TextView appname;

    public Ads_MoreApps_Holder(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.appicon);
        appname = itemView.findViewById(R.id.appname);
    }
}
