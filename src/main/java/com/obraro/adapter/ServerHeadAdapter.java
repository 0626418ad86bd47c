/*
 * Shows a service staff member's avatar and name in each list row, loading the avatar from its URL
 * with the shared ImageLoader instance. Rows reuse a tag-stored holder.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.user.ServerHeadItem;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.custom.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ServerHeadAdapter extends ListBaseAdapter<ServerHeadItem> {

    private Context context;

    public ServerHeadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ServerHeadItem item = items.get(position);
        ServerHeadViewHolder holder = null;
        if (convertView == null) {
            holder = new ServerHeadViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_server_head, null);
            holder.headImage = (CircleImageView) convertView.findViewById(R.id.headImg);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameTv);
            convertView.setTag(holder);
        } else {
            holder = (ServerHeadViewHolder) convertView.getTag();
        }

        // An empty URL gets a fixed placeholder drawable, so a recycled row never keeps the
        // previous staff member's avatar.
        if(StringUtils.isEmpty(item.getHeadUrl())){
            holder.headImage.setImageResource(R.drawable.icon_bg_grid_item);
        }else{
            ImageLoader.getInstance().displayImage(item.getHeadUrl(), holder.headImage);
        }

        // A null name shows as empty text.
        holder.nameText.setText(StringUtils.nullToEmpty(item.getName()));

        return convertView;
    }

    public final class ServerHeadViewHolder {

        private CircleImageView headImage;
        private TextView nameText;

    }

}
