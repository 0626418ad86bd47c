/*
 * Shows an update prompt whose layout depends on updateType: 0 inflates a layout with a cancel
 * button, and any other value inflates a forced-update layout without one. Pressing the confirm
 * button sends a message with what 2 to the caller's Handler. Only in the updateType 0 case does
 * it also close the dialog, and the cancel button just closes it.
 */
package com.obraro.widgets.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.obraro.R;

public class UpdateDialog extends Dialog implements DialogInterface.OnDismissListener,
		View.OnClickListener {

	Button sureButton;
	Button cancelButton;
	Handler handler;
	Context context;
	int updateType;

	public UpdateDialog(Context context, Handler handler, int updateType) {
		super(context, R.style.customDialog);
		this.context = context;
		this.handler = handler;
		this.updateType = updateType;

		View view;
		if (updateType == 0) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_update, null);
			cancelButton = (Button) view.findViewById(R.id.doCancel);
			cancelButton.setOnClickListener(this);
		} else {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.dialog_update_force, null);
		}

		// doSure is looked up in both layouts, so each must contain it; cancelButton stays null in
		// the forced case, which onClick's identity comparison tolerates.
		sureButton = (Button) view.findViewById(R.id.doSure);
		this.sureButton.setOnClickListener(this);
		setOnDismissListener(this);
		setContentView(view);
	}

	/**
	 * Disabling greys the text with dark_purple_light; enableSureButton switches it back to white.
	 */
	public void disableSureButton() {
		sureButton.setEnabled(false);
		sureButton
				.setTextColor(context.getResources().getColor(R.color.dark_purple_light));
	}

	public void enableSureButton() {
		sureButton.setEnabled(true);
		sureButton.setTextColor(context.getResources().getColor(R.color.white));
	}

	public void setSureButtonText(String text) {
		sureButton.setText(text);
	}

	@Override
	public void onClick(View v) {
		if (v == sureButton) {
			Message message = new Message();
			message.what = 2;
			handler.sendMessage(message);

			if (updateType == 0) {
				dismiss();
			}

		} else if (v == cancelButton) {
			dismiss();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

}
