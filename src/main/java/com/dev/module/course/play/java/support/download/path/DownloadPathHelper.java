/*
 * Builds the per-user storage paths used by the download code: the app's internal files directory,
 * then the user id, then the file name.
 */
package com.dev.module.course.play.java.support.download.path;

import com.dev.module.course.play.java.utils.CustomeUtil;

import java.io.File;

public final class DownloadPathHelper {
    private DownloadPathHelper() {
        throw new UnsupportedOperationException("u can't instance me..");
    }
    /**
     * Evaluated when the class is first loaded, so CustomeUtil.init must already have run.
     * Otherwise getContext throws and class initialisation fails.
     */
    private static String DOWNLOAD_SAVE_PATH = CustomeUtil.getContext().getFilesDir().getPath();

    public static String getCsvSaveRootPath(String uid) {
        return DOWNLOAD_SAVE_PATH + File.separator + uid;
    }

    public static String getCsvPathFromUrl(String url) {
        return getCsvSaveRootPath(CustomeUtil.getContext().getMUserId()) + File.separator +CustomeUtil.getFileNameFromPath(url, 0);
    }
}
