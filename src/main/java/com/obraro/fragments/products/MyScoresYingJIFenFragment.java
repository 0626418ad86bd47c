/*
 * Shows up to four score-earning tasks in a grid, each with a fixed icon and a status button, plus
 * a link to the full paradise screen. Data arrives only through EventBus: onMessageEvent stores
 * the MyScoresYingqujifenBean, replaces paradiseList with the bean's list and redraws. The inner
 * adapter reads paradiseList directly, so the fragment and the adapter share that field. initView
 * must run before any event arrives, because it creates the list and the adapter.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.personal.MyScoresParadiseActivity;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.zq.MyScoresYingqujifenBean;
import com.obraro.response.zq.MyScoresYingqujifenlistBean;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.custom.MyGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MyScoresYingJIFenFragment extends BaseFragment implements
		View.OnClickListener {

	private TextView tvLookMore;
	private MyGridView gridView;
	private YingqujifenAdapter adapter;
	private MyScoresYingqujifenBean scoreBean;
	private ArrayList<MyScoresYingqujifenlistBean> paradiseList;
	/**
	 * Icons are chosen by grid position, not by task. There are four of them, which matches the
	 * adapter's cap of four cells.
	 */
	private int [] iconIds = new int[]{
			R.drawable.icon_meiriqiandao,
			R.drawable.icon_touzishouyi,
			R.drawable.icon_shequhudong,
			R.drawable.icon_fankuiyijian
	};
	private String[] labels = new String[]{"去签到", "已完成", "去投资", "去反馈"};
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_yingqujifen;
	}

	@Override
	public void initView() {
		EventBus.getDefault().register(this);
		paradiseList = new ArrayList<MyScoresYingqujifenlistBean>();
		tvLookMore = (TextView)getView().findViewById(R.id.tv_lookovermore);
		gridView = (MyGridView)getView().findViewById(R.id.my_gdview);
		
		adapter = new  YingqujifenAdapter();
		gridView.setAdapter(adapter);

		tvLookMore.setOnClickListener(this);
	}

	@Override
	public void initData() {

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_lookovermore:
			IntentUtils.startActivity(activity, MyScoresParadiseActivity.class);
			break;
		default:
			break;
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(MyScoresYingqujifenBean event) {
		if (null != event) {
			scoreBean = event;
			// The current list is cleared and then the field is pointed at the bean's list. From
			// then on the adapter reads the new list.
			paradiseList.clear();
			paradiseList = scoreBean.getParadiseList();
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
class YingqujifenAdapter extends BaseAdapter{	
		
		
		@Override
		public int getCount() {
			// Caps the count at four so position stays inside iconIds. Six tasks show four cells,
			// and three tasks show three.
			return paradiseList.size()<=4? paradiseList.size():4;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Recycled views reuse the ViewHolder stored in their tag, so findViewById runs only
			// once per inflated cell.
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.yingqujifen_gridview_item, null);
				holder.iconView = (ImageView) convertView.findViewById(R.id.grid_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.grid_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MyScoresYingqujifenlistBean bean = paradiseList.get(position);
			holder.iconView.setImageResource(iconIds[position]);
			holder.nameView.setText(StringUtils.nullToEmpty(bean.getStatusCN()));
			// Status "0" makes the button an orange link. A missing or unknown status matches
			// neither branch, so the view keeps whatever listener and style it already had.
			if ("0".equals(StringUtils.nullToEmpty(bean.getStatus()))) {
				holder.nameView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The bean is looked up again by the captured position at tap time, so the
						// tap uses whatever paradiseList holds then.
						IntentUtils.openUrl(activity, StringUtils.nullToEmpty(paradiseList.get(position)
								.getLink()));
					}
				});
				holder.nameView
						.setBackgroundResource(R.drawable.btn_bg_normal_orange_slide_orangecontent);
				holder.nameView.setTextColor(activity.getResources().getColor(
						R.color.white));
			} else if ("1".equals(StringUtils.nullToEmpty(bean.getStatus()))) {
				// Status "1" greys the button and sets a listener that does nothing. This replaces
				// any link listener left on a recycled view.
				holder.nameView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
					}
				});
				holder.nameView
						.setBackgroundResource(R.drawable.btn_bg_normal_e3e3e3);
				holder.nameView.setTextColor(activity.getResources().getColor(
						R.color.text_999999));
			}
			
			return convertView;
		}

		class ViewHolder {
			protected ImageView iconView;
			protected TextView nameView;
		}
	}

}
