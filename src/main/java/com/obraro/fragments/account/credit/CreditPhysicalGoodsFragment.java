/*
 * Dialog for spending credits on physical goods. It shows the item description and credit cost
 * given to newInstance, collects a delivery address, receiver name, phone number and trade
 * password, and submits them through PhysicalGoodsExchangeController. All four fields must be
 * non-empty after trimming before the request is sent. On success the new credit balance from the
 * response is posted as message 11 to the handler from setHandler, and the dialog closes. On
 * failure the server message is shown in a toast and the dialog stays open for another try. The
 * host activity must be a CreditExchangeActivity, whose progress dialog brackets the request.
 */
package com.obraro.fragments.account.credit;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.personal.credit.CreditExchangeActivity;
import com.obraro.data.credit.PhysicalGoodsExchangeController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditPhysicalGoodsFragment extends DialogFragment {
    private ImageView closeImage;
    private TextView  desText;
    private TextView  costText;
    private EditText  addressEdit;
    private EditText  receiverEdit;
    private EditText  phoneEdit;
    private EditText  pswEdit;
    private Button    submitButton;

    private PhysicalGoodsExchangeController physicalGoodsTask;

    /**
     * The id identifies the item in the exchange request, while des and costValue are only shown
     * in the dialog.
     */
    private String id;
    private String des;
    private int costValue;

    /**
     * Gets the new balance after a successful exchange. setHandler must be called first, since the
     * handler is used without a null check.
     */
    private Handler handler;

    /**
     * The id, description and cost are kept under the keys id, des and costV, which must match the
     * reads in onCreate. Storing them as arguments lets them survive re-creation of the fragment.
     */
    public static CreditPhysicalGoodsFragment newInstance(String id, String des,
                                                          int costValue) {
        CreditPhysicalGoodsFragment fragment = new CreditPhysicalGoodsFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("des", des);
        args.putInt("costV", costValue);
        fragment.setArguments(args);

        return fragment;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // When no arguments are set, id and des remain null and costValue remains 0.
        if (args != null) {
            id = args.getString("id");
            des = args.getString("des");
            costValue = args.getInt("costV");
        }

        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_credit_exchange_physical_goods,
                container, false);

        closeImage = (ImageView) view.findViewById(R.id.closeImgv);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        desText = (TextView) view.findViewById(R.id.desTv);
        desText.setText(des);

        costText = (TextView) view.findViewById(R.id.costCreditTv);
        // The empty-string prefix turns the int into text. setText(int) would look the number up
        // as a string resource id instead.
        costText.setText("" + costValue);

        addressEdit = (EditText) view.findViewById(R.id.receiveAddrEdi);
        receiverEdit = (EditText) view.findViewById(R.id.receiverEdi);
        phoneEdit = (EditText) view.findViewById(R.id.phoneNumberEdi);
        pswEdit = (EditText) view.findViewById(R.id.tradPswEdi);

        submitButton = (Button) view.findViewById(R.id.toExchangeBtn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order address, receiver, phone, password, and only the
                // first empty one is reported. Example: with the address filled and the receiver
                // blank, only 收货人不能为空 is shown. Trimmed values are tested, so input of only spaces
                // counts as empty.
                if (!TextUtils.isEmpty(getAddress())) {
                    if (!TextUtils.isEmpty(getReceiver())) {
                        if (!TextUtils.isEmpty(getPhone())) {
                            if (!TextUtils.isEmpty(getPassword())) {
                                exchange();
                            } else {
                                ToastUtils.showShort(getActivity(), "交易密码不能为空");
                            }
                        } else {
                            ToastUtils.showShort(getActivity(), "手机号码不能为空");
                        }
                    } else {
                        ToastUtils.showShort(getActivity(), "收货人不能为空");
                    }
                } else {
                    ToastUtils.showShort(getActivity(), "收货人地址不能为空");
                }
            }
        });

        return view;
    }

    private void exchange() {
        ((CreditExchangeActivity) getActivity()).showProDialogCancel();

        // The controller is built once and reused for later submits while this fragment instance
        // lives.
        if (physicalGoodsTask == null) {
            physicalGoodsTask = new PhysicalGoodsExchangeController(getActivity(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String jsonData) {
                    ((CreditExchangeActivity) getActivity()).disProDialog();
                    try {
                        // The response must be JSON with a credit field. When parsing fails or the
                        // field is missing, the message and the toast are skipped, but the dialog
                        // is still dismissed.
                        JSONObject jsonObject = new JSONObject(jsonData);

                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("credit", jsonObject.getString("credit"));
                        message.setData(bundle);
                        // Code 11 marks a balance update, and the handler finds the new value
                        // under the key credit.
                        message.what = 11;
                        handler.sendMessage(message);

                        ToastUtils.showShort(getActivity(), "购买成功");
                    } catch (JSONException e) {
                        // do nothing
                    }
                    dismiss();
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    ((CreditExchangeActivity) getActivity()).disProDialog();
                    // The dialog stays open on failure, so the entered address, receiver and phone
                    // can be fixed and sent again.
                    ToastUtils.showShort(getActivity(), errorMsg);
                }
            });
        }
        // The argument order is id, phone, password, address, receiver, which is not the order the
        // fields are checked in.
        physicalGoodsTask.exchangeForGoods(id, getPhone(), getPassword(), getAddress(),
                getReceiver());
    }

    private String getReceiver() {
        return receiverEdit.getText().toString().trim();
    }

    private String getAddress() {
        return addressEdit.getText().toString().trim();
    }

    private String getPassword() {
        return pswEdit.getText().toString().trim();
    }

    private String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window exists by onResume. Its background is made transparent, and its width is
        // fixed to 320dp in pixels while the height wraps the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        getDialog().getWindow().setLayout(DensityUtils.dp2px(320), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
