/*
 * Shows one image, given as a URL in the launching intent, in a zoomable PhotoView under a toolbar
 * with a download icon. Tapping the icon goes through getSavePower, which saves at once if
 * WRITE_EXTERNAL_STORAGE is already held and otherwise asks for it. EasyPermissions receives the
 * result through onRequestPermissionsResult and, on a grant, calls getSavePower again. saveImage
 * downloads the file with EasyHttp into a folder chosen by getOwnCacheDirectory, then hands the
 * path to the media scanner so the gallery can list it.
 */
package com.telranex.consumer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.telranex.common.activity.BaseActivity;
import com.telranex.common.utils.GlideUtil;
import com.telranex.consumer.R;
import com.telranex.consumer.Utils.MediaScanner;
import com.telranex.consumer.constant.Constant.ExtrasConstant;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class DisplayActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pv_photo_display)
    PhotoView mPvPhotoDisplay;
    private static final int PRC_SAVE_POWER = 1;
    /**
     * URL of the shown image; it is set once from the intent and read again when saving.
     */
    private String mImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_display;
    }

    @Override
    protected void initData() {
        initTitle();
        parseDataFromIntent();
    }

    private void initTitle() {
        initTitleBar(mToolbar,mTvTitle,"图片预览",true);
        mIvRight.setImageResource(R.mipmap.image_download);
        mIvRight.setVisibility(View.VISIBLE);
    }

    private void parseDataFromIntent() {
        // A missing key yields an empty string, which is then passed to both the loader and the
        // download.
        mImage = getIntent().getExtras().getString(ExtrasConstant.EXTRA_PHOTO_IMAGE,"");
        GlideUtil.load(this,mImage,mPvPhotoDisplay);
    }

    @OnClick({R.id.iv_right})
    public void onViewClicked(View view) {
        // Only the download icon is wired to this handler, so other ids fall through with no
        // effect.
        if(view.getId() == R.id.iv_right){
            getSavePower();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this method again once every permission for request code 1 is granted,
     * so granting leads straight to saveImage; onPermissionsGranted only logs.
     */
    @AfterPermissionGranted(PRC_SAVE_POWER)
    private void getSavePower() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            saveImage(this,mImage);
        } else {
            EasyPermissions.requestPermissions(this, "相机选择需要以下权限:\n\n1.外部存储权限", PRC_SAVE_POWER, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        printLog("通过: " + perms.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A plain denial does nothing. Only after "don't ask again" does a dialog send the user to
        // the app's system settings, since the prompt can no longer be shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale("下载图片需要以下权限:\n\n1.设备存储权限")
                    .build().show();
        }
    }

    private void saveImage(Activity activity, String url) {
        // The trailing separator is kept because the path and file name are passed separately to
        // the download.
        String dirPath = getOwnCacheDirectory(activity, "LNGImage").getAbsolutePath() + File.separator;
        // Each save is named by the current time in milliseconds, so saves made at different
        // moments do not overwrite each other.
        String fileName = System.currentTimeMillis() + ".png";
        EasyHttp.downLoad(url)
                .savePath(dirPath)
                .saveName(fileName)
                .execute(new DownloadProgressCallBack<String>() {

                    @Override
                    public void onStart() {
                        ToastUtils.showLong("正在保存图片...");
                    }

                    // Progress is ignored; the user sees only the start and result toasts.
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {

                    }

                    // path is the saved file. KitKat and up scan it with MediaScanner, older
                    // versions get the scan broadcast, so the image reaches the gallery either
                    // way.
                    @Override
                    public void onComplete(String path) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                            saveScan(DisplayActivity.this,path);
                        }else {
                            saveBroadcast(DisplayActivity.this,path);
                        }
                        ToastUtils.showLong("图片保存成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed download shows the library's error message and triggers no
                        // scan.
                        ToastUtils.showLong(e.getMessage());
                    }
                });
    }

    private void saveBroadcast(Activity activity, String path) {
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

    private void saveScan(Activity activity, String path) {
        MediaScanner scanner = new MediaScanner(activity);
        // The MIME array has one entry, like the path array, and both are handed to MediaScanner
        // together.
        String[] postfix = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("png")};
        scanner.scanFiles(new String[]{path}, postfix);
    }

    /**
     * Uses <external storage root>/cacheDir when external storage is mounted and the folder exists
     * or can be created. Otherwise it uses the app's internal cache dir. For example, if the media
     * is mounted but mkdirs fails, the condition reads null || (false && true) → false || true, so
     * getCacheDir() is returned.
     */
    public static File getOwnCacheDirectory(Context context, String cacheDir) {
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(), cacheDir);
        }
        if (appCacheDir == null || !appCacheDir.exists() && !appCacheDir.mkdirs()) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }
}
