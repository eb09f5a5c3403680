/*
 * Decides whether a file must be fetched and hands the caller's listener the local path either
 * way. When the target file already exists under the current user's folder the listener is
 * answered at once; otherwise the work passes to OkDownloadHelper, which answers later.
 * DownloadPathHelper supplies both the existence check path and the save folder.
 */
package com.dev.module.course.play.java.support.download;

import com.dev.module.course.play.java.support.download.listener.DownloadFileListener;
import com.dev.module.course.play.java.support.download.okdownload.OkDownloadHelper;
import com.dev.module.course.play.java.support.download.path.DownloadPathHelper;
import com.dev.module.course.play.java.utils.CustomeUtil;

import java.io.File;

/**
 * 下载帮助类
 */
public final class DownloadHelper {
    private DownloadHelper(){
        throw new UnsupportedOperationException("u can't instance me..");
    }

    /**
     * If the file exists, ok() runs on the caller's thread before this method returns. Otherwise
     * the callback comes later from the download task. The existence check is built from fileName,
     * not downloadUrl. For example, fileName "a.csv" for user "42" is checked at
     * filesDir/42/a.csv, the same folder the download is saved into.
     */
    public static void downloadFile(String downloadUrl,String fileName, DownloadFileListener listener) {
        if (isDownloadFile(fileName)) {
            listener.ok(DownloadPathHelper.getCsvPathFromUrl(fileName));
        } else {
            OkDownloadHelper.downloadFile(DownloadPathHelper.getCsvSaveRootPath(CustomeUtil.getContext().getMUserId()), downloadUrl, fileName, listener);
        }
    }
    /**
     * Only the last segment of fileName counts, so "x/a.csv" and "a.csv" check the same file.
     */
    public static boolean isDownloadFile( String fileName){
        return new File(DownloadPathHelper.getCsvPathFromUrl(fileName)).exists();
    }
}
