/*
 * Shows a tip dialog with a close icon and a button. The button dismisses the dialog and opens
 * AppConstants.CREDIT_URL through IntentUtils.openWebPage with the title 赚积分. The dialog has no
 * title bar, a transparent window background and a fixed width of 320dp; its height wraps the
 * content.
 */
package com.obraro.fragments.account.credit;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.IntentUtils;

public class CreditExchangeTipDialogFragment extends DialogFragment {
    private ImageView closeImage;
    private Button    confirmButton;

    public static CreditExchangeTipDialogFragment newInstance() {
        return new CreditExchangeTipDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }

        // setStyle must run in onCreate, before the dialog is built, or the no-title style is not
        // applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tip_credit_exchange, container, false);

        confirmButton = (Button) view.findViewById(R.id.eranCreditBtn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The activity is read after dismiss(), and the web page is opened from that host
                // activity.
                IntentUtils.openWebPage(getActivity(), AppConstants.CREDIT_URL,
                        "赚积分");

            }
        });
        closeImage = (ImageView) view.findViewById(R.id.closeImgv);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // By onResume the dialog window exists. A transparent background lets the layout draw its
        // own edges, and the width is set to 320dp converted to pixels.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        getDialog().getWindow().setLayout(DensityUtils.dp2px(320), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
