/*
 * Base for fragments that inflate a subclass layout, cache the screen size and offer a modal
 * progress dialog. onCreateView initialises DensityUtils, stores the screen width and height, and
 * inflates getLayoutId(). onActivityCreated then builds the dialog and calls initView() before
 * initData(), so both may use rootView and the dialog. Show and dismiss requests are posted to
 * handler as SHOW_PROGRESS and DISMISS_PROGRESS messages, which it applies in order after checking
 * the owner activity's state.
 */
package com.obraro.fragments.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obraro.App;
import com.obraro.utils.DensityUtils;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {

    public static final int SHOW_PROGRESS = 0;
    public static final int DISMISS_PROGRESS = 1;
    protected View rootView;
    protected AppCompatActivity activity;
    protected int screenWidth;
    protected int screenHeight;

    private ProgressDialog progressDialog;
    private String loadingMessage = "加载中...";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the host must be an AppCompatActivity; any other activity makes attach
        // fail with a ClassCastException.
        this.activity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DensityUtils.init(getActivity(), getActivity().getWindowManager(), false);

        screenWidth = DensityUtils.getScreenWidth();
        screenHeight = DensityUtils.getScreenHeight();

        // Inflated with a null parent, so the view is not attached here and the fragment manager
        // adds the returned view to the container itself.
        this.rootView = inflater.inflate(getLayoutId(), null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the dialog exists before initView and initData run, so either may call
        // showProgress.
        initDialog();
        initView();
        initData();
    }

    private void initDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOwnerActivity(activity);
        // This only fires when the dialog is cancelable, which happens after
        // showCancelableProgress; onProgressCancelled is the empty hook subclasses override.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onProgressCancelled();
            }
        });
    }

    public void onProgressCancelled() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空子Fragment管理器
        try {
            // Sets the support Fragment's private child manager field to null by reflection; if
            // Fragment has no field of that name, detach throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private boolean isOwnerActive() {
        Activity ownerActivity = progressDialog.getOwnerActivity();
        // Returns false when the dialog has no owner or the owner is finishing or destroyed, so
        // the handler skips showing or dismissing in that case.
        return ownerActivity != null && !ownerActivity.isDestroyed() && !ownerActivity.isFinishing();
    }

    /**
     * The no-argument constructor binds the handler to the Looper of the thread that builds the
     * fragment, and messages run in send order, so a show followed by a dismiss is applied in that
     * order.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PROGRESS:
                    // The second isShowing() check below guards against two SHOW messages queued
                    // back to back; App.isActive also gates showing.
                    if (progressDialog != null && !progressDialog.isShowing() && !activity.isFinishing() && App.isActive) {
                        if (loadingMessage != null && !loadingMessage.equals("")) {
                            progressDialog.setMessage(loadingMessage);
                        }
                        if (isOwnerActive() && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }
                    break;
                case DISMISS_PROGRESS:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        if (isOwnerActive()) {
                            progressDialog.dismiss();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void showProgress() {
        // Cancelable is set when the request is made, not when the message is handled, so the last
        // call before the queue drains decides it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(loadingMessage);
        handler.sendEmptyMessage(SHOW_PROGRESS);
    }

    public void showCancelableProgress() {
        progressDialog.setCancelable(true);
        progressDialog.setMessage(loadingMessage);
        handler.sendEmptyMessage(SHOW_PROGRESS);
    }

    public void dismissProgress() {
        // Posted rather than run directly, so it queues behind any pending SHOW_PROGRESS.
        handler.sendEmptyMessage(DISMISS_PROGRESS);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();
}
