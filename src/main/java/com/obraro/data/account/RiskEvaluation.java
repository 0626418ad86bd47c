/*
 * Submits a risk evaluation, and saveRiskEvaluation adds no parameters of its own, so it sends
 * only what the inherited params map already holds.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 风险评估接口.
 */
public class RiskEvaluation extends BaseDataController {

	public RiskEvaluation(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	/**
	 * 提交风险评估
	 */
	public void saveRiskEvaluation() {
		sendRequest(params, "/riskevaluation/saveOrUpdateRiskEvaluation", true);
	}
}
