/*
 * Loads a local photo, lets the user crop it in a ClipImageLayout, and uploads the crop as the
 * account's head image in three chained network steps. Tapping select shows a progress dialog and
 * asks UploadUrlRequest for an upload URL. The cropped JPEG is then posted to that URL, and the
 * returned file path goes to UpdatePicRequest. The dialog is dismissed when a step reports an
 * error or when the final save succeeds. On success the screen sets RESULT_OK and closes. Both
 * request objects are created on first use and reused on later taps.
 */
package com.obraro.activitys.personal.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.identity.UpdatePicRequest;
import com.obraro.data.account.identity.UploadUrlRequest;
import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.widgets.custom.clipview.ClipImageLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片裁剪
 *
 */
public class ClipPictureActivity extends BaseActivity2{
    @BindView(R.id.cancelTv)
    TextView cancelTv;

    @BindView(R.id.clipView)
    ClipImageLayout clipView;

    @BindView(R.id.selectTv)
    TextView selectTv;

    /**
     * Path of the source image, read from the "localPath" extra. It stays empty when the intent
     * has no extras, and initView then returns without putting any image in the crop view.
     */
    private String localPath = "";

    /**
     * Created lazily in getUploadUrl and saveHeadImgInfo and kept for the activity's lifetime, so
     * repeated taps on select reuse one request object and its callback.
     */
    private UploadUrlRequest getUploadUrlController;
    private UpdatePicRequest saveHeadImgInfoController;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_detail_clip_photo;
    }

    @Override
    public void initView() {
        super.initView();
        hideTitle();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            localPath = extras.getString("localPath");
        }
        FileInputStream fs = null;
        BitmapFactory.Options opts = null;
        try {
            // Without a path there is nothing to decode; the finally block still runs, but fs is
            // still null there.
            if (StringUtils.isEmpty(localPath)) {
                return;
            }
            fs = new FileInputStream(localPath);
            // Decoding at inSampleSize 2 halves each dimension, and ARGB_4444 uses 2 bytes per
            // pixel. For example, a 4000x3000 photo becomes 2000x1500, about 6 MB, instead of
            // about 48 MB at full size and 4 bytes per pixel.
            opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_4444;// 默认是Bitmap.Config.ARGB_8888
            opts.inSampleSize = 2;
            Bitmap bm = null;
            bm = BitmapFactory.decodeStream(fs, null, opts);
            clipView.getZoomImageView()
                    .setImageBitmap(bm);
        } catch (FileNotFoundException e) {
        } catch (OutOfMemoryError e) {
            // retry with a smaller sample size
            if (opts != null) {
                // Sample size 4 keeps one pixel in sixteen, so the same 4000x3000 photo decodes to
                // 1000x750. opts is null only if the error came before the options object was
                // built.
                opts.inSampleSize = 4;
            }
            Bitmap bm = null;
            bm = BitmapFactory.decodeStream(fs, null, opts);
            clipView.getZoomImageView()
                    .setImageBitmap(bm);
        } finally {
            // Closing in finally covers the normal decode, the missing-file case and the retry
            // path; an IOException from close is ignored.
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * One handler serves both buttons: cancel closes the screen without setting a result, and
     * select starts the upload chain.
     */
    @OnClick({R.id.cancelTv,R.id.selectTv})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.cancelTv:
                finish();
                break;
            case R.id.selectTv:
                // The progress dialog opens before the first request and stays up across all three
                // steps until a later callback dismisses it.
                showProDialogCancel();
                getUploadUrl();
                break;
        }
    }

    /**
     * Step one of the upload chain. A successful reply is parsed as a JSON object, and its
     * "uploadUrl" string is handed to step two.
     */
    private void getUploadUrl(){
        if (getUploadUrlController == null) {
            getUploadUrlController = new UploadUrlRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String message) {
                    String uploadUrl = "";
                    try {
                        JSONObject object = new JSONObject(message);
                        uploadUrl = object.getString("uploadUrl");
                        uploadImg2FileServer(uploadUrl);
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    disProDialog();
                    ToastUtils.showShort(ClipPictureActivity.this, message);
                }
            });
        }
        // Runs on every tap, including when the controller already existed from an earlier
        // attempt.
        getUploadUrlController.uploadUrl();
    }

    /**
     * Step two: builds a multipart body holding the cropped image and posts it through the shared
     * BaseDataController to the URL from step one.
     */
    private void uploadImg2FileServer(String uploadUrl){
        LogUtils.logErrorWithTag("appdev", "服务器上传地址：" + uploadUrl);
        RequestParams params = new RequestParams();
        chip(params);
        BaseDataController.getInstance().post(this, uploadUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] h, byte[] responseBody) {
                // A success callback with no body counts as "no response", and the chain stops
                // here.
                if (responseBody == null){
                    disProDialog();
                    ToastUtils.showShort(ClipPictureActivity.this, getResources().getString(R.string
                            .tip_no_response));
                    return;
                }
                String resultStr = new String(responseBody);
                LogUtils.logErrorWithTag("appdev", "返回结果：" + resultStr);
                // Bodies that StringUtils2.isInvalid rejects are reported as a network error
                // instead of being parsed.
                if (StringUtils2.isInvalid(resultStr)) {
                    disProDialog();
                    ToastUtils.showShort(ClipPictureActivity.this, getResources().getString(R.string.net_exception));
                } else {
                    try {
                        JSONObject jobj = new JSONObject(resultStr);
                        // Status 0 means the upload succeeded. Only the first entry of
                        // "uploadFiles" is read, and its "path" goes to step three. Any other
                        // status shows the server's "message" text instead.
                        int status = jobj.getInt("status");
                        if (status == 0){
                            JSONArray uploadFiles = jobj.getJSONArray("uploadFiles");
                            JSONObject jsonObject = uploadFiles.getJSONObject(0);
                            String path = jsonObject.getString("path");
                            LogUtils.logErrorWithTag("appdev", "文件路径：" + path);
                            saveHeadImgInfo(path);
                        }else{
                            disProDialog();
                            String message = jobj.getString("message");
                            ToastUtils.showShort(ClipPictureActivity.this, message);
                        }
                    } catch (JSONException e) {
                        // Reached when the body is not JSON or lacks "status", "uploadFiles" or
                        // "path".
                        disProDialog();
                        ToastUtils.showShort(ClipPictureActivity.this, "返回的数据格式有误");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] h,
                                  byte[] responseBody, Throwable error) {
                disProDialog();
                // The network-error toast appears only when the failure carries no body; with a
                // body, the dialog just closes.
                if (responseBody == null) {
                    ToastUtils.showShort(ClipPictureActivity.this, getResources().getString(R.string
                            .net_exception));
                }
            }
        });

    }

    /**
     * Step three: stores the uploaded path as the head image. On success it shows the server
     * message, sets RESULT_OK for the calling screen and finishes; on failure it stays open so the
     * user can retry.
     */
    private void saveHeadImgInfo(final String headImgUrl){
        if (saveHeadImgInfoController == null) {
            saveHeadImgInfoController = new UpdatePicRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String message) {
                    disProDialog();
                    ToastUtils.showShort(ClipPictureActivity.this, message);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    disProDialog();
                    ToastUtils.showShort(ClipPictureActivity.this, message);
                }
            });
        }
        saveHeadImgInfoController.updatePic(headImgUrl);
    }

    /**
     * 裁剪图片方法实现
     */
    public void chip(RequestParams params) {
        // clip() returns the cropped region as a Bitmap. It is compressed in memory to JPEG at
        // quality 100 and attached under the form field "head_img" with the file name
        // "headImg.jpg".
        Bitmap bitmap = clipView.clip();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        params.put("head_img", new ByteArrayInputStream(byteArray),
                "headImg.jpg");
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }
}
