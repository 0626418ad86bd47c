/*
 * Fetches the user's risk evaluation from /riskevaluation/getRiskEvaluation, adding no fields of
 * its own to the inherited params.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class RiskEvaluationController extends BaseDataController {

	public RiskEvaluationController(Context context, DataCallback callback) {
		super(context, callback);
	}

	public void getRiskEvaluation() {
		request(params, "/riskevaluation/getRiskEvaluation", true);
	}
}
