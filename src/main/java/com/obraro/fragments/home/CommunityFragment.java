/*
 * Builds the home community tab: a banner strip above a column of article floor views inside a
 * pull-to-refresh scroll view. initData first renders any article JSON cached in preferences under
 * "communition", then requests page pageNum. A successful response is written back to that cache,
 * and MSG_LOAD_COMMUNITY makes the handler build floors from it, replacing them on refresh and
 * appending them when loading more. Pull-down resets to page 0, and pull-up advances the page only
 * while hasNextPage holds. An upward fling made while the scroll view sits at its bottom switches
 * MainActivity to the product screen, and a connectivity receiver shows or hides the offline tip.
 */
package com.obraro.fragments.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.products.CommunityActivityStorage;
import com.obraro.activitys.products.CommunityFragmentOne;
import com.obraro.activitys.web.WebviewCommunityDetail;
import com.obraro.data.account.CommunityArticleList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.CommunityBean;
import com.obraro.response.CommunityIconItem;
import com.obraro.response.CommunityItem;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.data.net.ApiClient;
import com.obraro.utils.PrefsUtils;
import com.obraro.utils.StatusBarUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.BannerContainerCommunity;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshScrollView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * 首页--理财社区
 */
public class CommunityFragment extends BaseFragment implements View.OnClickListener, BannerContainerCommunity.InteractionListener {
	/** 发消息--自动轮播banner */
	public static final int MSG_AUTO_BANNER = 11;
	/** 发消息--加载理财社区 */
	public static final int MSG_LOAD_COMMUNITY = 12;
	/**
	 * Tells the request callback whether to keep the existing floors (true, pull-up) or clear them
	 * first (false, initial load or pull-down), and whether a failure should step pageNum back.
	 */
	private Boolean isLoadingMore = false;// 是否处于加载下一页的状态

