package com.telranex.consumer.Utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Adds saved files to the media store, so that the gallery shows them.
 */
public class MediaScanner {
    private final Context mContext;

    public MediaScanner(Context context) {
        mContext = context;
    }

    public void scanFiles(String[] paths, String[] mimeTypes) {
        MediaScannerConnection.scanFile(mContext, paths, mimeTypes, null);
    }
}
