/*
 * Holds one download task: the URL, target directory and file name, an encoded map of extra info,
 * a creation time and a state code, plus the listener and worker thread that run it. start builds
 * or reuses a DownloadThread and needs a listener first, which DownloadManager.addOrResume
 * supplies. cancel marks the task as cancelled by the user, interrupts the thread and sets STOP.
 * Equality and hash use the URL alone, matching the manager's URL-keyed map. Only the six data
 * fields cross a Parcel, in a fixed order that readFromParcel must mirror.
 */
package com.nd.module_emotionmall.cs.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nd.module_emotionmall.util.AdditionInfoCodec;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Map;

/**
 * 下载任务信息。<br><br>
 * <p>例如，下载一个表情包，添加一个针对该包的下载任务后（增加{@link DownloadInfo}），状态可能如下：
 * <ul>
 *     <li>{@link #STATE_READY} ==> {@link #STATE_DOWNING}，这时候只是特定资源的下载任务，并未执行解压。</li>
 *     <li>{@link #STATE_DOWNING} ==> {@link #STATE_PRE_COMPLETE}，这时候下载任务完成，准备解压。</li>
 *     <li>{@link #STATE_PRE_COMPLETE} ==> {@link #STATE_COMPLETED}，这时候认为一个下载任务完成了。</li>
 * </ul>
 * </p>
 * {@link #equals(Object)} 方法不适合做结果判等，这条方法主要用于 {@link DownloadManager#contains(DownloadInfo)}，因此，在{@link Object}扩展方面也请注意！
 */
