/*
 * Shows a public-funds detail page with a link that opens the service agreement dialog and a
 * period description fetched from the server. The two constructor values are passed unchanged to
 * FpIntroductionController.fetchIntroduction on each initData. Its callback parses the JSON reply
 * into periodView's text, so initView must have run before the reply arrives.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.data.financing.FpIntroductionController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.ProtocolDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class FundsInfoFragment extends BaseFragment {

	private FpIntroductionController infoRequest;

	/**
	 * Both stay null when the no-argument constructor is used and are then sent as null.
	 */
	private String paramOne;
	private String paramTwo;

	private TextView periodView;

	private TextView protocolView;

	public FundsInfoFragment() {

	}

	public FundsInfoFragment(String paramOne, String paramTwo) {

		this.paramOne = paramOne;
		this.paramTwo = paramTwo;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_funds_detail;
	}

	@Override
	public void initView() {
		protocolView = (TextView) getView().findViewById(R.id.showProtocolTv);

		protocolView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Using the child fragment manager ties the dialog to this fragment; the tag names
				// it within that manager.
				ProtocolDialogFragment.newInstanceWithContentId("公募基金投资服务协议", R.string.protocol_public_funds).show(getChildFragmentManager(), "public_funds_protocol_dialog");
			}
		});

		periodView = (TextView) getView().findViewById(R.id.invstPeriodTv);
	}

	@Override
	public void initData() {

		// The controller and callback are created once, and later initData calls only resend the
		// request.
		if (infoRequest == null) {

			infoRequest = new FpIntroductionController(activity, new DataCallback() {

				@Override
				public void onGetDataSuccess(String json) {

					try {
						JSONObject object = new JSONObject(json);
						// A missing key or a non-integer period throws JSONException, which is
						// caught and leaves periodView unchanged.
						int period = object.getInt("period");
						String qStartDate = object.getString("mjStart");
						String qEndDate = object.getString("mjEnd");
						String clStartDate = object.getString("mjEnd");
						String clEndDate = object.getString("mjEnd");

						StringBuilder sb = new StringBuilder();
						// For period 30 the first line reads 募集期+30天封闭期, followed by one line per
						// date range and a fixed note.
						sb.append("募集期+" + period + "天封闭期\n");
						sb.append("募集期:" + qStartDate + "-" + qEndDate + "\n");
						sb.append("封闭期:" + clStartDate + "-" + clEndDate + "\n");
						sb.append("若募集期资金未募满，将自动生成第二个募集期。在第二个募集期内投资者可选择赎回资金，若不进行任何操作则默认为继续等待资金募满。");

						periodView.setText(sb);
					} catch (JSONException e) {

					}
				}

				@Override
				public void onGetDataFailed(int errorCode, String errorMsg) {
					// The server's error message is shown as a short toast, and the period text
					// stays as it was.
					ToastUtils.showShort(activity, errorMsg);
				}
			});
		}

		infoRequest.fetchIntroduction(paramOne, paramTwo);
	}
}
