/*
 * Runs a feedback screen where the user types an opinion, may add a QQ contact, and can attach up
 * to four images in a grid. While fewer than four images are chosen, the grid's last cell is the
 * add-photo placeholder. Images come from the camera or the gallery, are rescaled and saved as new
 * JPEG files under the sampleapp folder, and then replace the placeholder in the static array
 * before that array is copied into the adapter. On commit, text with no images is sent at once;
 * otherwise each image goes to an upload address fetched when the screen opens, and the returned
 * paths fill pic1 to pic4. Once arrayListForUpload holds as many entries as the grid has items,
 * feedBack submits everything and the screen closes shortly after success.
 */
package com.obraro.activitys.personal.findmore;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obraro.R;
import com.obraro.adapter2.FeedbackImageAdapter;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.FeedbackController;
import com.obraro.data.account.HeadPortraitController;
import com.obraro.data.account.identity.UploadUrlRequest;
import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.AppConstants;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.FileUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBack extends BaseActivity2 {
    @BindView(R.id.contentEdi)
    EditText contentEdi;

    @BindView(R.id.doCommit)
    Button doCommit;

    @BindView(R.id.phoneTv)
    TextView phoneTv;

    @BindView(R.id.qqEdi)
    EditText qqEdi;

    @BindView(R.id.gd_view)
    GridView gd_view;

    /**
     * Trimmed text captured on commit; the upload callbacks read it later when they submit the
     * feedback.
     */
    String content;

    FeedbackImageAdapter adapter;

    private static final int REQUEST_SELECT_IMAGE = 1000;

    private static final int REQUEST_CAPTURE_IMAGE = 1001;

    private static final int REQUEST_CLIP_IMAGE = 1002;


    /**
     * External storage root when mounted, else a fixed sdcard path; every saved image goes under
     * its sampleapp folder.
     */
    private String baseImgPath;

    /**
     * Camera output file for the latest capture; onActivityResult reads it back after the camera
     * returns.
     */
    private File mCaptureFile = null;

    /**
     * Starts as the sampleapp folder; selectPhoto turns it into a fresh UUID file, which the
     * gallery branch for SDK above 20 writes into.
     */
    private String imgPath;

    private int imgType = 0;

    /**
     * Working copy of the grid items; onActivityResult refills it from the adapter so dealWithPic
     * can swap the placeholder for the new image.
     */
    private static ArrayList<String> array;

    private HeadPortraitController serverHeadListController;

    private UploadUrlRequest getUploadUrlController;

    /**
     * Upload address set by getUploadUrl; it stays empty until that request succeeds.
     */
    private static String uploadUrl = "";

    /**
     * Counts finished uploads; its size is compared with the grid item count to decide when to
     * submit.
     */
    private static ArrayList<String> arrayListForUpload;

    /**
     * Server paths for grid positions 0 to 3, left empty for positions without an uploaded image.
     */
    private static String pic1 = "";
    private static String pic2 = "";
    private static String pic3 = "";
    private static String pic4 = "";

    @Override
    protected int getContentView() {
        return R.layout.layout_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("意见反馈");
        setRightIconGone();

        // Extras may carry an image to attach in advance, under the key imgUrl.
        Bundle b = getIntent().getExtras();

        baseImgPath = Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
        imgPath = baseImgPath + "/sampleapp/";

        adapter = new FeedbackImageAdapter(this);
        gd_view.setAdapter(adapter);

        // These lists and pictures are static, so they are shared by every FeedBack instance and are
        // started anew here each time the screen opens.
        array = new ArrayList<String>();
        arrayListForUpload = new ArrayList<String>();
        pic1 = pic2 = pic3 = pic4 = "";

        // With extras, the passed image becomes the first grid item; the placeholder is appended
        // after it in every case.
        if (b != null) {
            String s = b.getString("imgUrl");
            array.clear();
            array.add(s);
        }
        array.add("Picturesandphotography");
        adapter.items.clear();
        adapter.items.addAll(array);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(onMyClickListener);

        // Fetched up front so the address is ready by the time the user commits.
        getUploadUrl();
    }

    /**
     * Adapter callbacks for the placeholder cell: camera capture or gallery selection, each
     * setting AppConstants.isPickingPhoto first.
     */
    FeedbackImageAdapter.PhotoPickListener onMyClickListener = new FeedbackImageAdapter.PhotoPickListener() {

        @Override
        public void tackPhoto() {
            AppConstants.isPickingPhoto = true;
            // Timestamped file in the app's external DCIM folder, handed to the camera as
            // EXTRA_OUTPUT so the full-size image lands there.
            mCaptureFile = new File(FeedBack.this.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                    System.currentTimeMillis() + ".jpg");
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCaptureFile));
            // startActivityForResult throws when no app handles the capture intent, and that case
            // is reported as having no camera.
            try {
                startActivityForResult(i, REQUEST_CAPTURE_IMAGE);
            } catch (Exception e) {
                ToastUtils.showShort(FeedBack.this, "无相机服务");
            }
        }


        @Override
        public void selectFromAlbumRel() {
            AppConstants.isPickingPhoto = true;
            selectPhoto();
        }
    };

    /**
     * Prepares an empty target file named by a random UUID and opens the system picker for images.
     */
    private void selectPhoto() {
        Intent i;
        imgType = 0;
        imgPath = baseImgPath + "/sampleapp/";
        File folder = new File(imgPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // From here imgPath names the file itself; onActivityResult writes the picked image there
        // on SDK above 20.
        imgPath = imgPath + UUID.randomUUID().toString();
        File fCrop = new File(imgPath);
        // An existing file of that name is deleted and recreated empty; creation failures are
        // ignored.
        if (fCrop.exists()) {
            FileUtils.deleteFile(imgPath);
            try {
                fCrop.createNewFile();
            } catch (IOException e) {
            }
        } else {
            try {
                fCrop.createNewFile();
            } catch (IOException e) {
            }
        }


        // API 21 and later use ACTION_GET_CONTENT, older systems ACTION_PICK; onActivityResult
        // reads the result using the same version split.
        if (Build.VERSION.SDK_INT > 20) {
            i = new Intent(Intent.ACTION_GET_CONTENT, null);
        } else {
            i = new Intent(Intent.ACTION_PICK, null);
        }

        i.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fCrop));

        startActivityForResult(i, REQUEST_SELECT_IMAGE);
    }

    /**
     * 检查输入框
     */
    private boolean checkInputAnother() {
        String name = contentEdi.getText().toString().trim();

        if (StringUtils2.isEmpty(name)) {
            return false;
        }
        return true;
    }

    @OnClick({R.id.doCommit, R.id.phoneTv})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.doCommit:
                content = contentEdi.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    // Clears input that held only whitespace.
                    contentEdi.setText("");
                    ToastUtils.showShort(this, "请输入您的意见");
                } else {
                    // A single item is just the placeholder, so zero or one item means no images
                    // and the empty pic fields are sent.
                    if (adapter.items.size() == 0 || adapter.items.size() == 1) {
                        //无图片
                        feedBack(content, pic1, pic2, pic3, pic4);
                    } else {
                        //有图片
                        uploadImage();
                    }

                }
                break;
            case R.id.phoneTv:
                // ACTION_DIAL only fills in the number; the user still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Starts one upload per real image, all running in parallel. With four images and no
     * placeholder, all four items are uploaded and the target count is four. Otherwise the last
     * item is the placeholder and is skipped, and a blank entry is added first so the count can
     * still reach the item total. With two images the grid has three items, the list starts with
     * one entry, and two successes bring it to three.
     */
    private void uploadImage() {
        arrayListForUpload.clear();
        if (adapter.items.size() == 4 && !adapter.items.get(3).equals("Picturesandphotography")) {
            for (int i = 0; i < adapter.items.size(); i++) {
                uploadImg2FileServer(i, uploadUrl);
            }
        } else {
            arrayListForUpload.add("");
            for (int i = 0; i < adapter.items.size() - 1; i++) {
                uploadImg2FileServer(i, uploadUrl);
            }
        }
    }

    /**
     * Creates the request only once, then stores the response's uploadUrl field; a parse error
     * leaves the previous value in place.
     */
    private void getUploadUrl() {
        if (getUploadUrlController == null) {
            getUploadUrlController = new UploadUrlRequest(this,
                    new DataCallback() {
                        @Override
                        public void onGetDataSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                uploadUrl = jsonObject.getString("uploadUrl");
                            } catch (JSONException e) {
                            }
                        }

                        @Override
                        public void onGetDataFailed(int flag, String msg) {
                            disProDialog();
                            ToastUtils.showShort(FeedBack.this, msg);
                        }
                    });
        }
        getUploadUrlController.uploadUrl();
    }

    /**
     * Submits the text, the trimmed QQ text and four image paths under a progress dialog. Success
     * shows the credit gained, or a plain message when credit is absent, zero or unparsable.
     * Failure with flag 0 shows a generic retry message; any other flag shows the server message.
     */
    private void feedBack(String content, String path1, String path2, String path3, String path4) {
        showProDialog();
        new FeedbackController(FeedBack.this, new DataCallback() {

            @Override
            public void onGetDataSuccess(String data) {
                disProDialog();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("credit")) {
                        String s = jsonObject.getString("credit");
                        if ("0".equals(s)) {
                            ToastUtils.showShort(FeedBack.this, "反馈成功");
                        } else {
                            ToastUtils.showShort(FeedBack.this, "反馈成功,积分+" + s);
                        }
                    } else {
                        ToastUtils.showShort(FeedBack.this, "反馈成功");
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort(FeedBack.this, "反馈成功");

                }
                // Closes the screen 200 ms after the success toast is shown.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200L);

            }

            @Override
            public void onGetDataFailed(int flag, String msg) {
                disProDialog();
                if (flag == 0) {
                    ToastUtils.showShort(FeedBack.this, "反馈失败，请稍后重试");
                } else {
                    ToastUtils.showShort(FeedBack.this, msg);
                }
            }
        }).submitFeedback(content, qqEdi.getText().toString().trim(), path1, path2, path3, path4);
    }

    /**
     * Uploads the grid item at position as a JPEG and, on status 0, records the first uploadFiles
     * path in the matching pic field. When the collected entries reach the grid item count, the
     * feedback is submitted with all paths.
     */
    private void uploadImg2FileServer(final int position, String url) {
        LogUtils.logErrorWithTag("jdoe", "服务器上传地址：" + url);
        RequestParams params = new RequestParams();
        chip(adapter.items.get(position), params);
        BaseDataController.getInstance().upload(this, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // A null or empty body ends the flow: the progress dialog is closed and an error
                // toast is shown.
                if (bytes == null) {
                    disProDialog();
                    ToastUtils.showShort(FeedBack.this, getResources().getString(R.string.tip_no_response));
                } else {
                    String str = new String(bytes);
                    LogUtils.logErrorWithTag("jdoe", "返回结果：" + str);
                    if (StringUtils2.isEmpty(str)) {
                        disProDialog();
                        ToastUtils.showShort(FeedBack.this, getResources().getString(R.string.net_exception));
                    } else {
                        try {
                            JSONObject object = new JSONObject(str);
                            int i1 = object.getInt("status");
                            if (i1 == 0) {
                                //上传文件服务器成功

                                JSONArray array = object.getJSONArray("uploadFiles");
                                JSONObject object2 = array.getJSONObject(0);
                                String path = object2.getString("path");
                                LogUtils.logErrorWithTag("jdoe", "文件路径：" + path);

                                if (position == 0) {
                                    pic1 = path;
                                    LogUtils.logWithTag("123", "pic1----:" + pic1);
                                } else if (position == 1) {
                                    pic2 = path;
                                    LogUtils.logWithTag("123", "pic2----:" + pic2);
                                } else if (position == 2) {
                                    pic3 = path;
                                    LogUtils.logWithTag("123", "pic3----:" + pic3);
                                } else if (position == 3) {
                                    pic4 = path;
                                    LogUtils.logWithTag("123", "pic4----:" + pic4);
                                }
                                arrayListForUpload.add(path);
                                // Uploads can finish in any order, so whichever one completes last
                                // triggers the submission.
                                if (arrayListForUpload.size() == adapter.items.size()) {
                                    feedBack(content, pic1, pic2, pic3, pic4);
                                }

                            } else {
                                String message = object.getString("message");
                                ToastUtils.showShort(FeedBack.this, message);
                            }
                        } catch (JSONException e) {
                            disProDialog();
                            ToastUtils.showShort(FeedBack.this, "返回的数据格式有误");
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A failure with no body still submits the feedback, using whatever pic fields
                // were filled so far.
                disProDialog();
                if (bytes == null) {
                    feedBack(content, pic1, pic2, pic3, pic4);
                }

            }
        });
    }

    /**
     * Decodes the file and re-encodes it as JPEG at quality 100, then attaches the bytes to param
     * as the pic part named pic.jpg.
     */
    public void chip(String path, RequestParams param) {
        Bitmap orgImage = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        orgImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        param.put("pic", new ByteArrayInputStream(bytes), "pic.jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        array.clear();
        array.addAll(adapter.items);
        if (resultCode == -1 && requestCode == REQUEST_CAPTURE_IMAGE) {
            // An empty path is passed on when the capture file is absent.
            String path = "";
            if (null != mCaptureFile  && mCaptureFile.exists()) {
                path = mCaptureFile.getAbsolutePath();
                LogUtils.logError("5.0及以上系统 imgPath ："+path);
            }
            dealWithPic(path);
        } else if (resultCode == -1 && requestCode == REQUEST_SELECT_IMAGE) {
            if (resultCode == RESULT_OK) {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(this, "SD不可用", Toast.LENGTH_SHORT).show();
                } else {
                    // On SDK above 20, the picked image is read through the content resolver off
                    // the main thread and written as JPEG into the file selectPhoto prepared.
                    if (Build.VERSION.SDK_INT > 20) { //判断系统版本号
                        new AsyncTask<Void, Void, Void>() {
                            boolean loaded;

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                showProDialogCancel();
                            }

                            @Override
                            protected Void doInBackground(Void... arg0) {
                                Bitmap bit = null;
                                ByteArrayOutputStream stream = null;
                                try {
                                    ContentResolver resolver = getContentResolver();
                                    Uri originalUri = data.getData();
                                    bit = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                                    stream = new ByteArrayOutputStream();
                                    bit.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    // Overwrites the empty file created in selectPhoto.
                                    File targetFile = new File(imgPath);
                                    FileOutputStream os = new FileOutputStream(targetFile);
                                    os.write(stream.toByteArray());
                                    os.flush();
                                    os.close();
                                    loaded = true;
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (null != bit) {
                                        bit.recycle();
                                    }
                                    if (null != stream) {
                                        try {
                                            stream.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void result) {
                                super.onPostExecute(result);
                                disProDialog();
                                // loaded is set only after the file has been fully written, so on
                                // an I/O error the grid is left unchanged.
                                if (!loaded) {
                                    Toast.makeText(FeedBack.this, "照片获取失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                LogUtils.logError("5.0及以上系统 imgPath ："+imgPath);
                                dealWithPic(imgPath);
                            }
                        }.execute();

                    }else{
                        // Older systems resolve the URI to a file path through the media store.
                        Uri imgUri = data.getData();
                        LogUtils.logError("5.0以下系统 uri："+imgUri+"   path : "+imgUri.getPath());
                        dealWithPic(getImagePath(imgUri));
                    }
                }
            } else {
                Toast.makeText(this, "照片获取失败", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Scales the image at localPath with 720 and 1280 as limits and saves it as a new UUID JPEG
     * under sampleapp. It then puts the image into the grid in place of the placeholder.
     */
    private void dealWithPic(final String localPath) {
        new AsyncTask<Void, Void, Void>() {
            String newimgPath;
            boolean saved;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... translationXes) {
                Bitmap bitmap = DensityUtils.decodeScaledBitmap(localPath, 720.0F, 1280.0F);
                // A null decode leaves saved false, so the user sees the failure toast.
                if (bitmap == null) {
                    return null;
                }
                newimgPath = baseImgPath + "/sampleapp/" + UUID.randomUUID().toString();
                ByteArrayOutputStream stream = null;
                try {
                    stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    File targetFile = new File(newimgPath);
                    FileOutputStream os = new FileOutputStream(targetFile);
                    os.write(stream.toByteArray());
                    os.flush();
                    os.close();
                    saved = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (null != bitmap) {
                        bitmap.recycle();
                    }
                    if (null != stream) {
                        try {
                            stream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (!saved) {
                    Toast.makeText(FeedBack.this, "照片获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Drops the last item, which is the placeholder while fewer than four images
                // exist, and re-adds it only below four. Example: [a, placeholder] becomes [a,
                // new, placeholder], while [a, b, c, placeholder] becomes [a, b, c, new] and the
                // add cell disappears.
                array.remove(array.size() - 1);
                array.add(newimgPath);
                if (array.size() < 4) {
                    array.add("Picturesandphotography");
                }
                adapter.items.clear();
                adapter.items.addAll(array);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }


    /**
     * Reads the DATA column of the first row. If the query gives no cursor, no row or a null
     * value, it falls back to the URI's own path; the cursor is closed in finally.
     */
    private String getImagePath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }
}
