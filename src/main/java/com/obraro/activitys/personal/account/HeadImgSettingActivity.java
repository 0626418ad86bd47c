/*
 * Lets the user change their profile picture by picking from the gallery, taking a camera photo or
 * opening SelectServerHead, then passes the image to ClipPictureActivity and reloads the user's
 * info once cropping returns OK. OnClick starts one of these activities for a result, and
 * onActivityResult routes the result by request code. Gallery and camera paths share state across
 * that round trip: selectPhoto sets imgPath before the picker opens and the result handler reads
 * it, while mCaptureFile is set on the camera click and read when the photo returns.
 * AppConstants.isSelectingImage is raised before leaving for the picker or camera and cleared in
 * onResume, which also refreshes the avatar through BaseInfoRequest.
 */
package com.obraro.activitys.personal.account;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.identity.BaseInfoRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.user.UserBaseInfo;
import com.obraro.utils.AppConstants;
import com.obraro.utils.FileUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 头像设置页面
 */
public class HeadImgSettingActivity extends BaseActivity2 {

    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.headLin)
    LinearLayout headLin;
    @BindView(R.id.select)
    RelativeLayout select;
    @BindView(R.id.selectFromAlbumRel)
    RelativeLayout selectFromAlbumRel;
    @BindView(R.id.takePhotoRel)
    TextView takePhotoRel;


    /**
     * Starts as the folder path. selectPhoto appends a random UUID, making it the file that the
     * gallery result is written to and the path handed to cropping, so it must not change between
     * selectPhoto and onActivityResult.
     */
    private String imgPath;
    private int imgType = 0;
    /**
     * External storage root when it is mounted, otherwise a fixed fallback path; the picture
     * folder is built under it.
     */
    private String baseImgPath;
    /**
     * Shared by every avatar load, so loading, empty-URI and failure states all show
     * img_head_default.
     */
    private DisplayImageOptions options;

    // 上传照片请求码
    private final static int REQUEST_SELECT_IMAGE = 1000; //选择照片
    /**
     * The same code is passed when opening SelectServerHead, so an OK result from there also takes
     * the capture branch and goes to cropping with mCaptureFile's path, or an empty path if no
     * capture file exists.
     */
    private final static int REQUEST_CAPTURE_IMAGE = 1001; //拍照
    private final static int REQUEST_CLIP_IMAGE = 1002; //裁剪

    /**
     * Null until the first camera click and replaced on each one; the camera writes into it
     * through EXTRA_OUTPUT and the capture result reads it.
     */
    private File mCaptureFile = null;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_detail_headimg;
    }


    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setTitle("头像选择");

        // 初始化加载图片options
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_head_default)
                .showImageForEmptyUri(R.drawable.img_head_default)
                .showImageOnFail(R.drawable.img_head_default)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        baseImgPath = Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
        imgPath = baseImgPath + "/miaomiaoke/";
    }

    /**
     * Created on the first getUserInfo call and reused afterwards, so one callback instance serves
     * every reload.
     */
    private BaseInfoRequest userBaseController;

    /**
     * Called from onResume and after a successful crop; each call issues a new loadBaseInfo on the
     * same request object.
     */
    private void getUserInfo() {

        if (userBaseController == null) {
            userBaseController = new BaseInfoRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {

                    // If parsing yields null, the callback does nothing, so the current image
                    // stays and no message is shown.
                    UserBaseInfo userBaseInfo = JsonUtils.fromJson(result, UserBaseInfo.class);

                    if (userBaseInfo != null) {
                        String headImage = userBaseInfo.getPicUrl();
                        //view显示
                        if (!StringUtils.isEmpty(headImage)) {
                            ImageLoader.getInstance().displayImage(headImage, headImg, options);
                        }else {

                            // An empty URL shows this local drawable directly instead of passing
                            // the empty URL to ImageLoader, which would show img_head_default.
                            headImg.setImageResource(R.drawable.icon_user_head_img_max_color);
                        }

                        // 评测的结果链接
                        App.setRiskTestUrl(StringUtils.nullToEmpty(userBaseInfo.getRiskTestUrl()));
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMessage) {

                    ToastUtils.showShort(HeadImgSettingActivity.this, errorMessage);
                }
            });

        }

        userBaseController.loadBaseInfo();
    }

    /**
     * Clicks reach this method through the debounced listeners set up in the view binding.
     */
    @OnClick({R.id.selectFromAlbumRel, R.id.select, R.id.takePhotoRel})
    void OnClick(View view) {

        switch (view.getId()) {

            case R.id.select:
                IntentUtils.startActivityForResult(this, SelectServerHead.class, REQUEST_CAPTURE_IMAGE);
                break;

            case R.id.selectFromAlbumRel:

                //在获取照片之前标记
                AppConstants.isSelectingImage = true;

                selectPhoto();
                break;

            case R.id.takePhotoRel:
                //在获取照片之前标记
                AppConstants.isSelectingImage = true;

                // 创建临时文件
                mCaptureFile = new File(
                        getExternalFilesDir(Environment.DIRECTORY_DCIM),
                        System.currentTimeMillis() + ".jpg");

                // Any exception while starting the camera, such as no app handling
                // ACTION_IMAGE_CAPTURE, ends in the "no camera service" toast instead of a crash.
                try {
                    Intent captureIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(mCaptureFile));
                    startActivityForResult(captureIntent, REQUEST_CAPTURE_IMAGE);
                } catch (Exception e) {
                    ToastUtils.showShort(HeadImgSettingActivity.this, "无相机服务");
                }
                break;
        }
    }

    /**
     * 选取照片
     */
    private void selectPhoto() {
        // The folder path is rebuilt each time so the new UUID is not appended to the previous
        // file name.
        imgType = 0;
        imgPath = baseImgPath + "/miaomiaoke/";
        File folder = new File(imgPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The name is a bare UUID with no extension. The file is created empty now, and
        // IOException is ignored, so a failed create is only noticed later when writing.
        imgPath += UUID.randomUUID().toString();
        File f = new File(imgPath);
        if (f.exists()) {
            FileUtils.deleteFile(imgPath);
            try {
                f.createNewFile();
            } catch (IOException ex) {
            }
        } else {
            try {
                f.createNewFile();
            } catch (IOException ex) {
            }
        }
        Intent intent = null;
        // API 21 and above use ACTION_GET_CONTENT, older versions use ACTION_PICK. On the newer
        // branch this activity writes the picked image into f itself in onActivityResult.
        if (Build.VERSION.SDK_INT > 20) {
            intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        } else {
            intent = new Intent(Intent.ACTION_PICK, null);
        }
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        intent.putExtra("output", Uri.fromFile(f));
        startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // If the capture file is missing, an empty localPath is still passed to
        // ClipPictureActivity.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAPTURE_IMAGE) {

            String imagePath = "";
            if (mCaptureFile != null && mCaptureFile.exists()) {
                imagePath = mCaptureFile.getAbsolutePath();
            }
            Bundle bundle = new Bundle();
            bundle.putString("localPath", imagePath);
            IntentUtils.startActivityForResult(this, ClipPictureActivity.class, bundle, REQUEST_CLIP_IMAGE);

        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_IMAGE) {

                // 选择完影集后返回
            if (resultCode == RESULT_OK) {
                // Without mounted external storage the picked image is not processed and only the
                // "SD unavailable" toast is shown.
                String status = Environment.getExternalStorageState();
                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    if (Build.VERSION.SDK_INT > 20) {

                        // 取得选中的照片的原始数据
                        new AsyncTask<Void, Void, Void>() {

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                // Runs on the UI thread before the background work; the dialog is
                                // dismissed in onPostExecute.
                                showProDialogCancel();
                            }

                            @Override
                            protected Void doInBackground(Void... params) {
                                Uri uri = data.getData();

                                ContentResolver cr = HeadImgSettingActivity.this
                                        .getContentResolver();
                                Bitmap mBitmap = null;
                                ByteArrayOutputStream outStream = null;

                                try {
                                    // The picked content URI is decoded to a full bitmap,
                                    // re-encoded as JPEG at quality 100 into memory, then written
                                    // to imgPath. Exceptions are only logged, and onPostExecute
                                    // still opens cropping with imgPath.
                                    mBitmap = MediaStore.Images.Media.getBitmap(
                                            cr, uri);
                                    outStream = new ByteArrayOutputStream();
                                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                                    File file = new File(imgPath);
                                    FileOutputStream fos = new FileOutputStream(file);
                                    fos.write(outStream.toByteArray());
                                    fos.flush();
                                    fos.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (outStream != null) {
                                        try {
                                            outStream.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);

                                disProDialog();

                                LogUtils.logError("5.0及以上系统 imgPath ：" + imgPath);

                                Bundle bundle = new Bundle();
                                bundle.putString("localPath", imgPath);
                                IntentUtils.startActivityForResult(HeadImgSettingActivity.this, ClipPictureActivity.class, bundle, REQUEST_CLIP_IMAGE);

                            }
                        }.execute();

                        // Returns so the pre-API-21 handling below is skipped; cropping is started
                        // from onPostExecute instead.
                        return;
                    }
                    // On older versions nothing is copied into imgPath; the path component of the
                    // returned URI is passed as localPath.
                    Uri uri = data.getData();

                    LogUtils.logError("5.0以下系统 uri：" + uri + "   path : " + uri.getPath());

                    Bundle bundle = new Bundle();
                    bundle.putString("localPath", uri.getPath());
                    IntentUtils.startActivityForResult(this, ClipPictureActivity.class, bundle, REQUEST_CLIP_IMAGE);

                } else {
                    Toast.makeText(HeadImgSettingActivity.this, "SD不可用",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(HeadImgSettingActivity.this, "照片获取失败",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CLIP_IMAGE) {

            // Once cropping returns OK, the avatar is reloaded from the server.
            getUserInfo();
        }
    }

    @Override
    public void onLeftClick() {

        //返回
        onBackPressed();
    }


    @Override
    protected void onResume() {

        super.onResume();

        //清除获取照片的标记
        AppConstants.isSelectingImage = false;

        getUserInfo();
    }
}
