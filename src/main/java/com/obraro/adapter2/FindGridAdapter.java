/*
 * Fills a grid of entries that each show a name and an icon loaded with Glide, and open the
 * entry's content link when tapped. getView builds every cell from scratch instead of reusing
 * convertView, so no state carries over between cells.
 */
package com.obraro.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.response.zq.FindFragmentGridBean;
import com.obraro.utils.IntentUtils;

public class FindGridAdapter extends ListBaseAdapter<FindFragmentGridBean> {
    private Context context;

    public FindGridAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FindFragmentGridBean bean = items.get(position);
        GridViewHolder holder =new GridViewHolder();
        // Inflating on every call costs a layout pass per cell, but the holder never needs to be
        // stored in or read back from a tag.
        View view = LayoutInflater.from(context).inflate(R.layout.find_gridview_item, null);
        holder.iconView = (ImageView) view.findViewById(R.id.grid_icon);
        holder.nameView = (TextView) view.findViewById(R.id.grid_name);

        holder.nameView.setText(bean.getName());
        if (getCount() < 3) {
            if (holder.indicatorView != null) {
                if (0 == position) {
                    holder.indicatorView.setVisibility(android.view.View.VISIBLE);
                } else {
                    holder.indicatorView.setVisibility(android.view.View.GONE);
                }
            }
            if (holder.extraText != null) {

            }
        }

        // Glide shows the placeholder until the icon URL has loaded, then fits the image inside
        // the view.
        com.bumptech.glide.Glide.with(context)
                .load(bean.getIconUrl())
                .fitCenter()
                .placeholder(R.drawable.icon_bg_grid_item)
                .crossFade()
                .into(holder.iconView);

        // The listener captures this position's final bean, so each cell opens its own link.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.openUrl(context, bean.getContentLink());
            }
        });
        return view;
    }

    class GridViewHolder {

        protected TextView nameView;
        protected TextView extraText;
        protected ImageView iconView;
        private View indicatorView;
    }

}
