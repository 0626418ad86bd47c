/*
 * Builds the community tab: a paged article list under a header that holds an auto-rotating banner
 * pager, three topic menu entries and three counters. initView calls initRecyclerView to set up
 * the adapter, header and empty view. initData calls loadData(true), which requests the banners
 * and the current page; the load-more listener increments currentPage and calls loadData(false). A
 * successful article response fills the counters, appends the items and uses the page info to
 * decide whether load-more stays on. Banners flow from requestBanners to handleBannerData to
 * setupBannerPager, while bannerTimerHandler both caches them in preferences and drives the
 * four-second rotation.
 */
package com.obraro.fragments.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.community.CommunityActivityStorage;
import com.obraro.activitys.community.CommunityFragmentOne;
import com.obraro.adapter.CommunityFloorAdapter;
import com.obraro.data.account.BannerController;
import com.obraro.data.account.CommunityArticleList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.ActivityItem;
import com.obraro.response.CommunityBean;
import com.obraro.response.CommunityItem;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.PrefsUtils;
import com.obraro.utils.StatusBarUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.widgets.pager.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommunityRecyclerFragment extends BaseListFragment implements View.OnClickListener {

    /**
     * Replaced as a whole by handleBannerData or a cache restore, never edited in place; the
     * pager's page i and the click handler both index into it.
     */
    protected List<ActivityItem> bannerItems = new ArrayList<>();
    public static final int DEFAULT_PAGE_SIZE = 10;

    private CommunityFloorAdapter communityAdapter;
    private CommunityArticleList communityLoader;
    private BannerController bannerRequest;

    private ArrayList<CommunityItem> communityItems;

    private ViewPager bannerPager;
    private LinearLayout bannerIndicatorLayout;
    /**
     * Picks the dot that starts highlighted when buildIndicators recreates the dots.
     */
    private int selectedIndex = 0;
    private BannerPagerAdapter bannerAdapter;
    
    private ImageView rightIconView;
    
    private TextView mantanText;
    private TextView miaoyanText;
    private TextView xiaowoText;
    private LinearLayout firstMenuLayout;
    private LinearLayout secondMenuLayout;
    private LinearLayout thirdMenuLayout;
    
    private TextView financeDiscussText;
    private TextView miaoEyesText;
    private TextView financingHomeCountText;

    /**
     * Message 10 stops the swipe-refresh spinner.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    swipeRefreshLayout.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }
    };
    
    public static CommunityRecyclerFragment initDialog() {
        return new CommunityRecyclerFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_find;
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayout topLin = (LinearLayout) getView().findViewById(R.id.titleWrapperLin);
        // With a translucent status bar the title bar would sit under it, so the status bar height
        // is added to the existing top padding.
        if (StatusBarUtils.isTranslucentStatusSupported()) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
            topLin.setPadding(topLin.getPaddingLeft(), statusBarHeight + topLin.getPaddingTop(), topLin.getPaddingRight(), topLin.getPaddingBottom());
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        communityAdapter = new CommunityFloorAdapter(0, new ArrayList<CommunityItem>());
        
        // Advances the page before the request; each failure path in loadData moves it back so a
        // retry asks for the same page.
        communityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
			@Override
			public void onLoadMoreRequested() {
				currentPage ++;
				loadData(false);
			}
        	
        });

        // The header is created here, which is what sets bannerPager and the counter views before
        // any data callback uses them.
        communityAdapter.addHeaderView(createHeaderView());
        communityAdapter.setEmptyView(createEmptyView());

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The tapped item supplies only its id; the detail URL and the title are fixed,
				// and the id travels in the bundle as articleId.
				CommunityItem communityItem = (CommunityItem) adapter.getItem(position);
				@SuppressWarnings("unused")
				Intent intent = new Intent();

				Bundle bundle = new Bundle();
				bundle.putString("title", "详情");
				bundle.putString("url", AppConstants.ARTICLE_DETAIL_URL);
				bundle.putInt("articleId", communityItem.getId());
				IntentUtils.openWebPage(activity, AppConstants.ARTICLE_DETAIL_URL, "详情", bundle);
			}
        });
        recyclerView.setAdapter(communityAdapter);
        
        rightIconView = (ImageView) getView().findViewById(R.id.rightIcon);
        rightIconView.setOnClickListener(this);
    }
    
    protected View createHeaderView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_find_head, null);
        bannerIndicatorLayout = (LinearLayout)view.findViewById(R.id.bannerIndicatorLin);
        final ViewPager bannerPager  = (ViewPager) view.findViewById(R.id.viewaPager);
        // Kept in a field so that setupBannerPager and scrollToNextBanner can reach the pager
        // after the header is built.
        this.bannerPager = bannerPager;
       
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mantanText = (TextView) view.findViewById(R.id.mantanTv);
        
        
        firstMenuLayout = (LinearLayout) view.findViewById(R.id.menuLin1);
        // The three menu layouts and the right icon all share this fragment's onClick, which tells
        // them apart by view id.
        firstMenuLayout.setOnClickListener(this);
        
        miaoyanText = (TextView) view.findViewById(R.id.miaoyanTv);
        secondMenuLayout = (LinearLayout) view.findViewById(R.id.menuLin2);
        secondMenuLayout.setOnClickListener(this);
        
        
        xiaowoText = (TextView) view.findViewById(R.id.xiaowoTv);
        thirdMenuLayout = (LinearLayout) view.findViewById(R.id.menuLin3);
        thirdMenuLayout.setOnClickListener(this);
        
        // These counters are overwritten on every successful article load.
        financeDiscussText = (TextView) view.findViewById(R.id.numTv1);
        miaoEyesText = (TextView) view.findViewById(R.id.numTv2);
        financingHomeCountText = (TextView) view.findViewById(R.id.numTv3);
        
        return view;
    }

    /**
     * Highlights the dot for pager position i. The modulo maps the position onto the dot range, so
     * with 3 banners position 4 lights dot 1.
     */
    private void updateIndicator(int i) {
        int count = bannerIndicatorLayout.getChildCount();
        // A single banner gets no dots from buildIndicators, so this check skips the loop.
        if (count > 0) {
            for (int j = 0; j < count; j++) {
                ImageView indicator = (ImageView) bannerIndicatorLayout.getChildAt(j);
                if (j == i % bannerItems.size()) {
                    indicator.setImageResource(R.drawable.banner_indicator_selected_new);
                } else {
                    indicator.setImageResource(R.drawable.banner_indicator_normal_new);
                }
            }
        }
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.swipeLayout;
    }

    @Override
    public void initData() {
        loadData(true);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // A refresh also reloads the banners and turns load-more off, so reaching the list bottom
        // cannot start a page request while the refresh runs.
        if(isRefresh) {
        	requestBanners();
        	communityAdapter.setEnableLoadMore(false);
		} else {
			// Pull-to-refresh is disabled during a load-more so the two requests cannot overlap;
			// both callbacks turn it back on.
			swipeRefreshLayout.setEnabled(false);
		}
    	
    	// A new loader and callback are made on every call, so each callback sees the isRefresh
    	// value of its own request.
    	communityLoader = new CommunityArticleList(getActivity(), new DataCallback(){

    		@Override
			public void onGetDataSuccess(String jsonObj) {
				swipeRefreshLayout.setRefreshing(false);
				onDataLoaded(communityAdapter);
				CommunityBean data = JsonUtils.fromJson(jsonObj, CommunityBean.class);
				// An unparsable response shows a busy toast and re-enables pull-to-refresh. For a
				// load-more it also marks the footer failed and steps currentPage back.
				if(data == null){
					ToastUtils.showShortRes(getActivity(),R.string.net_busy);
					swipeRefreshLayout.setEnabled(true);
					if(!isRefresh){
						communityAdapter.loadMoreFail();
						currentPage--;
					}
					return;
				}
				
				// The empty-string concatenation turns the numeric fields into text.
				financeDiscussText.setText("" + data.getFinacediscuss());
				miaoEyesText.setText("" + data.getMiaoeyes());
				financingHomeCountText.setText("" + data.getFinacinghome());
				
				communityItems = data.getData();
				
				// A null list appends nothing but still redraws the list.
				if(communityItems != null ){
					communityAdapter.addData(communityItems);
				} else {
					communityAdapter.notifyDataSetChanged();
				}
				// pageOffset receives the total page count and scrollOffset the current page. For
				// example, page 2 of 3 keeps load-more on, while page 3 of 3 ends it.
				pageOffset = data.getPage().getTotalPage();
				scrollOffset = data.getPage().getCurrentPage();
				
				if(scrollOffset<pageOffset){
					communityAdapter.loadMoreComplete();
					communityAdapter.setEnableLoadMore(true);
				} else {
					communityAdapter.loadMoreEnd();
					communityAdapter.setEnableLoadMore(false);
				}
				swipeRefreshLayout.setEnabled(true);
			}
    		@Override
			public void onGetDataFailed(int errorCode,String errorMsg) {
				swipeRefreshLayout.setRefreshing(false);
				swipeRefreshLayout.setEnabled(true);
				communityAdapter.loadMoreComplete();
				// A failed first page shows a fresh empty view. A failed later page marks the
				// footer failed and rolls back the increment made by the load-more listener.
				if(currentPage == 0){
					communityAdapter.setEmptyView(createEmptyView());
				} else {
					communityAdapter.loadMoreFail();
					currentPage--;
				}
			}
        });
    	communityLoader.loadArticleList(currentPage,pageSize);
    }

    
    /**
     * The controller is created once and reused, and every refresh issues a new banner request.
     */
    private void requestBanners() {
        if (bannerRequest == null) {
            bannerRequest = new BannerController(getContext(), new DataCallback() {

                @Override
                public void onGetDataSuccess(String jsonObj) {
                    handleBannerData(jsonObj);
                }
                @Override
				public void onGetDataFailed(int errorCode,String errorMsg) {
				}
            });
        }
        bannerRequest.getCommunityBanners();
    }

    protected void handleBannerData(String pBannnerData) {
        // A Gson TypeToken carries the generic ArrayList<ActivityItem> type that a plain class
        // literal cannot express.
        List<ActivityItem> items = (List<ActivityItem>) JsonUtils.fromJsonType(
                pBannnerData, new com.google.gson.reflect.TypeToken<ArrayList<ActivityItem>>() {
                }.getType());
        // A null or empty result leaves the current banners, pager and cache untouched.
        if (items != null && items.size() != 0) {
            bannerItems = items;
        	// The pager is built only when the adapter reports at least one item; in either case
        	// the new list is stored and cached.
        	if(communityAdapter.getItemCount()>0){
        		setupBannerPager();
        	}
         
            bannerTimerHandler.sendEmptyMessage(82);
        }
         
    }
    
    // 80: show the next banner, 81: restore cached banners, 82: cache the current banners
    private WeakHandler bannerTimerHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 82:
                    // The current list is stored as JSON under the "banner_community" preference
                    // key.
                    PrefsUtils.putValue(activity, "banner_community", JsonUtils.toJson(bannerItems));
                    break;
                case 81:
                    // When nothing is stored the default is an empty string and the list stays as
                    // it was, but setupBannerPager runs either way.
                    String bannerJson = (String) PrefsUtils.getValue(activity, "banner_community", "");
                    if (!StringUtils.isEmpty(bannerJson)) {
                        bannerItems = JsonUtils.fromJsonList(bannerJson, ActivityItem.class);
                        
                    }
                    setupBannerPager();
                    break;
                case 80:
                    scrollToNextBanner();
                    break;
            }
            // Returning true marks every message as handled, including unknown codes.
            return true;
        }
    });
    
    /**
     * Does nothing until both a banner list and the header's pager exist. Each call replaces the
     * pager adapter and restarts the rotation timer.
     */
    private void setupBannerPager(){
        if(bannerItems != null && bannerPager != null){
        	ArrayList<String> imgUrls = new ArrayList<String>();
        	for (ActivityItem item : bannerItems) {
        		// Exactly one URL is collected per item in order, so pager page i shows
        		// bannerItems.get(i), and onPageClick relies on that match.
        		imgUrls.add(item.getBannerImg().getUrl());
			}
        	// The pages use the same screen-width × 160dp size that BannerFragment uses.
        	bannerAdapter = new BannerPagerAdapter(activity, imgUrls, DensityUtils.getScreenWidth(), DensityUtils.dp2px(160));
        	bannerAdapter.setOnPageClickListener(new BannerPagerAdapter.BannerClickListener() {
        		@Override
        		public void onPageClick(int position) {
        			
        			com.umeng.analytics.MobclickAgent.onEvent(CommunityRecyclerFragment.this.getContext(),"b_10009");
        	    	ActivityItem activityItem = bannerItems.get(position);
        	    	Bundle bundle = new Bundle();
    				bundle.putString("title", "" + activityItem.getName());
    				bundle.putString("url", activityItem.getUrl());
    				bundle.putInt("isOpenMode", activityItem.getOpenWith());
    			
    				// Uses the same dispatch as BannerFragment: openWith 0 does nothing, CREDIT
    				// opens the web page, 1 opens an in-app web view, and anything else goes to an
    				// external ACTION_VIEW intent.
    				if(activityItem.getOpenWith()!=0){
    					if("CREDIT".equals(activityItem.getChannel())){
    						IntentUtils.openWebPage(CommunityRecyclerFragment.this.getActivity(), activityItem.getUrl(), activityItem.getName(), bundle);
    					}else{
    			   			 	if(activityItem.getOpenWith() ==1){
    			   			    IntentUtils.openInWebView(CommunityRecyclerFragment.this.getActivity(), activityItem.getUrl());
    			   			 	}else{
    			   			 		Intent intent=new Intent(Intent.ACTION_VIEW);   
    			   			 		Uri content_url = Uri.parse(activityItem.getUrl()); 
    			   			 		intent.setData(content_url); 
    			   			 		CommunityRecyclerFragment.this.startActivity(intent);
    			   			}
    					}
    				} 
        		}
        		@Override
        		public void onPageSelected(int position,int viewWidth) {
        		}
			});
        	
			buildIndicators(bannerItems.size());
			bannerPager.setAdapter(bannerAdapter);
			bannerAdapter.notifyDataSetChanged();
        	// Pending rotation messages are cleared first, so rebuilding the pager cannot leave
        	// two four-second chains running at once.
        	bannerTimerHandler.removeMessages(80);
        	bannerTimerHandler.sendEmptyMessageDelayed(80,4000L);
        }
    }
    
    /**
     * Advances the pager one page and wraps at the end; with 3 banners, index 2 goes to 0. Each
     * call posts the next message 80, so rotation keeps going until setupBannerPager removes it.
     */
    public void scrollToNextBanner() {
        if (bannerItems != null && bannerItems.size() > 0) {
            int total = bannerItems.size();
            int curPosition = this.bannerPager.getCurrentItem();
            int nextPosition = curPosition == total - 1 ? 0 : curPosition+1;
            this.bannerPager.setCurrentItem(nextPosition);
            bannerTimerHandler.sendEmptyMessageDelayed(80,4000L);
        }
    }
    
    private void buildIndicators(int count) {
        if(bannerIndicatorLayout != null){
        	bannerIndicatorLayout.removeAllViews();
        	// A single banner gets no indicator dots, and the old dots are cleared first.
        	if(count == 1){
        		return;
        	}
	        for (int i = 0; i < count; i++) {
	            ImageView dot = new ImageView(getContext());
	            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
	                    LinearLayout.LayoutParams.WRAP_CONTENT);
	            // setMargins takes pixels, so this is a 10 px gap to the left of each dot rather
	            // than 10 dp.
	            lp.setMargins(10, 0, 0, 0);
	            dot.setLayoutParams(lp);
	
	            if (i == selectedIndex) {
	                dot.setImageResource(R.drawable.banner_indicator_selected_new);
	            } else {
	                dot.setImageResource(R.drawable.banner_indicator_normal_new);
	            }
	            bannerIndicatorLayout.addView(dot);
	        }
	        bannerIndicatorLayout.invalidate();
        }
    }
    
	@Override
	public void onClick(View view) {
		// All three menu entries open the same page and differ only in title and subjectId (95, 96
		// or 97).
		switch (view.getId()) {
		case R.id.rightIcon:
			IntentUtils.startPage(this.getActivity(), CommunityActivityStorage.class);
			break;
		case R.id.menuLin1:{
			Bundle bundle = new Bundle();
			bundle.putString("title", "漫谈金融");
			bundle.putInt("subjectId", 95);
			IntentUtils.startPageWithExtras(this.getActivity(), CommunityFragmentOne.class, bundle);
		}
			break;
		case R.id.menuLin2:{
			Bundle bundle = new Bundle();
			bundle.putString("title", "喵眼财经");
			bundle.putInt("subjectId", 96);
			IntentUtils.startPageWithExtras(this.getActivity(), CommunityFragmentOne.class, bundle);
		}
			break;
		case R.id.menuLin3:{
			Bundle bundle = new Bundle();
			bundle.putString("title", "投资小窝");
			bundle.putInt("subjectId", 97);
			IntentUtils.startPageWithExtras(this.getActivity(), CommunityFragmentOne.class, bundle);
		}
			break;
		default:
			break;
		}
	}
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The page-view event is logged only while MainActivity's static curRdoIndex equals 2.
        if (MainActivity.curRdoIndex == 2) {
        	 com.umeng.analytics.MobclickAgent.onEvent(activity,"d_10001");
		}
       
    }
}
