/*
 * Shows a list of recent activities. Each row has a description, a picture loaded by Glide, the
 * remaining days and the number of participants, and a tap opens the activity's link. The base
 * adapter calls convert for each row with the item at that position. initScreenMetrics fills the
 * screen metrics from the default display whenever it is called.
 */
package com.obraro.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.zq.FindRecentActivityItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;

public class FindRecentAdapter extends BaseQuickAdapter<FindRecentActivityItem, BaseViewHolder> {
    private Context context;
    private DisplayMetrics displayMetrics;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;
    private int selectedIndex = 0;
    /**
     * Holds the same list that the constructor hands to the base adapter.
     */
    private ArrayList<FindRecentActivityItem> items = new ArrayList<>();

    public FindRecentAdapter(int layoutResId, ArrayList<FindRecentActivityItem> data, Context context) {
        super(R.layout.listitem_find_floor, data);
        this.items = data;
        this.context = context;
        // These options use the same default picture while loading, for an empty URI and on
        // failure. They decode in RGB_565 and cache in memory and on disk.
        displayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_community_default)
                .showImageForEmptyUri(R.drawable.ic_community_default)
                .showImageOnFail(R.drawable.ic_community_default)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void initScreenMetrics(Context content) {
        // Each call creates a new DisplayMetrics filled from the window manager's default display,
        // replacing any earlier value.
        displayMetrics = new DisplayMetrics();
        ((WindowManager) content.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FindRecentActivityItem item) {
        // A null item returns before touching the views, so a recycled row keeps whatever the
        // previous item left in it.
        if (item == null)
            return;
        helper.setText(R.id.tv_content, StringUtils.nullToEmpty(item.getDescription()));
        com.bumptech.glide.Glide.with(mContext)
                .load(item.getActivityPicUrl())
                .placeholder(R.drawable.ic_community_default)
                .crossFade()
                .into((ImageView) helper.getView(R.id.iv_activity));

        // nullToEmpty turns a missing value into empty text between the prefix and the day suffix,
        // not the word null. A remainDay of "5" shows the prefix, then 5, then the suffix.
        helper.setText(R.id.tv_clendar, "剩余" + StringUtils.nullToEmpty(item.getRemainDay()) + "天");
        helper.setText(R.id.tv_last, "已有" + StringUtils.nullToEmpty(item.getActivityPerson()) + "人参与");
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this row's final item, so each row opens its own activity
                // link.
                IntentUtils.openUrl(context, item.getActivityLinkUrl());
            }
        });

    }
}
