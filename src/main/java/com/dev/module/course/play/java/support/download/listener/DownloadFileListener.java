/*
 * Callback contract for a download: ok() receives the saved file's path, and faild() is called on
 * any unsuccessful end.
 */
package com.dev.module.course.play.java.support.download.listener;

public interface DownloadFileListener {
    void ok(String path);
    void faild();
}
