/*
 * Caches the icon, name and card container of one RecyclerView row, looking each up by id once in
 * the row view so later binds reuse them instead of searching the view tree again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import weltarel.vid.status.app.R;

public class AppViewHolder extends RecyclerView.ViewHolder {

    public ImageView appIcon;
    public TextView appName;
    public RelativeLayout cardLayout;

    public AppViewHolder(View v) {
        super(v);

        appIcon = (ImageView) v.findViewById(R.id.appicon);
        appName = (TextView) v.findViewById(R.id.appname);

        cardLayout = (RelativeLayout) v.findViewById(R.id.rel_cardList);

    }

}
