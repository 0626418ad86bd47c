/*
 * Binds each attachment item to a list row that shows a single image. getView inflates the row
 * layout once, caches its views in an AttachmentHolder stored as the row's tag, and on every call
 * hands the item's URL to the Universal Image Loader singleton to fill the image.
 */
package com.obraro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obraro.R;
import com.obraro.response.AttachmentsItem;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AttachmentAdapter extends ListBaseAdapter<AttachmentsItem> {
	private Context context;

	public AttachmentAdapter(Context context) {
		super();
		this.context = context;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AttachmentHolder viewHolder = null;
		final AttachmentsItem item = items.get(position);

		if (convertView == null) {
			viewHolder = new AttachmentHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_product_attachments, null);

			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.img);
			viewHolder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_container);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (AttachmentHolder) convertView.getTag();
		}
		// This runs for both fresh and recycled rows, so a reused row's image is replaced by the
		// one for its new position.
		ImageLoader.getInstance().displayImage(item.getUrl(), viewHolder.imageView);

		return convertView;
	}
	
	public final class AttachmentHolder {

		private ImageView imageView;
		private LinearLayout rootLayout;

	}
}
