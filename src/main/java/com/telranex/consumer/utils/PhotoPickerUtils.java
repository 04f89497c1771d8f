/*
 * Wraps the BGA photo picker, camera capture and Luban compression for the app. openPhotoPicker
 * and takeCamera start activities for a result, and onActivityResult reads the chosen paths back
 * from the returned Intent. The compress overloads pass paths to Luban, and the single-path form
 * wraps one file in a list. Camera photos go into a Photos folder under the app directory on
 * external storage.
 */
package com.telranex.consumer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class PhotoPickerUtils {

    private static final String APP_DIR = "/HHTD/LNGConsumer";
    private static final String IMAGE_DIR = "Photos";

    public interface OnCompressListener extends top.zibin.luban.OnCompressListener {
    }

    public static void openPhotoPicker(Activity activity, boolean isShowCamera, int maxPickerCount
            , ArrayList<String> pickerFileList, int requestCode) {
        BGAPhotoPickerActivity.IntentBuilder builder = new BGAPhotoPickerActivity.IntentBuilder(activity);
        // A count below 1 is raised to 1, so zero or a negative value still allows one pick.
        if (maxPickerCount < 1) {
            maxPickerCount = 1;
        }
        builder.cameraFileDir(isShowCamera ? new File(Environment.getExternalStorageDirectory() + "/" + APP_DIR, IMAGE_DIR) : null) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                .maxChooseCount(maxPickerCount) // 图片选择张数的最大值
                .selectedPhotos(pickerFileList) // 当前已选中的图片路径集合
                .pauseOnScroll(false); // 滚动列表时是否暂停加载图片
        activity.startActivityForResult(builder.build(), requestCode);
    }

    public static ArrayList<String> onActivityResult(Intent data) {
        return BGAPhotoPickerActivity.getSelectedPhotos(data);
    }

    public static void luBanCompress(Context mContext, String fileName, OnCompressListener listener) {
        List<String> fileList = new ArrayList<>();
        fileList.add(fileName);
        luBanCompress(mContext, fileList, listener);
    }

    public static void luBanCompress(Context mContext, List<String> fileList, OnCompressListener listener) {
        // ignoreBy(100) leaves files smaller than 100 KB uncompressed, and the listener receives
        // Luban's start, success and error events.
        Luban.with(mContext).load(fileList).ignoreBy(100).setCompressListener(listener).launch();
    }

    public static void takeCamera(Activity activity, int requestCode, BGAPhotoHelper photoHelper) {
        try {
            activity.startActivityForResult(photoHelper.getTakePhotoIntent(), requestCode); // 拍照
        } catch (IOException e) {
            // If the photo helper cannot create its output file, the IOException is only printed
            // and no camera activity is started.
            e.printStackTrace();
        }
    }

    public static File getImageFile() {
        return new File(Environment.getExternalStorageDirectory() + "/" + APP_DIR, IMAGE_DIR);
    }

}
