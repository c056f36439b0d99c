/*
 * Download progress callback: bytes so far, total (-1 if unknown), whether finished.
 */
package com.solmelio.gansu.common.net.download.task.callback;

public interface DownloadListener {
    void onProgress(long done, long total, boolean finished);
}
