/*
 * Shows feedback image slots from a list of file paths, where the string Picturesandphotography
 * marks the add-image slot. A marker row shows the camera_or_roll icon and, when tapped, calls
 * DialogUtils.showFeedbackDialog with photoHandler. The handler forwards message 8001 to tackPhoto
 * and 8002 to selectFromAlbumRel on the PhotoPickListener set through setOnItemClickListener.
 * Other rows load the file at their path and offer a clear button that edits items directly and
 * refreshes the list.
 */
package com.obraro.adapter2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.WeakHandler;

import java.io.File;

public class FeedbackImageAdapter extends ListBaseAdapter<String> {
	private Context context;
	private static final int PICK_REQUEST_CODE = 1000;

	private int imageCount = 0;

	public FeedbackImageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		String item = items.get(position);
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_feedback, null);
			holder.clearIcon = (ImageView) convertView.findViewById(R.id.iv_clear);
			holder.chooseIcon = (ImageView) convertView.findViewById(R.id.iv_choose);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// A null entry binds nothing, leaving the reused row unchanged.
		if(item != null){
			if(item.equals("Picturesandphotography")){
				holder.clearIcon.setVisibility(View.GONE);
				holder.clearIcon.setClickable(false);
				holder.chooseIcon.setClickable(true);
				holder.chooseIcon.setImageResource(R.drawable.camera_or_roll);
				holder.chooseIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtils.showFeedbackDialog(context,photoHandler);
					}
				});
				//加载图片按钮
			} else {
				holder.clearIcon.setVisibility(View.VISIBLE);
				holder.clearIcon.setClickable(true);
				holder.chooseIcon.setClickable(false);
				// 显示图片的代码
				Uri uri = Uri.fromFile(new File(item));
				holder.chooseIcon.setImageURI(uri);

				holder.clearIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing an image from a full list of four real images adds the marker
						// back at the end, e.g. [a, b, c, d] minus b gives [a, c, d, marker]. In
						// any other case the entry is only removed, e.g. [a, b, marker] minus a
						// gives [b, marker].
						if(items.size()==4 && !"Picturesandphotography".equals(items.get(items.size()-1))){
							items.remove(position);
							items.add("Picturesandphotography");
						}else{
							items.remove(position);
						}
						notifyDataSetChanged();
					}
				});
			}
		}
		return convertView;
	}

	public final class ImageViewHolder {
		private ImageView clearIcon;
		private ImageView chooseIcon;
	}

	private String pendingPath;
	FeedbackImageAdapter.PhotoPickListener listener;

	public void setOnItemClickListener(FeedbackImageAdapter.PhotoPickListener l) {
		this.listener = l;
	}

	/**
	 * Messages with any other what value are ignored, and nothing is forwarded while no listener
	 * is set.
	 */
	WeakHandler photoHandler = new WeakHandler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			switch (message.what) {
				case 8001:
					if(listener != null) listener.tackPhoto();
					break;
				case 8002:
					if(listener != null) listener.selectFromAlbumRel();
					break;
				default:
					break;
			}
			return false;
		}
	});

	public interface PhotoPickListener {
		void tackPhoto();
		void selectFromAlbumRel();
	}

	private String albumPath;

}
