/*
 * Sets up a single Qiniu UploadManager and reuses it for file uploads. init builds it for chunked,
 * resumable uploads, with progress records kept on external storage. upload calls init the first
 * time it finds no manager, so callers may skip calling init themselves.
 */
package com.telranex.consumer.utils;

import android.os.Environment;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;

public class QiuNiuUtil {
    /**
     * Built once by init and then reused by every upload.
     */
    private static UploadManager uploadManager;
    /**
     * The system property qiniu.up.host names a plain-HTTP upload host, e.g. the local stand-in;
     * without it uploads go to zone 2 over HTTPS.
     */
    private static final String UP_HOST = System.getProperty("qiniu.up.host");

    public static void init() {
        String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SentonLNGDriver/";
        FileRecorder fileRecorder = null;
        try {
            fileRecorder = new FileRecorder(fileDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        KeyGenerator keyGen = new KeyGenerator() {
            @Override
            public String gen(String key, File file) {
                // Record keys add the reversed absolute path to the upload key: key a with
                // /x/y.jpg gives a_._gpj.y/x/.
                String path = key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                return path;
            }
        };

        // Files above 1 MB are sent in 512 KB chunks, so a 3 MB file goes up as six chunks.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时，单位秒
                .useHttps(UP_HOST == null)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时，单位秒
                .recorder(fileRecorder)       // recorder分片上传时，已上传片记录器
                .recorder(fileRecorder, keyGen)   // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
                .zone(UP_HOST == null ? FixedZone.zone2 : new FixedZone(new String[]{UP_HOST}))        // 设置区域
                .build();
        // 重用uploadManager
        uploadManager = new UploadManager(config);
    }

    public static void upload(File file, String key, String token, UpCompletionHandler listener) {
        if (uploadManager == null) {
            init();
        }
        uploadManager.put(file, key, token, listener, null);
    }
}
