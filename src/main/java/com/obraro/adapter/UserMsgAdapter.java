/*
 * Fills user message rows through BaseQuickAdapter, which hands each item to convert together with
 * a view holder for the row layout. convert writes the title and then picks the time text. It uses
 * the preformatted creation time when present, and otherwise formats the update timestamp as
 * year-month-day hours:minutes.
 */
package com.obraro.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraro.R;
import com.obraro.response.user.UserMsgItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;

public class UserMsgAdapter extends BaseQuickAdapter<UserMsgItem,BaseViewHolder> {
		
	private int selectedPosition = 0;
	private ArrayList<UserMsgItem> items = new ArrayList<UserMsgItem>();
	private DisplayMetrics displayMetrics;//手机显示屏参数
	
	public UserMsgAdapter(ArrayList<UserMsgItem> items){
		super(R.layout.listitem_user_account_msg, items);
		this.items = items;
	}
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
	
	/**初始化手机分辨率 
	 * @param context 上下文
	 **/
	public void initMetrics(Context context){
		displayMetrics = new DisplayMetrics();
		// "window" is the value of Context.WINDOW_SERVICE, so this call fetches the WindowManager,
		// whose default display then fills displayMetrics.
		WindowManager wm = (WindowManager) context.getSystemService("window");
		wm.getDefaultDisplay().getMetrics(displayMetrics); //获取手机分辨率
	}
	

	@Override
	protected void convert(BaseViewHolder helper, UserMsgItem item) {
		// A null item leaves the row's texts untouched.
		if(item != null){
			
			helper.setText(R.id.titleTv, StringUtils.nullToEmpty(item.getTitle()));
			//判断发送时间信息
			if(StringUtils.isEmpty(item.getCreateTimeF())){
				helper.setText(R.id.timeTv, DateUtils2.formatTimestamp(item.getUpdateTime(), "yyyy-MM-dd HH:mm"));
			}else{
				helper.setText(R.id.timeTv, item.getCreateTimeF());
			}
		}
	}

	
}
