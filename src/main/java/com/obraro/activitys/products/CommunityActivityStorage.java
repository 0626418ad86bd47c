/*
 * Shows the user's saved community articles as a paged, pull-to-refresh list of inflated "floor"
 * views that can be filtered by subject tabs. initView sets the title and image sizes, wires the
 * scroll view and gesture detector, and requests the first page. getData lazily builds one
 * UserArticleList controller whose callback turns each returned CommunityItem into a floor through
 * buildFloor and adds it to floorLin. The tab clicks, both pull listeners and that callback share
 * the paging fields: tab clicks and pull-down restart at page 0 and replace the list, while
 * pull-up appends the next page only when the previous page came back full.
 */
package com.obraro.activitys.products;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.web.WebviewCommunityDetail;
import com.obraro.data.account.UserArticleList;
import com.obraro.data.net.DataCallback;
import com.obraro.response.CommunityBean;
import com.obraro.response.CommunityIconItem;
import com.obraro.response.CommunityItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.data.net.ApiClient;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.BannerContainerCommunity;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshScrollView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

@InjectLayer(value = R.layout.activity_community_storage, parent = R.id.rl_body_main)
@NBSInstrumented
public class CommunityActivityStorage extends BaseActivity implements View.OnClickListener,BannerContainerCommunity.InteractionListener, TraceFieldInterface {
	
    /**
     * Refreshes the offline tip when a connectivity broadcast arrives, but only while App.isActive
     * is set. Registering the receiver is left to whoever owns mReceiver.
     */
    class NetWorkChangedReceiver extends BroadcastReceiver {
    	
		@Override
		public void onReceive(Context context, Intent intent) {
			if(App.isActive){
				viewChange();
			}
		}
    	
    }
    
    class SubViews{
    	LinearLayout netTipLin;
    	TextView tv_all;
    	TextView tv_bbs;
    	TextView tv_eyes;
    	TextView tv_financing;
    }
    
    class ClickViews {
    	ImageView leftIcon;
    	ImageView rightIcon;
    	RelativeLayout rel_all;
    	RelativeLayout rel_bbs;
    	RelativeLayout rel_eyes;
    	RelativeLayout rel_financing;
        TextView invitingTv;
        TextView shareRedPacketTv;
        TextView turnplateTv;
    }

	private  NetWorkChangedReceiver mReceiver;		// 网络状态监听
	
    private BannerContainerCommunity bannerContainer;
    
	@InjectAll
    SubViews sv;
	
	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;
	
	/**
	 * Zero-based page index sent with each request. Pull-up raises it, a failed pull-up lowers it
	 * again, and tab clicks and pull-down reset it to 0.
	 */
	protected int pageStartNum = 0;
	protected int pageSize = AppConstants.PAGE_SIZE;
	/**
	 * Subject filter for the request. 0 is used for the "all" tab, and 95, 96 and 97 are the same
	 * ids that buildFloor maps to coloured tags.
	 */
	protected int subjectId = 0;
	
	/**
	 * True only when the last successful page held exactly AppConstants.PAGE_SIZE items. Pull-up
	 * reads it to decide whether another page may exist.
	 */
	private boolean pullfalg = false;
	
    private PullToRefreshScrollView refreshScrollView;
    
    private LinearLayout floorLin;
    
    private String title = "";
    
	/**
	 * Created on the first getData call and reused afterwards, so every request shares the single
	 * callback built there.
	 */
	private UserArticleList mCommunityStorageController;
    
	/**
	 * Selects append or replace in the success callback. It is true only for a pull-up load, and
	 * false makes the callback clear floorLin first.
	 */
	private Boolean isPullData = false;
	
	private ArrayList<CommunityItem> floors = null;
    
	/**
	 * Thumbnail sizes in pixels, derived from the display width in initView.
	 */
	private double imageSizeWidthOne;
	private double imageSizeHeightOne;
	private double imageSizeWidthTwo;
	private double imageSizeHeightTwo;

	private DisplayMetrics metric;  
	private ViewConfiguration viewConfiguration;
	