	/**
	 * Zero-based page index sent with each request; pull-down resets it to 0, and pull-up adds 1
	 * before requesting.
	 */
	protected int pageNum = 0;// 理财社区开始的页数
	protected int pageSize = AppConstants.PAGE_SIZE;// 每页多少个理财社区
	/**
	 * True only when the last response held exactly AppConstants.PAGE_SIZE items; a shorter or
	 * unparsable page stops pull-up loading until a later full page.
	 */
	private boolean hasNextPage = false;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home_community;
	}

	@Override
	public void initView() {

		LinearLayout titleWrapperLin = (LinearLayout) getView().findViewById(R.id.titleWrapperLin);

		// In immersive mode the status bar height is added on top of the existing top padding, and
		// the other three paddings are kept.
		if (StatusBarUtils.isImmersive()) {
			int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
			titleWrapperLin.setPadding(titleWrapperLin.getPaddingLeft(), statusBarHeight + titleWrapperLin.getPaddingTop(), titleWrapperLin.getPaddingRight(),
					titleWrapperLin.getPaddingBottom());
		}

		initGestureDetector();// 初始化手势识别组件
		// 计算理财社区大小、图片选项
		largeThumbWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3.6;
		// Thumbnail sizes follow the screen width at a 3:2 ratio. On a 1080 px wide screen a large
		// thumbnail is 1080 / 3.6 = 300 by 200 px, and a small one is 1080 / 2.25 = 480 by 320 px.
		largeThumbHeight = largeThumbWidth / 1.5;
		smallThumbWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2.25;
		smallThumbHeight = smallThumbWidth / 1.5;
		// Casting to int truncates, so any fractional size rounds down.
		largeThumbParams = new LinearLayout.LayoutParams((int) largeThumbWidth, (int) largeThumbHeight);
		smallThumbParams = new LinearLayout.LayoutParams((int) smallThumbWidth, (int) smallThumbHeight);
		// One placeholder drawable covers loading, an empty URL and failure; images are stretched
		// to the view, decoded as RGB_565 and cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.home_top_bg).showImageForEmptyUri(R.drawable.home_top_bg).showImageOnFail(R.drawable.home_top_bg).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();

		netTipLayout = (LinearLayout) getView().findViewById(R.id.netTipLin);
		refreshScrollView = (PullToRefreshScrollView) getView().findViewById(R.id.refreshScrollView);
		refreshScrollView.setOnRefreshListener(refreshListener);
		// BOTH enables pull-down refresh and pull-up paging, and refreshListener handles both.
		refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		// 滑动到底部的判断
		final ScrollView scrollView = refreshScrollView.getRefreshableView();
		// The scroll view's single child is looked up once here; its measured height is the
		// content height used in the bottom check.
		final View firstChild = scrollView.getChildAt(0);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 滚动到底部的判断
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// The bottom test runs on ACTION_UP before the event reaches the gesture
					// detector, so onFling, which fires on that same ACTION_UP, sees the fresh
					// value. Example: content 2000 px, viewport 800 px and scrollY 1200 give 2000
					// <= 2000, so atBottom becomes true.
					if (firstChild != null && firstChild.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
						// 处在底部的操作,向上滑动会切换界面到理财产品
						atBottom = true;
						LogUtils.log("devuser", "滑动到底部");

					} else {
						atBottom = false;
						LogUtils.log("devuser", "没有滑动到底部");

					}
					break;
				}
				// 通过手势识别来识别滚动时候到底部的细节
				gestureDetector.onTouchEvent(event);
				// Returning false leaves the touch to the ScrollView, so normal scrolling keeps
				// working while the detector only watches.
				return false;
			}
		});

		// 顶按钮
		bannerContainer = (BannerContainerCommunity) getView().findViewById(R.id.mBannerContainerCommunity);
		// This fragment is the container's InteractionListener; getFragmentManager4View and
		// getHandler near the end of the class are its side of that interface.
		bannerContainer.setInteractionListener(this);// 设置回调
		// 右边icon
		rightIconView = (ImageView) getView().findViewById(R.id.rightIcon);
		rightIconView.setOnClickListener(this);
		invitingTv = (TextView) getView().findViewById(R.id.invitingTv);
		invitingTv.setOnClickListener(this);
		turnplateTv = (TextView) getView().findViewById(R.id.turnplateTv);
		turnplateTv.setOnClickListener(this);
		shareRedPacketTv = (TextView) getView().findViewById(R.id.shareRedPacketTv);
		shareRedPacketTv.setOnClickListener(this);
		// 理财社区
		floorContainer = (LinearLayout) getView().findViewById(R.id.floorLin);

	}

	/** 初始化手势识别组件 */
	private void initGestureDetector() {
		displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		// Supplies the device's scaled touch slop and minimum fling velocity, which onFling uses.
		viewConfiguration = ViewConfiguration.get(getActivity());
		gestureDetector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return false;
			}

			@Override
			public void onShowPress(MotionEvent e) {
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
				// A fling switches screens only when all three checks pass. atBottom must be set,
				// the finger must move up by at least the touch slop (start y minus end y, e.g.
				// 900 - 850 = 50 px), and the vertical speed must reach the minimum fling
				// velocity. Any failed check returns false, so the event is not consumed.
				if (e1 != null && e2 != null && isAtBottom()) {
					// 1. 位于底部 2. 向上滑动（默认规定滑动长度阈值也为系统滑动阈值）
					if (e1.getY() - e2.getY() < viewConfiguration.getScaledTouchSlop()) {
						return false;
					}
					// 3. y方向的速度
					if (Math.abs(velocityY) < viewConfiguration.getScaledMinimumFlingVelocity()) {
						return false;
					}
					// The host activity must be MainActivity; the cast fails under any other host.
					MainActivity main = (MainActivity) getActivity();
					main.switchToProduct();
					return true;
				}
				return false;
			}

			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		updateNetTipVisibility();// 检查当前网络连接状态，进行相应处理
	}

	@Override
	public void initData() {
		// Cached JSON from the last successful response is rendered first, so floors appear before
		// the network answers.
		communityJson = (String) PrefsUtils.getValue(getActivity(), "communition", "");
		if (communityJson != "") {
			CommunityBean bean = JsonUtils.fromJson(communityJson, CommunityBean.class);
			// An unparsable cache leaves communityItems null, and no floors are added.
			communityItems = bean != null ? bean.getData() : null;
		}
		if (communityItems != null && communityItems.size() > 0) {
			for (int i = 0; i < communityItems.size(); i++) {
				floorContainer.addView(createFloorView((CommunityItem) communityItems.get(i)));
			}
		}
		// 加载理财社区
		isLoadingMore = false;
		// Starts with isLoadingMore false, so the first response replaces these cached floors
		// instead of adding to them.
		requestCommunityList();
		// 注册网络监听receiver
		networkReceiver = new NetworkChangeReceiver();
		// The receiver registered here is unregistered in onDestroyView, so each initData is
		// paired with one view destruction.
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(networkReceiver, filter);
	}

	/** 检查当前网络连接状态，进行相应处理 */
	void updateNetTipVisibility() {
		// Hides the offline tip when a connection is available and shows it otherwise; onResume
		// and the connectivity receiver both call this.
		if (ApiClient.isNetworkAvailable(getActivity())) {
			netTipLayout.setVisibility(View.GONE);
			
		} else {
			netTipLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 获取首页 -- 理财社区数据 */
	private void requestCommunityList() {
		// Built once; the same callback handles every page and reads isLoadingMore and pageNum at
		// the moment the response arrives.
		if (communityRequest == null) {
			communityRequest = new CommunityArticleList(getActivity(), new DataCallback() {
				@Override
				public void onGetDataSuccess(String jsonStr) {
					refreshScrollView.onRefreshComplete();// 刷新结束
					// 判断是否有下一页
					CommunityBean bean = jsonStr != null ? JsonUtils.fromJson(jsonStr, CommunityBean.class) : null;
					// A page counts as full only at exactly PAGE_SIZE items; null JSON, a parse
					// failure or a null list all clear hasNextPage.
					if (bean != null && bean.getData() != null && bean.getData().size() == AppConstants.PAGE_SIZE) {
						hasNextPage = true;
					} else {
						hasNextPage = false;
					}
					// A null response body leaves both the floors and the cached JSON untouched.
					if (jsonStr != null) {
						if (!isLoadingMore) {
							// 如果不是加载下一页则清空floor数据
							floorContainer.removeAllViews();
						}
						// The response is stored before the message is sent because the handler
						// reads the floors back from this cache, not from jsonStr.
						PrefsUtils.putValue(getActivity(), "communition", jsonStr);
						// Building the floors is queued to messageHandler, which does it in
						// handleMessage instead of inside this callback.
						Message message = messageHandler.obtainMessage();
						message.what = MSG_LOAD_COMMUNITY;
						messageHandler.sendMessage(message);
					}
				}

				@Override
				public void onGetDataFailed(int code, String msg) {
					// Only a load-more failure steps pageNum back; a failed refresh stays at page
					// 0.
					if (isLoadingMore) {
						pageNum -= 1;
					}
					ToastUtils.showMessage(getActivity(), msg);
				}
			});
		}
		communityRequest.loadArticleList(pageNum, pageSize);
	}

	/** 创建理财社区布局 */
	private View createFloorView(final CommunityItem item) {
		// Each floor is inflated without a parent, and the caller adds it to floorContainer.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_community_floor, null);
		TextView contentTv = (TextView) view.findViewById(R.id.tv_item_content);// 文章标题
		ImageView floorImg = (ImageView) view.findViewById(R.id.floorImg);// 文章图片，单张
		TextView tagTv = (TextView) view.findViewById(R.id.descriptionTv1);// 标签，推荐
		TextView subjectTv = (TextView) view.findViewById(R.id.descriptionTv2);// 文章分类
		TextView updateTimeTv = (TextView) view.findViewById(R.id.tv_update_time);// 更新时间
		TextView praiseTv = (TextView) view.findViewById(R.id.tv_push_praise);// 文章点赞次数
		LinearLayout rightImgLayout = (LinearLayout) view.findViewById(R.id.llyt_right_img);// 文章图片，单张，右边
		LinearLayout centerImgLayout = (LinearLayout) view.findViewById(R.id.llyt_center_img);// 文章图片
		LinearLayout centerImgOneLayout = (LinearLayout) view.findViewById(R.id.llyt_center_img_one);
		LinearLayout centerImgTwoLayout = (LinearLayout) view.findViewById(R.id.llyt_center_img_two);
		LinearLayout centerImgThreeLayout = (LinearLayout) view.findViewById(R.id.llyt_center_img_three);
		ImageView centerImageOne = (ImageView) view.findViewById(R.id.floor_center_img_one);
		ImageView centerImageTwo = (ImageView) view.findViewById(R.id.floor_center_img_two);
		ImageView centerImageThree = (ImageView) view.findViewById(R.id.floor_center_img_three);
		// All image areas start hidden, and the thumbnail count then reveals one layout. "1" shows
		// the right image at large size, "2" shows two centered images at small size, "3" shows
		// three centered images at large size, and any other value shows none.
		rightImgLayout.setVisibility(View.GONE);
		centerImgLayout.setVisibility(View.GONE);
		centerImgOneLayout.setVisibility(View.GONE);
		centerImgTwoLayout.setVisibility(View.GONE);
		centerImgThreeLayout.setVisibility(View.GONE);

		contentTv.setText(item.getTitle() == null ? "" : item.getTitle().trim());
		// An isRecommend of 0 hides the tag; any other value shows the red recommend tag.
		if (item.getIsRecommend() == 0)
			tagTv.setVisibility(View.GONE);
		else {
			tagTv.setText("推荐");
			tagTv.setBackgroundResource(R.drawable.item_flag_community_red);
		}
		// Subject ids 95, 96 and 97 choose the label, text colour and background; any other id
		// hides the subject tag.
		if (item.getSubjectId() == SUBJECT_CHAT) {
			subjectTv.setText("漫谈");
			subjectTv.setTextColor(Color.parseColor("#89BAD5"));
			subjectTv.setBackgroundResource(R.drawable.item_flag_community_blue);
		} else if (item.getSubjectId() == SUBJECT_ECONOMY) {
			subjectTv.setText("喵眼");
			subjectTv.setTextColor(Color.parseColor("#FD8739"));
			subjectTv.setBackgroundResource(R.drawable.item_flag_community_yellow);
		} else if (item.getSubjectId() == SUBJECT_TIPS) {
			subjectTv.setText("理财");
			subjectTv.setTextColor(Color.parseColor("#6ED665"));
			subjectTv.setBackgroundResource(R.drawable.item_flag_community_green);
		} else {
			subjectTv.setVisibility(View.GONE);
		}
		// Concatenating with an empty string turns the time and the praise count into text for
		// setText.
		updateTimeTv.setText("" + item.getCreateTimeStr());
		praiseTv.setText("" + item.getPraiseCount());
		if (item.getThumbnailCount().equals("1")) {
			rightImgLayout.setVisibility(View.VISIBLE);
			floorImg.setLayoutParams(largeThumbParams);
		} else if (item.getThumbnailCount().equals("2")) {
			centerImgLayout.setVisibility(View.VISIBLE);
			centerImgOneLayout.setVisibility(View.VISIBLE);
			centerImgTwoLayout.setVisibility(View.VISIBLE);
			centerImageOne.setLayoutParams(smallThumbParams);
			centerImageTwo.setLayoutParams(smallThumbParams);
		} else if (item.getThumbnailCount().equals("3")) {
			centerImgLayout.setVisibility(View.VISIBLE);
			centerImgOneLayout.setVisibility(View.VISIBLE);
			centerImgTwoLayout.setVisibility(View.VISIBLE);
			centerImgThreeLayout.setVisibility(View.VISIBLE);
			centerImageOne.setLayoutParams(largeThumbParams);
			centerImageTwo.setLayoutParams(largeThumbParams);
			centerImageThree.setLayoutParams(largeThumbParams);
		}
		// Images are placed by the attachment count, not by thumbnailCount: attachment i goes to
		// the i-th image view of that layout, and lists of any other size load nothing.
		ArrayList<CommunityIconItem> omsAttachments = item.getOmsAttachments();
		if (omsAttachments != null) {
			if (omsAttachments.size() == 1) {
				ImageLoader.getInstance().displayImage(omsAttachments.get(0).getUrl(), floorImg, imageOptions);
			} else if (omsAttachments.size() == 2) {
				ImageLoader.getInstance().displayImage(omsAttachments.get(0).getUrl(), centerImageOne, imageOptions);
				ImageLoader.getInstance().displayImage(omsAttachments.get(1).getUrl(), centerImageTwo, imageOptions);
			} else if (omsAttachments.size() == 3) {
				ImageLoader.getInstance().displayImage(omsAttachments.get(0).getUrl(), centerImageOne, imageOptions);
				ImageLoader.getInstance().displayImage(omsAttachments.get(1).getUrl(), centerImageTwo, imageOptions);
				ImageLoader.getInstance().displayImage(omsAttachments.get(2).getUrl(), centerImageThree, imageOptions);
			}
		}
		// 点击理财社区布局
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The enter and exit calls wrap the whole click handler body.
				NBSEventTraceEngine.onClickEventEnter(v, this);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("title", "详情");
				bundle.putString("url", "https://t.app.example/appCommunity/articleDetail.htm");
				bundle.putInt("articleId", item.getId());
				intent.setClass(getActivity(), WebviewCommunityDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return view;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The right icon opens the storage screen. Each of the three text tabs opens
		// CommunityFragmentOne with its own title and a subject id, the same ids that
		// createFloorView maps to tags.
		switch (view.getId()) {
		case R.id.rightIcon:
			ActivityNavigator.startActivity(getActivity(), CommunityActivityStorage.class);
			break;
		case R.id.invitingTv:
			Bundle b1 = new Bundle();
			b1.putString("title", "漫谈金融");
			b1.putInt("subjectId", SUBJECT_CHAT);
			ActivityNavigator.startActivityWithExtras(getActivity(), CommunityFragmentOne.class, b1);
			break;
		case R.id.turnplateTv:
			Bundle b2 = new Bundle();
			b2.putString("title", "喵眼财经");
			b2.putInt("subjectId", SUBJECT_ECONOMY);
			ActivityNavigator.startActivityWithExtras(getActivity(), CommunityFragmentOne.class, b2);
			break;
		case R.id.shareRedPacketTv:
			Bundle b3 = new Bundle();
			b3.putString("title", "理财小窝");
			b3.putInt("subjectId", SUBJECT_TIPS);
			ActivityNavigator.startActivityWithExtras(getActivity(), CommunityFragmentOne.class, b3);
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 取消网络监听receiver
		getActivity().unregisterReceiver(networkReceiver);
	}

	/** 监听网络变化的receiver */
	class NetworkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The tip is updated only while App.isActive is true; onResume repeats the check, so a
			// change missed in the meantime shows up on return.
			if (App.isActive) {
				updateNetTipVisibility();
			}
		}
	}

	// ui:网络变化提醒
	private LinearLayout netTipLayout;
	// ui:理财社区导航文字图标
	private ImageView rightIconView;
	private TextView invitingTv;
	private TextView turnplateTv;
	private TextView shareRedPacketTv;
	// ui:理财社区下拉刷新
	private PullToRefreshScrollView refreshScrollView;
	// ui: 首页--轮播
	private BannerContainerCommunity bannerContainer;
	// ui:理财社区块
	private LinearLayout floorContainer;
	// 理财社区数据
	private String communityJson;
	/**
	 * Shared by initData and the handler, and replaced whenever a non-empty cache is parsed.
	 */
	private ArrayList<CommunityItem> communityItems = null;
	private CommunityArticleList communityRequest;
	// 图片大小选项
	private Bitmap placeholderBitmap;
	private double largeThumbWidth;
	private double largeThumbHeight;
	private double smallThumbWidth;
	private double smallThumbHeight;
	private LinearLayout.LayoutParams largeThumbParams;
	private LinearLayout.LayoutParams smallThumbParams;
	private DisplayImageOptions imageOptions;
	private NetworkChangeReceiver networkReceiver;// 监听网络变化的receiver
	/**
	 * Set on each ACTION_UP by the scroll view's touch listener, and read by onFling through
	 * isAtBottom.
	 */
	private boolean atBottom = false;
	private DisplayMetrics displayMetrics;
	private ViewConfiguration viewConfiguration;
	private GestureDetector gestureDetector;
	/**
	 * Subject ids sent with the tab clicks and matched against each item's subject id when floors
	 * are built.
	 */
	public static final int SUBJECT_CHAT = 95;
	public static final int SUBJECT_ECONOMY = 96;
	public static final int SUBJECT_TIPS = 97;
	PullToRefreshBase.OnRefreshListener2<View> refreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
			// The last-updated label shows the current date and time in the abbreviated system
			// format.
			String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_ABBREV_ALL);

			// Update the LastUpdatedLabel
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// Pull-down restarts at page 0 in replace mode, then reloads both the article list and
			// the banners.
			isLoadingMore = false;
			pageNum = 0;
			loadData();
			refreshScrollView.onRefreshComplete();// 刷新结束
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
			// With no next page, pull-up only closes the indicator and requests nothing.
			if (hasNextPage) {
				isLoadingMore = true;
				// The page is advanced before the response arrives; a failed request steps it
				// back, so the next pull-up asks for the same page again.
				pageNum += 1;
				loadData();
			}
			refreshScrollView.onRefreshComplete();// 刷新结束
		}
	};

	/**
	 * Handles two messages: MSG_AUTO_BANNER advances the banner carousel, and MSG_LOAD_COMMUNITY
	 * builds floors from the cached JSON.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 轮播图自动滚动
			case MSG_AUTO_BANNER:
				bannerContainer.autodisplayBanners();
				break;
			// 理财社区
			case MSG_LOAD_COMMUNITY:
				// Reads back the response the callback just stored; the callback has already
				// cleared the old floors when isLoadingMore was false.
				communityJson = (String) PrefsUtils.getValue(getActivity(), "communition", "");
				if (communityJson != "") {
					CommunityBean bean = JsonUtils.fromJson(communityJson, CommunityBean.class);
					communityItems = bean != null ? bean.getData() : null;
				}
				// An empty list adds nothing, and a null list leaves the container as the callback
				// left it.
				if (communityItems != null) {
					for (int i = 0; i < communityItems.size(); i++) {
						floorContainer.addView(createFloorView((CommunityItem) communityItems.get(i)));
					}
				}
				break;
			}
		};
	};

	@Override
	public FragmentManager getFragmentManager4View() {
		// Returns the child fragment manager, so fragments managed through it follow this
		// fragment's lifecycle.
		return getChildFragmentManager();
	}

	@Override
	public Handler getHandler() {
		return messageHandler;
	}

	public boolean isAtBottom() {
		return atBottom;
	}

	/**
	 * Requests the current article page and the banners together; both refresh paths call this
	 * after setting pageNum and isLoadingMore.
	 */
	public void loadData() {
		this.requestCommunityList();
		bannerContainer.getBanners();
	}

}
