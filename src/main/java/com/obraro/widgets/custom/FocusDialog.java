/*
 * Shows a two-button confirmation dialog built from dialog_focus with the customDialog style: the
 * confirm button posts a message with what = 1 to the handler the caller passed in and then closes
 * the dialog, while cancel only closes it.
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

public class FocusDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener{

	Button cancelButton;
	Button sureButton;
	Context context;
	Handler handler;

	
	
	public FocusDialog(Context context, Handler handler) {
		super(context, R.style.customDialog);
		this.context = context;
		this.handler = handler;

		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_focus, null);
		sureButton = (Button)view.findViewById(R.id.doSure);
		sureButton.setOnClickListener(this);
		cancelButton = (Button)view.findViewById(R.id.doCancel);
		cancelButton.setOnClickListener(this);
		this.setOnDismissListener(this);
        setContentView(view);
	}
	
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}
	
	@Override
	public void onClick(View v) {

		// Buttons are told apart by object reference. The confirm path uses the handler given to
		// the constructor, so that handler must be non-null.
		if (v == sureButton) {
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
			this.dismiss();
		}else if(v == cancelButton){
			this.dismiss();
		}
	}


}
