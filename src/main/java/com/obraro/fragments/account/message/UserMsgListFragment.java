/*
 * Shows the signed-in user's personal messages as a paged list, with a grid of message types above
 * it that filters the list. initView registers with EventBus, sets up the type grid and builds the
 * message adapter, whose load-more listener advances currentPage. loadData sends a new request
 * with currentPage, pageSize and the selected type; the callback fills the type grid from the
 * response, appends the messages and uses the server's current and total page numbers to keep or
 * end load-more. Online state from App.isOnline() gates the first load and, in onResume, switches
 * between a login prompt and the normal empty view. A "regist_success" string event reloads from
 * page 0.
 */
package com.obraro.fragments.account.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraro.App;
import com.obraro.R;
import com.obraro.adapter.UserMsgAdapter;
import com.obraro.adapter.UserMsgTypeAdapter;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.personal.account.MessageDetailActivity;
import com.obraro.data.account.identity.MessageListRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.user.UserMsgBean;
import com.obraro.response.user.UserMsgItem;
import com.obraro.response.user.UserMsgTypeItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserMsgListFragment extends BaseListFragment {
    private UserMsgTypeAdapter typeAdapter;
    private UserMsgAdapter adapter;
    private GridView typeGrid;
    private LinearLayout typeContainer;
    private MessageListRequest request;
    /**
     * The last page of messages parsed from a response; the list shown is held by the adapter.
     */
    private ArrayList<UserMsgItem> messages;
    /**
     * Type value sent with every request; starts at 0 and is replaced by the type of a tapped grid
     * entry.
     */
    private int selectedType = 0;

    public UserMsgListFragment() {

    }

    public static UserMsgListFragment newInstance() {
        UserMsgListFragment fragment = new UserMsgListFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_user_msg;
    }

    @Override
    public void initView() {
        super.initView();
        // The check keeps a second call to initView from registering the same instance twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initTypeGrid();
        initMessageList();
    }

    private void initTypeGrid() {
        typeContainer = (LinearLayout) getView().findViewById(R.id.typeLin);
        typeGrid = (GridView) getView().findViewById(R.id.gridView);
        typeAdapter = new UserMsgTypeAdapter(activity);
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions beyond the adapter's entries; the tapped entry is highlighted
                // even when its type is already the selected one.
                if (position < typeAdapter.getCount()) {
                    typeAdapter.setSelectedIndex(position);
                    int nextType = ((UserMsgTypeItem) typeAdapter.items.get(position)).getType();
                    // Only a different type reloads. Example: with type 0 selected, tapping type 3
                    // reloads from page 0; tapping 3 again sends no request.
                    if ((selectedType - nextType) != 0) {
                        selectedType = nextType;
                        currentPage = 0;
                        loadData(true);
                    }
                }
            }
        });
    }

    private void initMessageList() {
        adapter = new UserMsgAdapter(new ArrayList<UserMsgItem>());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is advanced before loading; loadData steps it back if the load fails.
                currentPage++;
                loadData(false);
            }
        });
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserMsgItem msg = (UserMsgItem) adapter.getItem(position);
                Bundle bd = new Bundle();
                bd.putString("title", StringUtils.nullToEmpty(msg.getTitle()));
                // Prefers the preformatted creation time; when that is empty, updateTime is
                // formatted with the "yyyy.MM.dd HH:mm" pattern. Null title, time or content
                // become empty strings before going into the Bundle.
                String date = StringUtils.isEmpty(msg.getCreateTimeF()) ? DateUtils2.formatTimestamp(msg.getUpdateTime(), "yyyy.MM.dd HH:mm") : msg.getCreateTimeF();
                bd.putString("time", StringUtils.nullToEmpty(date));
                bd.putString("content", StringUtils.nullToEmpty(msg.getContent()));
                bd.putInt("type", 2);
                IntentUtils.startActivity(activity, MessageDetailActivity.class, bd);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list1;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.swipeLayout1;
    }

    @Override
    public void initData() {
        // No request is sent while offline; onResume shows the login prompt instead.
        if (App.isOnline()) {
            loadData(true);
        }
    }

    /**
     * Ends the swipe refresh animation when MSG_REFRESH_DONE arrives; any other code does nothing.
     * It binds to the Looper of the thread that creates the fragment.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_DONE:
                    swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    };
    public static final int MSG_REFRESH_DONE = 10;

    @Override
    public void loadData(boolean isRefresh) {
        // Refresh turns off load-more and load-more turns off swipe refresh so only one kind of
        // load runs at a time; the callbacks turn swiping back on.
        if (isRefresh) {
            adapter.setEnableLoadMore(false);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
        // A new request object is built per call, so each callback captures that call's isRefresh.
        request = new MessageListRequest(getActivity(), new DataCallback() {
            @Override
            public void onGetDataSuccess(String data) {
                swipeRefreshLayout.setRefreshing(false);
                onDataLoaded(adapter);
                UserMsgBean userMsgBean = JsonUtils.fromJson(data, UserMsgBean.class);
                // On an unparsable body swiping is re-enabled and, for a load-more, the load is
                // marked failed and currentPage undone so the same page is asked for next time.
                if (userMsgBean == null) {
                    ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                    swipeRefreshLayout.setEnabled(true);
                    if (!isRefresh) {
                        adapter.loadMoreFail();
                        currentPage -= 1;
                    }
                } else {
                    // The type bar is shown and refilled only when the response lists at least one
                    // type; an empty or missing list leaves the bar as it was.
                    if (userMsgBean.getEnumVos() != null && userMsgBean.getEnumVos().size() > 0) {
                        typeContainer.setVisibility(View.VISIBLE);
                        typeAdapter.replaceItems(userMsgBean.getEnumVos());
                    }
                    messages = userMsgBean.getData();
                    // Messages are appended; a null data array only triggers a redraw.
                    if (messages != null) {
                        adapter.addData(messages);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Load-more stays on while the server's current page is below its total page
                    // count: current 1 of total 4 continues, current 4 of 4 ends.
                    pageOffset = userMsgBean.getPage().getTotalPage();
                    scrollOffset = userMsgBean.getPage().getCurrentPage();
                    if (scrollOffset < pageOffset) {
                        adapter.loadMoreComplete();
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.loadMoreEnd();
                        adapter.setEnableLoadMore(false);
                    }
                    swipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onGetDataFailed(int errorCode, String message) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
                adapter.loadMoreComplete();
                // A first-page failure shows the no-message view without a login button; a
                // later-page failure marks load-more failed and moves currentPage back one.
                if (currentPage == 0) {
                    adapter.setEmptyView(createNoMessageView(false));
                } else {
                    adapter.loadMoreFail();
                    currentPage -= 1;
                }
            }
        });
        request.loadMessageList(currentPage, pageSize, selectedType);
    }

    /**
     * Builds the empty-list view with the getEmptyText tip; showLoginButton chooses VISIBLE or
     * GONE for the login button.
     */
    protected View createNoMessageView(boolean showLoginButton) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_no_usermsg, null);
        ((TextView) view.findViewById(R.id.tipTv)).setText(getEmptyText());
        final Button toLoginBtn = (Button) view.findViewById(R.id.toLogin);
        if (showLoginButton) {
            toLoginBtn.setVisibility(View.VISIBLE);
        } else {
            toLoginBtn.setVisibility(View.GONE);
        }
        // The click handler is attached in both cases, but a GONE button cannot be tapped, so it
        // only acts when showLoginButton was true.
        toLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startLogin(activity);
            }
        });
        return view;
    }

    @Override
    protected String getEmptyText() {
        // Tip text placed in the view that createNoMessageView builds.
        return "暂无个人消息";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics event fires only when MainActivity.curRdoIndex is 2.
        if (MainActivity.curRdoIndex == 2) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "d_10001");
        }
        // Offline: swiping is disabled, the type bar hidden, the list emptied and the login prompt
        // shown. Online: swiping is enabled and the plain empty view is set, with no reload here.
        if (!App.isOnline()) {
            swipeRefreshLayout.setEnabled(false);
            typeContainer.setVisibility(View.GONE);
            adapter.setNewData((List) null);
            adapter.setEmptyView(createNoMessageView(true));
        } else {
            swipeRefreshLayout.setEnabled(true);
            adapter.setEmptyView(createNoMessageView(false));
        }
    }

    /**
     * Delivered on the main thread, so reloading here can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only the exact string "regist_success" resets to page 0 and refreshes; other strings,
        // null and empty are ignored.
        if (!StringUtils.isEmpty(event) && event.equals("regist_success")) {
            currentPage = 0;
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
