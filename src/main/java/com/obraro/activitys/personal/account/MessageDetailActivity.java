/*
 * Shows one message's title and time from the launching intent's extras and picks the body view by
 * the "type" extra. A notice shows the swipe layout from BaseWebview and hides the text body; any
 * other type hides the swipe layout and puts the "content" text in the text view. initView fills
 * the data first, then loadUrl runs 50 ms later on the main thread.
 */
package com.obraro.activitys.personal.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.activitys.web.BaseWebview;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseWebview{

    @BindView(R.id.conTitleTv)
    TextView conTitleTv;
    @BindView(R.id.conTimeTv)
    TextView conTimeTv;
    @BindView(R.id.conContentTv)
    TextView conContentTv;

    //消息类型
    public static int TYPE_NOTICE =1;
    public static final int TYPE_USER = 2;



    @Override
    protected int getContentView() {
        return R.layout.layout_user_msg_detail;
    }

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setRightIcon(R.drawable.icon_user_setting);
        initData();


        //延迟加载网页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUrl();
            }
        }, 50);
    }


    /**
     * 填充数据
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, a toast is shown and the activity is finished.
        if (null == bundle) {
            ToastUtils.showShort(this, "数据异常");
            finish();
            return;
        }

        String title = bundle.getString("title");
        String time = bundle.getString("time");
        String content = bundle.getString("content");

        conTitleTv.setText(StringUtils.nullToEmpty(title));
        conTimeTv.setText(StringUtils.nullToEmpty(time));

        // Only an exact match with TYPE_NOTICE shows the web area; every other value, TYPE_USER
        // included, shows the plain text body.
        if (bundle.getInt("type") == TYPE_NOTICE) {
            setTitle("广群公告");
            swipeLayout.setVisibility(View.VISIBLE);
            conContentTv.setVisibility(View.GONE);
        } else {
            setTitle("消息详情");
            swipeLayout.setVisibility(View.GONE);
            conContentTv.setText(StringUtils.nullToEmpty(content));
        }


    }

    @Override
    public void onLeftClick() {
        //返回
        onBackPressed();
    }

    @Override
    public void onRightClick() {
    }

}
