/*
 * Shows a dismissible promotional tip image and counts in preferences how often it has been
 * dismissed. The constructors inflate the layout and open a preferences store named
 * "tipShowTimes". The caller then passes an image address and a link to initView(String, String),
 * which loads the image and wires both images as buttons. Either button raises the stored
 * "showTimes" count up to a cap of 3, logs the same analytics event and hides the view.
 */
package com.obraro.widgets.custom.piechart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obraro.App;
import com.obraro.R;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.dialog.PrefsStore;
import com.umeng.analytics.MobclickAgent;

public class ActivityTipView extends FrameLayout {
	private Context context;
	private ImageView closeImgv, activateImgv;
	private PrefsStore tipStore;

	public ActivityTipView(Context context) {
		super(context);
		this.context = context;
		initView(context, null);
	}

	public ActivityTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context, attrs);
	}

	public ActivityTipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context, attrs);
	}

	/**
	 * Runs from every constructor, so the child image views and the store exist before the second
	 * initView attaches listeners to them.
	 */
	public void initView(Context context, AttributeSet attrs) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_activity_tip, this);
		tipStore = new PrefsStore(context, "tipShowTimes");
		closeImgv = (ImageView) view.findViewById(R.id.closeImgv);
		activateImgv = (ImageView) view.findViewById(R.id.activateImgv);
	}

	public void initView(String imgStr, final String linkUrl) {
		// With a null image nothing is loaded and no click listeners are set, so both images
		// ignore clicks.
		if (imgStr != null) {
			Glide.with(context).load(imgStr).override(317, 350).crossFade().centerCrop().into(activateImgv);
			closeImgv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 记录提示显示次数，最多记 3 次
					if (tipStore.getInt("showTimes", 0) < 3) {
						int time = tipStore.getInt("showTimes", 0) + 1;
						tipStore.putInt("showTimes", time);
					}
					MobclickAgent.onEvent(context, "a_10021");
					setVisibility(GONE);
				}
			});

			activateImgv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					App.setFirstIn(false);
					MobclickAgent.onEvent(context, "a_10021");
					if (tipStore.getInt("showTimes", 0) < 3) {
						int time = tipStore.getInt("showTimes", 0) + 1;
						tipStore.putInt("showTimes", time);
					}
					String url = linkUrl;
					// A link needs at least two characters to be opened; a null or shorter link
					// only hides the tip.
					if (url != null && url.length() > 1) {
						IntentUtils.openUrl(context, url);
						setVisibility(GONE);
					} else {
						setVisibility(GONE);
					}
				}
			});
		}
	}
}
