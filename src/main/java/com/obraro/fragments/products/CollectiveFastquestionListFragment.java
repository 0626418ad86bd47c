/*
 * A static list of frequently asked questions, built from two parallel string arrays. initView
 * attaches an adapter to the base class's recycler view. initData then pairs each title with the
 * answer at the same index and hands the resulting list to the adapter. onResume records an
 * analytics event only while the hosting detail activity's current index is 2.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;

import com.obraro.R;
import com.obraro.adapter.FastQuestionAdapter2;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.FastQuestionItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CollectiveFastquestionListFragment extends BaseListFragment {

    /**
     * Paired by index with questionAnswers. Both arrays must keep the same order and length,
     * because initDialog walks this array's length and indexes the answers with it.
     */
    private String[] questionTitles = new String[]{
            "我的钱投给谁？我怎么知道还款情况如何？",
            "忘记交易密码怎么办？",
            "如何保证用户隐私和资料安全？",
            "投资前需要的注意事项？",
            "什么是新人专享标？"
    };

    private String[] questionAnswers = new String[]{
            "示例平台向投资人披露每一笔资金去向，和每一笔借款和还款情况。投资完成后，请登录示例平台账户，在投资记录内查看详情。",
            "打开APP，点击【我的】-【设置】-【交易密码】-【修改交易密码】，获取验证码，即可重置交易密码。",
            "我们通过全程加密、系统隔离、安全监测，为您提供全方位的安全隐私保障。您可安心放心使用。",
            "1、请您认真阅读我们的标的期限及借款列表详细信息，已确定您所要投的标的符合您的风险承受能力和所要求的投资回报率；\n" +
                    "2、投标前请您认真核实将要出借的金额，确认无误后再进行操作；\n" +
                    "3、您有任何疑惑或问题，都可联系我们的在线客服或拨打客服热线：400-000-0000帮您进行处理。",
            "新人专享标专供新人投资人使用，投资金额1000元起投，5000元封顶，不限投资时间，但首次投资有效。"
    };
    private FastQuestionAdapter2 adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collectiveclaimdetail_fq;
    }

    @Override
    public void initView() {
        super.initView();
        // Hands the questions list to the adapter while it is still empty; initDialog later fills
        // the adapter through setNewData(list) with a separate list.
        adapter = new FastQuestionAdapter2(0, questions);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off because the content is fixed.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list_fq;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.swipeLayout_fq;
    }

    @Override
    public void initData() {
        initDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks a static field of the host activity, so the event is counted only when this page
        // is the selected tab (index 2), not on every resume.
        if (NewClaimsDetailActivity3.currentIndex == 2) {
            // 友盟 标的详情--常见问题list
            MobclickAgent.onEvent(activity, "c_10007");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A field initializer, so the list already exists when initView passes it to the adapter.
     */
    ArrayList<FastQuestionItem> questions = new ArrayList<>();

    protected int pageIndex = 0;
    /**
     * Cleared the first time the fragment becomes visible; this class never reads it afterwards.
     */
    private boolean firstVisibleHandled = true;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstVisibleHandled) {
            firstVisibleHandled = false;
        }
    }

    private void initDialog() {
        FastQuestionItem item;
        ArrayList<FastQuestionItem> list = new ArrayList<>();
        // If questionAnswers were shorter than questionTitles, this loop would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < questionTitles.length; i++) {
            item = new FastQuestionItem();
            item.setTitle(questionTitles[i]);
            item.setContent(questionAnswers[i]);
            list.add(item);
        }
        // Replaces the adapter's data with this new list, so any later change to questions no
        // longer shows.
        adapter.setNewData(list);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
