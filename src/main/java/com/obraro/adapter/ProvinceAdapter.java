/*
 * Shows one province name per list row and reports a row tap by its position through the click
 * listener inherited from ListBaseAdapter. Inflated rows keep their views in a tag-stored holder,
 * so recycled rows skip the lookups.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.ProvinceItem;

public class ProvinceAdapter extends ListBaseAdapter<ProvinceItem> {

    private Context context;

    public ProvinceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProvinceItem item = items.get(position);
        ProvinceViewHolder holder = null;
        if (convertView == null) {
            holder = new ProvinceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_account_procity, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameTv);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_container);
            // The tag lets a reused convertView return its holder without searching the view tree
            // again.
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }

        // The empty-string prefix converts the value to text, and a null reference would display
        // as the word null.
        holder.nameText.setText(""+item.getProvince());

        // The listener is replaced on each bind so that it captures the position of the item the
        // row now shows.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null) itemClickListener.setOnItemClick(position);
            }
        });

        return convertView;
    }

    public final class ProvinceViewHolder {

        private TextView nameText;
        private RelativeLayout rootLayout;

    }

}