    private LinearLayout.LayoutParams layoutParamsOne;
    private LinearLayout.LayoutParams layoutParamsTwo;
    
    private Bitmap bitmap;
    private DisplayImageOptions options;
	public static final int DISPLAY_BANNER_AUTO = 11;
	public static final int DISPLAY_FLOORS = 12;
	
	private GestureDetector mDetector;
			
	@Override
	public void onLeftClick() {
		onBackPressed();
		finish();
	}
	
	@Override
	public void onRightClick() {

	}

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setTitle("我的收藏");
		// init must run before any touch reaches the scroll view, because the touch listener below
		// forwards every event to mDetector.
		init();
		isPullData = false;
		// The success callback and buildFloor use floorLin, options and the two layout params,
		// which are assigned below. The response has to arrive after initView finishes for those
		// fields to be set.
		getData();
		// With a 1080 px wide display, the single or triple thumbnail is 1080/3.6 = 300 px wide
		// and 300/1.5 = 200 px high. The double thumbnail is 1080/2.25 = 480 by 320 px.
		imageSizeWidthOne = getWindowManager().getDefaultDisplay().getWidth()/3.6;
		imageSizeHeightOne = imageSizeWidthOne/1.5;
		imageSizeWidthTwo = getWindowManager().getDefaultDisplay().getWidth()/2.25;
		imageSizeHeightTwo = imageSizeWidthTwo/1.5;
		layoutParamsOne = new LinearLayout.LayoutParams((int)imageSizeWidthOne,(int)imageSizeHeightOne);
		layoutParamsTwo = new LinearLayout.LayoutParams((int)imageSizeWidthTwo,(int)imageSizeHeightTwo);
		options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.home_top_bg)
        .showImageForEmptyUri(R.drawable.home_top_bg)
        .showImageOnFail(R.drawable.home_top_bg)
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
        .cacheInMemory(true).cacheOnDisk(true).build();
		floorLin = (LinearLayout)findViewById(R.id.floorLin);
		
        //获取Scrollview
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refreshScrollView_s);
		refreshScrollView.setOnRefreshListener(listeners);
        // BOTH enables pull-down (reload page 0) and pull-up (next page) through the listeners
        // field.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        final ScrollView scrollView = refreshScrollView.getRefreshableView();
        final View childView = scrollView.getChildAt(0);
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	switch (event.getAction()) {
            	case MotionEvent.ACTION_UP:
                		 //判断是否滑动到底部 
                        if(childView != null && childView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                     	 isScrollToBottom=true;
                     		LogUtils.d("ScrollCheck", "滑动到底部");
                        } else {
                     	 isScrollToBottom=false;
                     	LogUtils.d("ScrollCheck", "没有滑动到底部");
                        }
			}
            	
                // The bottom flag is updated before the event reaches the detector, so onFling,
                // which the detector reports on the same ACTION_UP, sees the current value.
                // Returning false lets the pull-to-refresh scroll view keep handling the touch.
                mDetector.onTouchEvent(event);
                return false;
            }

     
		});
	}
	
	/**
	 * Caches the display metrics and the system touch thresholds, and builds the detector whose
	 * only non-trivial callback is onFling.
	 */
	private void init(){
		// 获取屏幕宽高
		metric = new DisplayMetrics();
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metric);

		// 定义一些供之后使用的常量
		viewConfiguration = ViewConfiguration.get(this);
		
		mDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {
				
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// an upward fling at the bottom of the list
				return null != e1 && null != e2 && isScrollToBottom() && !((e1.getY()-e2.getY())<viewConfiguration.getScaledTouchSlop()) && !(Math.abs(velocityY)<viewConfiguration.getScaledMinimumFlingVelocity());
			}
		
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-checks connectivity on each return to the screen, in case the network changed while
		// the activity was not visible.
		viewChange();
	}
	
	void viewChange(){
		if(ApiClient.isNetworkAvailable(this)){
			sv.netTipLin.setVisibility(View.GONE);
		}else {
			sv.netTipLin.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Sends a request for the current pageStartNum, pageSize and subjectId. The caller sets those
	 * fields and isPullData before calling.
	 */
	private void getData(){
		if (mCommunityStorageController == null) {
			mCommunityStorageController = new UserArticleList(this, new DataCallback() {
				@Override
				public void onGetDataSuccess(String jsonContent) {
					CommunityBean bean = JsonUtils.fromJson(jsonContent, CommunityBean.class);
					// If PAGE_SIZE were 10, a page of 10 items allows another pull-up, while 7
					// items or null data stops further paging.
					if(bean.getData() != null && bean.getData().size() == AppConstants.PAGE_SIZE){
						pullfalg = true;
					} else {
						pullfalg = false;
					}
					
					if (bean.getData() != null) {
						// On a first load or pull-down the old floors are removed. A pull-up keeps
						// them and appends the new page below.
						if (!isPullData) {
							floorLin.removeAllViews();
						}
						LogUtils.d("-----》"+bean.getData());
						for (int i = 0; i < bean.getData().size(); i++) {
							View view = buildFloor(bean.getData().get(i));
							floorLin.addView(view);
						}
					}
					
				}

				@Override
				public void onGetDataFailed(int statusCode, String remark) {
					ToastUtils.show(CommunityActivityStorage.this, remark);
					// Undoes the increment made by onPullUpToRefresh, so the next pull-up asks for
					// the same page again. A failed pull-up on page 2 returns pageStartNum to 1.
					if (isPullData && pageStartNum > 0) {
						pageStartNum--;
					}
				}

			});
		}
		mCommunityStorageController.loadArticleListByUser(pageStartNum,pageSize,subjectId);
	}
	

	
	/**
	 * Inflates one list row for an article and fills its title, tags, time, praise count and
	 * thumbnails. It also attaches a click that opens the article detail.
	 */
	private View buildFloor(final CommunityItem floorItem){
		View view = LayoutInflater.from(CommunityActivityStorage.this).inflate(R.layout.listitem_community_floor, null);
		TextView tvItemContent = (TextView) view.findViewById(R.id.tv_item_content);
		ImageView floorImg = (ImageView)view.findViewById(R.id.floorImg);
        TextView descriptionTv1 = (TextView) view.findViewById(R.id.descriptionTv1);
        TextView descriptionTv2 = (TextView) view.findViewById(R.id.descriptionTv2);
        TextView tvUpdateTime = (TextView) view.findViewById(R.id.tv_update_time);
        TextView tvPushPraise = (TextView) view.findViewById(R.id.tv_push_praise);
        LinearLayout llytRightImg = (LinearLayout)view.findViewById(R.id.llyt_right_img);
        LinearLayout llytCenterImg = (LinearLayout)view.findViewById(R.id.llyt_center_img);
        LinearLayout llytCenterImgOne = (LinearLayout)view.findViewById(R.id.llyt_center_img_one);
        LinearLayout llytCenterImgTwo = (LinearLayout)view.findViewById(R.id.llyt_center_img_two);
        LinearLayout llytCenterImgThree = (LinearLayout)view.findViewById(R.id.llyt_center_img_three);
        ImageView floorCenterImgOne = (ImageView)view.findViewById(R.id.floor_center_img_one);
        ImageView floorCenterImgTwo = (ImageView)view.findViewById(R.id.floor_center_img_two);
        ImageView floorCenterImgThree = (ImageView)view.findViewById(R.id.floor_center_img_three);
        
        // Every image container starts hidden, and the thumbnail count below reveals only the ones
        // it needs. A count other than "1", "2" or "3" leaves the row without images.
        llytRightImg.setVisibility(View.GONE);
        llytCenterImg.setVisibility(View.GONE);
        llytCenterImgOne.setVisibility(View.GONE);
        llytCenterImgTwo.setVisibility(View.GONE);
        llytCenterImgThree.setVisibility(View.GONE);
        
        tvItemContent.setText(floorItem.getTitle() == null ? "" : floorItem.getTitle().trim());
		// An isRecommend of 0 hides the first tag. Any other value shows it with the red
		// background.
		if(floorItem.getIsRecommend() == 0){
	        descriptionTv1.setVisibility(View.GONE);
		}else{
			descriptionTv1.setText("推荐");
			descriptionTv1.setBackgroundResource(R.drawable.item_flag_community_red);
		}
		

        // Subject ids 95, 96 and 97 each get their own label, text colour and background. Any
        // other id hides the second tag.
        if(floorItem.getSubjectId() == 95){
        	descriptionTv2.setText("漫谈");
        	descriptionTv2.setTextColor(Color.parseColor("#89BAD5"));
        	descriptionTv2.setBackgroundResource(R.drawable.item_flag_community_blue);
        }else if(floorItem.getSubjectId() == 96){
        	descriptionTv2.setText("喵眼");
        	descriptionTv2.setTextColor(Color.parseColor("#FD8739"));
        	descriptionTv2.setBackgroundResource(R.drawable.item_flag_community_yellow);
        }else if(floorItem.getSubjectId() == 97){
        	descriptionTv2.setText("理财");
        	descriptionTv2.setTextColor(Color.parseColor("#6ED665"));
        	descriptionTv2.setBackgroundResource(R.drawable.item_flag_community_green);
        }else{
        	descriptionTv2.setVisibility(View.GONE);
        }
        tvUpdateTime.setText(""+floorItem.getCreateTimeStr());
        tvPushPraise.setText(""+floorItem.getPraiseCount());
        
        // The count string picks the layout. "1" uses the right-hand image at the small size, "2"
        // shows two centre images at the larger size, and "3" shows three centre images at the
        // small size.
        if(floorItem.getThumbnailCount().equals("1")){
        	llytRightImg.setVisibility(View.VISIBLE);
        	floorImg.setLayoutParams(layoutParamsOne);
        }else if(floorItem.getThumbnailCount().equals("2")){
        	llytCenterImg.setVisibility(View.VISIBLE);
            llytCenterImgOne.setVisibility(View.VISIBLE);
            llytCenterImgTwo.setVisibility(View.VISIBLE);
            floorCenterImgOne.setLayoutParams(layoutParamsTwo);
            floorCenterImgTwo.setLayoutParams(layoutParamsTwo);
        }else if(floorItem.getThumbnailCount().equals("3")){
        	llytCenterImg.setVisibility(View.VISIBLE);
            llytCenterImgOne.setVisibility(View.VISIBLE);
            llytCenterImgTwo.setVisibility(View.VISIBLE);
            llytCenterImgThree.setVisibility(View.VISIBLE);
            floorCenterImgOne.setLayoutParams(layoutParamsOne);
            floorCenterImgTwo.setLayoutParams(layoutParamsOne);
            floorCenterImgThree.setLayoutParams(layoutParamsOne);
        }
        
        ArrayList<CommunityIconItem> img = floorItem.getOmsAttachments();
        // Images are loaded by the attachment list size, separately from the thumbnail count. A
        // URL is shown only if its target view was also revealed above.
        if(img != null){
	        if(img.size() == 1){
	        	ImageLoader.getInstance().displayImage(img.get(0).getUrl(), floorImg, options);
	        }else if(img.size() == 2){
	        	ImageLoader.getInstance().displayImage(img.get(0).getUrl(), floorCenterImgOne, options);
	        	ImageLoader.getInstance().displayImage(img.get(1).getUrl(), floorCenterImgTwo, options);
	        }else if(img.size() == 3){
	        	ImageLoader.getInstance().displayImage(img.get(0).getUrl(), floorCenterImgOne, options);
	        	ImageLoader.getInstance().displayImage(img.get(1).getUrl(), floorCenterImgTwo, options);
	        	ImageLoader.getInstance().displayImage(img.get(2).getUrl(), floorCenterImgThree, options);
	        }
        }
        
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				Intent intent = new Intent();
				Bundle bd = new Bundle();
				// The detail screen receives a fixed title, the detail page URL and this item's id
				// as extras.
				bd.putString("title", "详情");
				bd.putString("url", "https://community.example/appCommunity/articleDetail.htm");
				bd.putInt("articleId", floorItem.getId());
				intent.setClass(CommunityActivityStorage.this, WebviewCommunityDetail.class);
				intent.putExtras(bd);
				startActivity(intent);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return view;
	}
	
	/**
	 * The binder on cv calls this method by the name given in its annotation, so renaming it
	 * breaks the tab clicks.
	 */
	private void onmyclick(View v){
		// All four labels are reset to black first, so only the tapped tab ends up blue.
		sv.tv_all.setTextColor(getResources().getColor(R.color.black));
		sv.tv_bbs.setTextColor(getResources().getColor(R.color.black));
		sv.tv_eyes.setTextColor(getResources().getColor(R.color.black));
		sv.tv_financing.setTextColor(getResources().getColor(R.color.black));
		switch (v.getId()) {
		case R.id.rel_all:
			sv.tv_all.setTextColor(getResources().getColor(R.color.blue_bg));
			// Each tab restarts at page 0 with its own subject filter and clears the list before
			// requesting, so no stale rows remain while the response is pending.
			pageStartNum = 0;
			subjectId = 0;
			if(floorLin != null){
				floorLin.removeAllViews();
			}
			getHomepageData();
			// Closes any refresh indicator that is still showing, since the tab reload does not
			// use the pull gesture.
			refreshScrollView.onRefreshComplete();
			break;
		case R.id.rel_bbs:
			sv.tv_bbs.setTextColor(getResources().getColor(R.color.blue_bg));
			pageStartNum = 0;
			subjectId = 95;
			if(floorLin != null){
				floorLin.removeAllViews();
			}
			getHomepageData();
			refreshScrollView.onRefreshComplete();
			break;
		case R.id.rel_eyes:
			sv.tv_eyes.setTextColor(getResources().getColor(R.color.blue_bg));
			pageStartNum = 0;
			subjectId = 96;
			if(floorLin != null){
				floorLin.removeAllViews();
			}
			getHomepageData();
			refreshScrollView.onRefreshComplete();
			break;
		case R.id.rel_financing:
			sv.tv_financing.setTextColor(getResources().getColor(R.color.blue_bg));
			pageStartNum = 0;
			subjectId = 97;
			if(floorLin != null){
				floorLin.removeAllViews();
			}
			getHomepageData();
			refreshScrollView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the tracing hooks run here; the tab clicks go through onmyclick instead.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		NBSEventTraceEngine.onClickEventExit();
	}
    
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        	
            switch (msg.what) {
                default:
                    return;
            }

        }
    };
    
    PullToRefreshBase.OnRefreshListener2 listeners = new PullToRefreshBase.OnRefreshListener2<View>() {

        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<View> refreshView) {
        	// Builds an abbreviated date-and-time label for the current moment, which is then
        	// shown as the last update time.
        	String label = DateUtils.formatDateTime(CommunityActivityStorage.this, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Replace mode with page 0, so the callback clears floorLin before adding the fresh
            // first page.
            isPullData = false;
            pageStartNum = 0;
            getHomepageData();
            refreshScrollView.onRefreshComplete();
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<View> refreshView) {
        	// Requests the next page only if the last page was full. Otherwise the gesture just
        	// ends with no request.
        	if(pullfalg){
        		isPullData = true;
        		pageStartNum ++;
        		getHomepageData();
        	}
        	// Always called, so the pull-up indicator closes even when no request was made.
        	refreshScrollView.onRefreshComplete();
        }
    };
    
    /**
     * Delegates to getData using whatever paging fields the caller has just set.
     */
    public void getHomepageData() {
			getData();
    }

	@Override
	public FragmentManager getFragmentManager4View() {
		return getSupportFragmentManager();
	}

	@Override
	public Handler getHandler() {
		return mHandler;
	}

	private boolean isScrollToBottom = false;
	public boolean isScrollToBottom() {
		return isScrollToBottom;
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// The tracing hook is notified before the superclass runs its own post-create step.
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		// The post-resume hook is also called before the superclass method.
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		// Reports the activity start to the tracing state monitor by class simple name, ahead of
		// the superclass call.
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		// Reports the stop the same way, so each start report has a matching stop report.
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
		super.onStop();
	}
	

}
