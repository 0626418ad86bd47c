/*
 * Shows a static funds FAQ layout and styles the first two characters of each of its four question
 * labels with the faqTextStyle appearance. onActivityCreated looks the labels up into
 * questionViews. onResume, which runs after it, wraps each label's text in a SpannableString
 * carrying that span.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;

@SuppressLint("ValidFragment")
public class FundsFAQFragment extends Fragment {

	/**
	 * Filled in onActivityCreated; until then every entry is null, and onResume styles nothing.
	 */
	private TextView[] questionViews = new TextView[4];
	
	public FundsFAQFragment() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		TextAppearanceSpan span = new TextAppearanceSpan(App.getAppContext(), R.style.faqTextStyle);
		SpannableString item = null;
		for(TextView qV : questionViews) {
			if(qV == null) {
				// Stops at the first missing view, so labels after a null entry are left unstyled.
				break;
			}
			item = new SpannableString(qV.getText());
			// The text must be at least two characters long or setSpan throws
			// IndexOutOfBoundsException; each resume wraps the already spanned text again.
			item.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			qV.setText(item);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_funds_faq, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		questionViews[0] = (TextView) getView().findViewById(R.id.qTv1);
		questionViews[1] = (TextView) getView().findViewById(R.id.qTv2);
		questionViews[2] = (TextView) getView().findViewById(R.id.qTv3);
		questionViews[3] = (TextView) getView().findViewById(R.id.qTv4);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
