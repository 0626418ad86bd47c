/*
 * Shows a six-slot trade password entry. Each slot is an ImageView whose tag holds one entered
 * character and whose visibility marks it as filled. Callers add characters with addData and
 * remove them with removeData or removeAllData. getTradePwd rebuilds the password by joining the
 * tags in slot order. Once the sixth character is in, addData notifies the OnFinishInputListener
 * after a 100 ms delay.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obraro.R;
import com.obraro.utils.StringUtils;

import java.util.ArrayList;

public class TradePwdView2 extends LinearLayout {

    private ImageView edt1, edt2, edt3,
            edt4, edt5, edt6;
    /**
     * Holds the six slots in left-to-right order, and every index-based method depends on that
     * order.
     */
    private ArrayList<ImageView> edts = new ArrayList<>();
    private OnFinishInputListener onFinishInput;

    public TradePwdView2(Context context) {
        super(context);
        init(context);
    }

    public TradePwdView2(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public TradePwdView2(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnFinishInput(OnFinishInputListener onFinishInput){
        this.onFinishInput = onFinishInput;
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_trade_pwd2, this);
        edt1 = (ImageView) view.findViewById(R.id.edt1);
        edt2 = (ImageView) view.findViewById(R.id.edt2);
        edt3 = (ImageView) view.findViewById(R.id.edt3);
        edt4 = (ImageView) view.findViewById(R.id.edt4);
        edt5 = (ImageView) view.findViewById(R.id.edt5);
        edt6 = (ImageView) view.findViewById(R.id.edt6);

        edts.add(edt1);
        edts.add(edt2);
        edts.add(edt3);
        edts.add(edt4);
        edts.add(edt5);
        edts.add(edt6);
    }

    public ImageView getEdi(int index){
        return edts.get(index);
    }

    public void addData(String data){
        // Input is ignored once getTradePwd already has six characters. Otherwise the character
        // goes into the first slot whose tag StringUtils.isEmpty reports as empty. For example,
        // with tags "1", "2", "" the next digit lands in slot 3.
        if(StringUtils.isEmpty(getTradePwd()) || getTradePwd().length() != 6){
            for(ImageView edi : edts){
                if(StringUtils.isEmpty((String)edi.getTag())){
                    edi.setTag(data);
                    edi.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }else{
            return;
        }
        // The completion check runs 100 ms later on the calling thread's Looper and re-reads the
        // password, so a removal made within that delay stops the listener from being called.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!StringUtils.isEmpty(getTradePwd()) && getTradePwd().length() == 6){
                    if(onFinishInput != null){
                        onFinishInput.onInputFinished(getTradePwd());
                    }
                }
            }
        }, 100);
    }

    public void removeData(){
        // Walks back from the last slot and clears only the first non-empty one, which undoes the
        // latest addData.
        for(int i=edts.size() -1;i>-1;i--){
            ImageView edi = edts.get(i);
            if(!StringUtils.isEmpty((String)edi.getTag())){
                edi.setTag("");
                edi.setVisibility(INVISIBLE);
                break;
            }
        }
    }

    public void removeAllData(){
        for(int i=edts.size() -1;i>-1;i--){
            ImageView edi = edts.get(i);
            edi.setTag("");
            edi.setVisibility(INVISIBLE);
        }
    }

    public interface OnFinishInputListener {
        void onInputFinished(String pwd);
    }

    /**
     * Returns the index of the given slot, or 0 when the view is not one of the slots.
     */
    private int whichOne(View view) {
        int count = 0;
        for (int i = 0; i < edts.size(); i++) {
            ImageView edt = edts.get(i);
            if (edt == view) {
                count = i;
                break;
            }
        }
        return count;
    }

    public ImageView getWhich(int whichone) {
        return edts.get(whichone);
    }

    /**
     * Stops at the first slot with a null tag. Slots cleared by removal hold "" and add nothing,
     * so after removeAllData this returns an empty string.
     */
    public String getTradePwd() {
        StringBuilder result = new StringBuilder();
        for (ImageView edt : edts) {
            if (edt.getTag() == null) {
                break;
            }else{
                result.append((String) edt.getTag());
            }
        }
        return result.toString();
    }
}
