/*
 * Displays a reminder banner that keeps switching between two tip strings and can be closed. init
 * loads the tips, inflates the layout and starts on tip 0. Each time the switcher's in-animation
 * ends, reHandler gets MSG_FLAG_TEXT_SWITCH 2.5 seconds later. Handling that message swaps to the
 * other tip, which plays a new in-animation and so repeats the cycle. The switcher's tag holds the
 * index of the tip on screen, and it is the only state the swap reads. Tapping the close image
 * hides the banner and asks a RiskEvaluation controller to save.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.obraro.R;
import com.obraro.data.account.RiskEvaluation;
import com.obraro.data.net.DataCallback;

public class RiskEvaluationView extends RelativeLayout implements View.OnClickListener{
    public static final int MSG_FLAG_TEXT_SWITCH = 14;

    private RiskEvaluation closeRiskEvaluateController;
    private ImageView riskTipCloseImg;
    private TextSwitcher textSwitcher;
    private String[] tips;

    public RiskEvaluationView(Context context) {
        super(context);
        init(context);
    }

    public  RiskEvaluationView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public RiskEvaluationView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Indices 0 and 1 match the tag values 0 and 1 that reHandler toggles between, so only
        // these two strings are ever shown.
        tips = new String[]{getResources().getString(R.string.risk_evaluation_reminder), getResources().getString(R.string.risk_reminder)};
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_risk_evaluation, this);
        riskTipCloseImg = (ImageView) view.findViewById(R.id.riskTipCloseImg);
        riskTipCloseImg.setOnClickListener(this);

        textSwitcher = (TextSwitcher) view.findViewById(R.id.textSwitcher);
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView t = new TextView(getContext());
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                t.setTextColor(getResources().getColor(R.color.dark_purple));
                return t;
            }
        });
        // Each time a tip has slid in, schedule the switch to the other tip
        textSwitcher.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                reHandler.sendEmptyMessageDelayed(MSG_FLAG_TEXT_SWITCH, 2500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textSwitcher.setText(tips[0]);
        textSwitcher.setTag(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.riskTipCloseImg:
                setVisibility(View.GONE);
                saveOrUpdateRiskEvaluation();
                break;
        }
    }

    private void saveOrUpdateRiskEvaluation(){
        // The controller is created on the first close tap and reused after that; its callbacks
        // ignore both success and failure.
        if(closeRiskEvaluateController == null){
            closeRiskEvaluateController = new RiskEvaluation(getContext(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {

                }

                @Override
                public void onGetDataFailed(int statusCode, String errorMsg) {

                }
            });
        }
        closeRiskEvaluateController.saveRiskEvaluation();
    }

    /**
     * As a field initialiser this runs right after super() and before the constructor body calls
     * init, so it exists by the time the animation listener can post to it.
     */
    Handler reHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FLAG_TEXT_SWITCH:
                    int flag = (int)textSwitcher.getTag();
                    // getNextView is read before setText, so it is the view that setText fills and
                    // brings in. Colouring it red for tip 1 and dark purple for tip 0 therefore
                    // colours the incoming text.
                    TextView textView = (TextView) textSwitcher.getNextView();
                    if(flag == 0){
                        textSwitcher.setText(tips[1]);
                        textSwitcher.setTag(1);
                        textView.setTextColor(getResources().getColor(R.color.red));
                    }else if(flag == 1){
                        textSwitcher.setText(tips[0]);
                        textSwitcher.setTag(0);
                        textView.setTextColor(getResources().getColor(R.color.dark_purple));
                    }
                    break;
                default:
                    break;
            }
        }

    };
}
