/*
 * Renders an agreement row: a checkbox, and a clickable title whose text, color, initial check
 * state and dialog content come from the AgreeProtocolView styled attributes. Tapping the title
 * opens a ProtocolDialogFragment through a FragmentManager that must first be supplied through the
 * public init(FragmentManager, listener); without one, a toast is shown instead. Callers read the
 * agreement state with isChecked().
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.utils.ToastUtils;

/**
 * 同意服务协议
 */
public class AgreeProtocolView extends LinearLayout {
	private CheckBox protocolCheckBox;

	private FragmentManager fragmentManager;

	private TextView showProtocolTv;

	public AgreeProtocolView(Context context) {
		super(context);
		init(context, null);
	}

	public AgreeProtocolView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AgreeProtocolView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(final Context context, AttributeSet attrs) {
		// Attributes are read by position in the AgreeProtocolView styleable array: 0 is the
		// initial checked state, 1 the title, 2 the dialog content and 3 the title color.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AgreeProtocolView);

		View view = LayoutInflater.from(context).inflate(R.layout.module_protocol, this);
		protocolCheckBox = (CheckBox) view.findViewById(R.id.protocolCheckBox);
		// The box starts checked when the attribute is absent.
		boolean isChecked = array.getBoolean(0, true);
		protocolCheckBox.setChecked(isChecked);

		showProtocolTv = (TextView) view.findViewById(R.id.showProtocolTv);
		final String title = array.getString(1);
		showProtocolTv.setText(title);
		// Falls back to the login_btn_bg color resource when no color attribute is given.
		int tintColor = array.getInt(3, context.getResources().getColor(R.color.login_btn_bg));
		showProtocolTv.setTextColor(tintColor);
		final String content = array.getString(2);
		showProtocolTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog title drops the first and last characters of the shown title, so
				// "[Terms]" becomes "Terms". The fragmentManager field is read at click time, so a
				// call to init after inflation still takes effect.
				StringBuilder sb = new StringBuilder(title);
				ProtocolDialogFragment protocolDialogFragment = ProtocolDialogFragment.newInstanceWithContent(sb.substring
						(1, sb.length() - 1), content);
				if (fragmentManager != null) {
					protocolDialogFragment.show(fragmentManager, "protocol_dialog");
				} else {
					ToastUtils.showShort(context, "请确保setFragmentManager()方法已执行...");
				}
			}
		});
	}

	/**
	 * 初始化
	 */
	public void init(FragmentManager fragmentManager, CompoundButton.OnCheckedChangeListener listener) {
		setFragmentManager(fragmentManager);
		setOnCheckedChangeListener(listener);
	}

	/**
	 * 动态添加FragmentManager
	 */
	private void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * 是否勾选
	 */
	private void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		protocolCheckBox.setOnCheckedChangeListener(listener);
	}

	/**
	 * 是否勾选
	 */
	public boolean isChecked() {
		return protocolCheckBox.isChecked();
	}
}
