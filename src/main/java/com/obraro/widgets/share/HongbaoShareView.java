/*
 * Popup view that shows a red-packet amount and a remaining amount, and passes taps on its send
 * button to a share helper. The constructors inflate the layout and wire the button, but init must
 * then be called with a host Activity and a Bundle to fill both texts and create the helper. Until
 * init runs, a tap only logs a message. The caller supplies close behaviour through
 * setOnCloseListener.
 */
package com.obraro.widgets.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.LogUtils;
import com.obraro.utils.dialog.ShareRedEnvelope;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class HongbaoShareView extends FrameLayout {

    private Button senHongbaoBtn;
    private TextView hongbaoAmountTv;
    private TextView remainRedPacketTv;
    private ImageView closeImgv;

    public final static String PARAM_REDAMOUNT = "redAmount";
    public final static String PARAM_REMAIN_REDPACKET = "remainRedPacket";
    public final static String PARAM_CODE = "code";

    private ShareRedEnvelope socialShare;

    private Activity host;

    public HongbaoShareView(Context context) {
        super(context);
        initView(context, null);
    }

    public HongbaoShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HongbaoShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The layout is inflated with this frame as its parent, so the views found here are children
     * of this view. attrs is not read.
     */
    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hongbao_share, this);
        hongbaoAmountTv = (TextView) view.findViewById(R.id.hongbaoAmountTv);
        remainRedPacketTv = (TextView) view.findViewById(R.id.remainRedPacketTv);
        closeImgv = (ImageView) view.findViewById(R.id.closeImgv);
        senHongbaoBtn = (Button) view.findViewById(R.id.senHongbaoBtn);
        senHongbaoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Guards taps that arrive before init. The tracing exit hook is still called
                // before returning, so every enter call is paired with an exit.
                if (socialShare == null) {
                    LogUtils.log("devtag", "HongbaoShareView控件未进行初始化");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                socialShare.share();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * bundle must be non-null. A key absent from it yields null, which is passed to the formatter.
     * PARAM_CODE is not read here.
     */
    public void init(Activity host, Bundle bundle) {
        this.host = host;
        setCurInvstReturnAmount(bundle.getString(PARAM_REDAMOUNT));
        setRemainAmount(bundle.getString(PARAM_REMAIN_REDPACKET));
        socialShare = new ShareRedEnvelope(host, null);
    }

    private void setCurInvstReturnAmount(String amount) {
        hongbaoAmountTv.setText(MoneyFormatter.formatFixedString(amount));
    }

    private void setRemainAmount(String amount) {
        remainRedPacketTv.setText(MoneyFormatter.formatFixedString(amount));
    }

    /**
     * Replaces any earlier close listener. The view does not hide itself, so the listener must do
     * that.
     */
    public void setOnCloseListener(View.OnClickListener listener) {
        closeImgv.setOnClickListener(listener);
    }
}
