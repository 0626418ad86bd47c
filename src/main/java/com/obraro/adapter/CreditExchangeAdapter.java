/*
 * Lists credit-exchange items, each row showing an image that ImageLoader loads by URL, the item
 * name and its credit cost, reusing recycled rows through a holder kept in the view tag.
 */
package com.obraro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.response.credit.CreditExchangeItem;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CreditExchangeAdapter extends ListBaseAdapter<CreditExchangeItem> {

    /**
     * Width and height of the default exchange image, measured once in the constructor.
     */
    private com.nostra13.universalimageloader.core.assist.ImageSize imageSize;
    private Context context;

    public final class ExchangeViewHolder {
        ImageView image;
        TextView description;
        TextView credit;
    }

    public CreditExchangeAdapter(Context context){
        this.context = context;
        // Decoding the drawable needs the context, so it happens in the constructor;
        // decodeResource returns null for a resource it cannot decode as a bitmap, and getWidth
        // would then throw.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_credit_exchange_default);
        imageSize = new com.nostra13.universalimageloader.core.assist.ImageSize(bitmap.getWidth(),bitmap.getHeight());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CreditExchangeItem item=items.get(position);
        ExchangeViewHolder holder;
        if(convertView==null){
            holder=new ExchangeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_ml_exchange, null);
            holder.image = (ImageView)convertView.findViewById(R.id.exchangeImg);
            holder.description = (TextView)convertView.findViewById(R.id.desTv);
            holder.credit = (TextView)convertView.findViewById(R.id.creditTv);
            convertView.setTag(holder);
        }else{
            holder= (ExchangeViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.image);
        holder.description.setText(item.getName());
        // Concatenation turns the cost into text, so setText does not treat a number as a resource
        // id.
        holder.credit.setText(""+item.getCostV());

        return convertView;
    }

}
