/*
 * Wraps one OkDownload task per call. It saves the URL into a given folder under a chosen name and
 * converts the task's end cause into the two-method DownloadFileListener result. The task is
 * enqueued asynchronously, so this method returns before the download finishes.
 */
package com.dev.module.course.play.java.support.download.okdownload;

import com.dev.module.course.play.java.support.download.listener.DownloadFileListener;
import com.dev.module.course.play.java.utils.CustomeUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

public final class OkDownloadHelper {

    private OkDownloadHelper() {
        throw new UnsupportedOperationException("u can't instance me..");
    }

    public  static void downloadFile(final String dirPath,String downloadUrl, String fileName,final  DownloadFileListener listener) {
        // The builder's default name is the URL's last path segment, but setFilename then replaces
        // it with fileName. Progress callbacks are throttled to at most one per 30 ms. Passing
        // false for pass-if-completed makes the task download again even if the file was finished
        // before.
        DownloadTask task = new DownloadTask.Builder(downloadUrl,dirPath, CustomeUtil.getFileNameFromPath(downloadUrl,0))
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        // Start events are ignored; only the end event reaches the listener.
        task.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(DownloadTask task) {
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception error) {
                // Only EndCause.COMPLETED counts as success. Every other cause, including an error
                // or a cancel, goes to faild() with no error details.
                if (cause==EndCause.COMPLETED) {
                    listener.ok(task.getFile().getPath());
                } else {
                    listener.faild();
                }
            }
        });
    }
}