public class DownloadInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 已停止，默认状态，由于任务取消、暂停等不进行下载的状态
     */
    public static final int STATE_STOP = 1;

    /**
     * 准备完成，此时可以执行任务
     */
    public static final int STATE_READY = 0;

    /**
     * 正在下载，进行中～
     */
    public static final int STATE_DOWNING = 2;

    /**
     * 下载完成前，这时候下载任务完成，准备解压
     */
    public static final int STATE_PRE_COMPLETE = 3;

    /**
     * 下载完成，认为一个下载任务正常结束
     */
    public static final int STATE_COMPLETED = 4;

    String downloadUrl;
    String filePath;
    String fileName;
    String additionInfo;
    long timestamp;
    /**
     * Starts at STOP. The manager's callbacks move it through READY, DOWNING, PRE_COMPLETE and
     * COMPLETED, or back to STOP on cancel or failure.
     */
    int state = STATE_STOP;

    /**
     * Neither the listener nor the thread is written to a Parcel, so an instance rebuilt from one
     * has neither until the manager sets them.
     */
    DownloadListener listener;
    DownloadThread downloadThread;

    /**
     * 如果取消是由取消下载触发的，则取消事件的 error_msg 为 ERROR.user_cancel
     */
    boolean cancelledByUser = false;

    /**
     * Reads the fields in writeToParcel's order; listener and thread stay null.
     */
    public DownloadInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    private DownloadInfo(String downloadUrl, String filePath, String fileName, String additionInfo,
                         long timestamp, int state) {
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
        this.fileName = fileName;
        this.additionInfo = additionInfo;
        this.timestamp = timestamp;
        this.state = state;
        // Boolean.FALSE unboxes to false, so this body never runs; it only makes the class
        // reference Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * @param downloadUrl  资源下载url
     * @param filePath     下载的资源保存目录
     * @param fileName     下载的资源保存文件名
     * @param additionInfo 附带信息
     */
    public DownloadInfo(String downloadUrl, String filePath, String fileName, String additionInfo) {
        // A new task gets the current time as its timestamp and starts in STOP.
        this(downloadUrl, filePath, fileName, additionInfo, System.currentTimeMillis(), STATE_STOP);
    }

    /**
     * @param downloadUrl 资源下载url
     * @param filePath    下载的资源保存目录
     * @param fileName    下载的资源保存文件名
     */
    public DownloadInfo(String downloadUrl, String filePath, String fileName) {
        // Uses an empty addition string, which getAdditionInfo turns into a null map.
        this(downloadUrl, filePath, fileName, "");
    }

    /**
     * Copies only the six data fields, keeping timestamp and state. Listener, thread and
     * cancelledByUser are not carried over, so the copy cannot start until it is given a listener.
     */
    public DownloadInfo(DownloadInfo others) {
        this(others.downloadUrl, others.filePath, others.fileName, others.additionInfo,
                others.timestamp, others.state);
    }

    /**
     * Matches on all three of URL, directory and file name, unlike equals, which looks at the URL
     * only.
     */
    public boolean found(String downloadURL, String filePath, String filename) {
        return downloadUrl.equals(downloadURL) && this.filePath.equals(filePath)
                && fileName.equals(filename);
    }

    final void cancel() {
        // The flag is set before the interrupt so that onCancel, if it runs, reports
        // ERROR.user_cancel rather than the thread's own error.
        cancelledByUser = true;
        if (downloadThread != null && !downloadThread.isInterrupted()) {
            downloadThread.interrupt();
        }
        // State becomes STOP even when there is no thread, which makes onComplete skip its event
        // and lets addOrResume restart the task.
        state = STATE_STOP;
    }

    /**
     * Does nothing without a listener or with an empty URL, directory or file name.
     */
    final void start() {
        if (listener == null) {
            return;
        }

        if (isInvalid()) {
            return;
        }

        if (downloadThread != null) {
            Thread.State s = downloadThread.getState();
            // A thread that was never started is reused. Any other thread, running or finished, is
            // interrupted if needed and replaced, since a Java Thread cannot be started twice.
            if (Thread.State.NEW == s) {
                downloadThread.start();
            } else {
                if (!downloadThread.isInterrupted()) {
                    downloadThread.interrupt();
                }
                downloadThread = new DownloadThread(listener, downloadUrl, filePath, fileName);
                downloadThread.start();
            }
        } else {
            downloadThread = new DownloadThread(listener, downloadUrl, filePath, fileName);
            downloadThread.start();
        }
        // Cleared after starting, so a later cancel that cancel() did not cause reports the error
        // passed to onCancel.
        cancelledByUser = false;
    }

    public boolean isInvalid() {
        return TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName);
    }

    public void setAdditionInfo(Map<String, String> map) {
        additionInfo = AdditionInfoCodec.encode(map);
    }

    public String getAdditionInfoStr() {
        return additionInfo;
    }

    /**
     * Returns null, not an empty map, when no addition string is set.
     */
    public Map<String, String> getAdditionInfo() {
        Map<String, String> info = null;

        if (!TextUtils.isEmpty(additionInfo)) {
            info = AdditionInfoCodec.decode(additionInfo);
        }

        return info;
    }

    public int getState() {
        return state;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDownloadURL() {
        return downloadUrl;
    }

    public float getDownloadProgress() {
        // Returns 0 before the first start.
        return downloadThread == null ? 0.f : downloadThread.getProgress();
    }

    /**
     * 这里{@link DownloadInfo}的判等出于实际需求，主要作用于{@link DownloadManager}对重复任务的判断 <br><br>
     * <p>因此，如果传入参数不是{@link DownloadInfo}则直接 false；如果{@link #downloadUrl}相等，则返回true，否则返回false</p>
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DownloadInfo)) {
            return false;
        }
        DownloadInfo right = (DownloadInfo) object;
        return downloadUrl.equals(right.downloadUrl);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing the URL alone.
        return downloadUrl.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match readFromParcel exactly; listener, thread and
        // cancelledByUser are not written.
        dest.writeString(downloadUrl);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeString(additionInfo);
        dest.writeLong(timestamp);
        dest.writeInt(state);
    }

    protected void readFromParcel(Parcel parcel) {
        downloadUrl = parcel.readString();
        filePath = parcel.readString();
        fileName = parcel.readString();
        additionInfo = parcel.readString();
        timestamp = parcel.readLong();
        state = parcel.readInt();
    }

    public static final Creator<DownloadInfo> CREATOR = new DownloadInfoCreator();

}
