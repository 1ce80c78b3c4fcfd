/*
 * Keeps one process-wide table of download tasks keyed by URL and acts as the DownloadListener for
 * each task it starts. addOrResume stores a new task and starts it, restarts a stored task that
 * has finished or stopped, or cancels and drops one still in progress. stop and stopById cancel a
 * stored task but leave it in the table. Each callback looks the task up by the DownloadTask2's
 * URL and updates its state. Most callbacks then post an EventBus action with a Bundle of strings,
 * while onPrepare records the download instead. On pre-complete, an emotion package named in the
 * addition info is unzipped, read, registered and broadcast.
 */
package com.nd.module_emotionmall.cs.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.module_emotion.smiley.sdk.manager.SmileyManager;
import com.nd.module_emotionmall.cs.download.record.DownloadRecorder;
import com.nd.module_emotionmall.cs.emotion.EmotionPackageUtil;
import com.nd.module_emotionmall.cs.emotion.count.service.EmotionCountService;
import com.nd.module_emotionmall.sdk.bean.PackageWrap;
import com.nd.module_emotionmall.sdk.util.EmotionPathResolver;
import com.nd.module_emotionmall.util.TimeUtil;
import com.nd.module_emotionmall.util.ZipUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 针对项目的下载管理器。该类采用单例模式，请使用{@link #getInstance()}获取一个实例
 */
public class DownloadManager implements DownloadListener {
    private static final String TAG = "DownloadManager";

    public static DownloadManager instance;
    /**
     * @Fields downloadInfos 正在下载的任务列表
     */
    private Map<String, DownloadInfo> downloadInfos;

    /**
     * Held only by addOrResume, so adds and restarts are serialized with each other but not with
     * the callbacks, stop or clearAll.
     */
    private Object lock = new Object();

    private boolean initialized = false;

    private DownloadManager() {
        init();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static DownloadManager getInstance() {
        if (instance == null) instance = new DownloadManager();

        return instance;
    }

    private void init() {
        // ConcurrentHashMap lets the table be read and changed from several threads. It does not
        // accept null keys, which is why contains checks that the URL is non-empty before any
        // lookup.
        downloadInfos = new ConcurrentHashMap<>();
        initialized = true;
    }

    public void clearAll() {
        // Cancelling first and then clearing means that callbacks arriving afterwards find no
        // entry and post no events.
        cancelAll();
        downloadInfos.clear();
    }

    /**
     * 日志打印
     */
    private static final void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * 停止所有的下载
     */
    private void cancelAll() {
        if (downloadInfos != null && !downloadInfos.isEmpty()) {
            // The ConcurrentHashMap key iterator does not throw if the map changes during the
            // loop; a key removed in the meantime yields null and is skipped.
            Iterator<String> keys = downloadInfos.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                DownloadInfo info = downloadInfos.get(key);
                if (info != null) {
                    info.cancel();
                }
            }
        }
    }

    /**
     * 将下载任务录入管理列表
     *
     * @param info DownloadInfo
     * @see DownloadManager#downloadInfos
     */
    private boolean putInfo(DownloadInfo info) {
        boolean put = false;
        if (info != null && downloadInfos != null) {
            String key = info.downloadUrl;
            // An existing URL is left in place, so the first task stored for a URL wins and false
            // is returned.
            if (!downloadInfos.containsKey(key)) {
                downloadInfos.put(key, info);
                put = true;
            }
        }
        return put;
    }

    private void removeInfo(DownloadInfo info) {
        if (info != null) {
            String key = info.downloadUrl;
            if (downloadInfos != null && downloadInfos.containsKey(key)) {
                downloadInfos.remove(key);
            }
        }
    }

    private void startDownload(DownloadInfo info) {
        if (info != null) {
            info.start();
        }
    }

    /* ************* 以下为 实现DownloadListener回调 ************* */

    @Override
    public Context getContext() {
        return AppContextUtils.getContext();
    }

    @Override
    public void onStart(DownloadTask2 task, long totalSize) {
        int id = task.getId();

        // The lookup uses the task's URL, the same key that putInfo stored under.
        DownloadInfo info = downloadInfos.get(task.getDownloadUrl());
        if (info != null) {
            // onStart sets READY, not DOWNING.
            info.state = DownloadInfo.STATE_READY;

            // All values are strings. identification is the task id, and addition_info is the raw
            // encoded string, not the decoded map.
            Bundle data = new Bundle();
            data.putString("identification", String.valueOf(id));
            data.putString("total_size", String.valueOf(totalSize));
            data.putString("addition_info", info.getAdditionInfoStr());

            postEvent("download.ACTION_START", data);
            log("【下载开始】 id :: " + task.getId() + " fileName :: " + info.fileName);
        }
    }

    @Override
    public void onPrepare(DownloadTask2 task, long currentSize, long totalSize) {
        DownloadInfo info = downloadInfos.get(task.getDownloadUrl());
        if (info != null) {
            info.state = DownloadInfo.STATE_DOWNING;

            long now = TimeUtil.now();

            Map<String, String> addition = info.getAdditionInfo();
            // Null when the task has no addition info or no emotion_evn key.
            String emotionType = addition != null ? addition.get("emotion_evn") : null;

            // The record uses the full path built from directory and file name, together with the
            // total size reported here.
            DownloadRecorder.record(getContext(),
                    info.getDownloadURL(),
                    FilePathUtil.getFullPath(info.getFilePath(), info.getFileName()),
                    info.getAdditionInfoStr(),
                    totalSize, now, emotionType);

            log("【下载准备进行】 downloadURL :: " + info.downloadUrl + " filePath :: " + info.filePath + " fileName :: "
                    + info.fileName + " additionInfo :: " + info.additionInfo + " totalSize :: " + totalSize);
        }
    }

    @Override
    public void onProgress(DownloadTask2 task, long currentSize, long totalSize) {
        // Used only in the log; a progress of 0.375 gives 37, because the cast truncates.
        int progress = (int) (task.getProgress() * 100);

        int id = task.getId();
        DownloadInfo info = downloadInfos.get(task.getDownloadUrl());
        if (info != null) {
            info.state = DownloadInfo.STATE_DOWNING;

            //notify progress update
            Bundle data = new Bundle();
            data.putString("identification", String.valueOf(id));
            data.putString("current_size", String.valueOf(currentSize));
            data.putString("total_size", String.valueOf(totalSize));
            data.putString("addition_info", info.getAdditionInfoStr());

            postEvent("download.ACTION_DOWNING", data);
            log("【下载中...】 downloadURL :: " + info.downloadUrl + " filePath :: " + info.filePath + " fileName :: " + info.fileName
                    + " additionInfo :: " + info.additionInfo + " progress :: " + progress + " totalSize :: " + totalSize);
        }
    }

    @Override
    public void onPreComplete(DownloadTask2 task, long totalSize) {
        int id = task.getId();
        DownloadInfo info = downloadInfos.get(task.getDownloadUrl());
        if (info != null) {
            info.state = DownloadInfo.STATE_PRE_COMPLETE;

            Bundle data = new Bundle();
            data.putString("identification", String.valueOf(id));
            data.putString("total_size", String.valueOf(totalSize));
            data.putString("addition_info", info.getAdditionInfoStr());

            postEvent("download.ACTION_PRE_COMPELETE", data);
            log("【下载完成前】 downloadURL :: " + info.downloadUrl + " filePath :: " + info.filePath + " fileName :: " + info.fileName
                    + " additionInfo :: " + info.additionInfo + " totalSize :: " + totalSize);

            // Runs before this callback returns and after the PRE_COMPLETE event. A failure inside
            // calls onCancel, which sets STOP, so the later onComplete posts nothing.
            unzipEmotion(task, info, totalSize);
        }
    }

    @Override
    public void onComplete(DownloadTask2 task, long totalSize) {
        int id = task.getId();
        DownloadInfo info = downloadInfos.get(task.getDownloadUrl());
        // A task set to STOP, whether by cancel or by a failed unzip, is not marked COMPLETED and
        // no event is posted.
        if (info != null && info.state != DownloadInfo.STATE_STOP) {
            info.state = DownloadInfo.STATE_COMPLETED;

            Bundle data = new Bundle();
            data.putString("identification", String.valueOf(id));
            data.putString("total_size", String.valueOf(totalSize));
            data.putString("addition_info", info.getAdditionInfoStr());

            postEvent("download.ACTION_COMPELETED", data);
            log("【下载完成】 downloadURL :: " + info.downloadUrl + " filePath :: " + info.filePath + " fileName :: " + info.fileName
                    + " additionInfo :: " + info.additionInfo + " totalSize :: " + totalSize);
        }
    }

    @Override
    public void onCancel(DownloadTask2 task, long currentSize, long totalSize, String error) {
        int id = task.getId();

        DownloadInfo info = downloadInfos.get(task.getDownloadUrl());
        if (info != null) {
            info.state = DownloadInfo.STATE_STOP;

            //notify
            Bundle data = new Bundle();
            data.putString("identification", String.valueOf(id));
            data.putString("current_size", String.valueOf(currentSize));
            data.putString("total_size", String.valueOf(totalSize));
            data.putString("addition_info", info.getAdditionInfoStr());
            // cancel() sets cancelledByUser, so a user cancel reports ERROR.user_cancel whatever
            // error the thread passed.
            data.putString("error_msg", info.cancelledByUser ? "ERROR.user_cancel" : error);

            postEvent("download.ACTION_CANCEL", data);
            // remain is the fraction still to load: currentSize 300 of totalSize 1000 logs 0.7. A
            // totalSize of 0 gives NaN or Infinity from the float division rather than an
            // exception.
            log("【下载中断】 downloadURL :: " + info.downloadUrl + " filePath :: " + info.filePath + " fileName :: " + info.fileName
                    + " additionInfo :: " + info.additionInfo + " currentSize :: " + currentSize + " totalSize :: " + totalSize
                    + " remain ::" + (1 - currentSize * 1f / totalSize) + " cancel from outside :: " + info.cancelledByUser
                    + " errorMsg ::" + error);
        }

    }


    private void postEvent(String action, Bundle data) {
        log("EventBus postEvent :: " + action);
        EventBus.postEvent(action, data);
    }


    /**
     * This acts only when type is "type_emotion" and emotion_pkg_id is not empty. Unzipping is
     * skipped if the directory is already unzipped, but the package is still re-read, re-bound and
     * re-broadcast. Any exception is logged, the task is marked STOP and a cancel event is posted.
     */
    private void unzipEmotion(DownloadTask2 task, DownloadInfo info, long totalSize) {
        Map<String, String> addition = info.getAdditionInfo();
        if (addition != null && addition.containsKey("type")) {
            String type = addition.get("type");
            if (!TextUtils.isEmpty(type) && "type_emotion".equals(type)) {
                String emotionId = addition.get("emotion_pkg_id");
                String emotionType = addition.get("emotion_evn");
                if (!TextUtils.isEmpty(emotionId)) {
                    // The target directory depends only on the package id, so a repeat download of
                    // the same package lands in the same place.
                    String descDir = EmotionPathResolver.getInstance().getEmotionDir(emotionId);

                    try {
                        //执行解压操作
                        if (!EmotionPackageUtil.isUnzipped(descDir)) {
                            Log.i(TAG, "unzip emotion");
                            // The zip path comes from the task, not from the DownloadInfo.
                            String srcZip = new File(task.getFilePath(), task.getFileName()).getAbsolutePath();
                            ZipUtil.unzip(srcZip, descDir);
                        }

                        Context context = getContext();
                        long now = TimeUtil.now();

                        // If the package cannot be read and null comes back, nothing is bound,
                        // saved or broadcast, and no cancel is posted.
                        PackageWrap packageWrap = EmotionPackageUtil.readPackage(descDir);
                        if (packageWrap != null) {

                            String categoryId = packageWrap.getCategoryId();
                            String version = String.valueOf(packageWrap.getVersion());

                            EmotionCountService.bindPackage(context, emotionId, categoryId, version, descDir, now, emotionType);

                            //保存包信息
                            SmileyManager.getInstance().saveEmotionByPath(context, descDir, now, emotionType);

                            //广播表情包已更新
                            getContext().sendBroadcast(new Intent("com.nd.social.emotionmall.updated"));
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "Unzip emotion error-->", e);
                        // Passes totalSize as currentSize too, so the cancel event shows the
                        // download as full and its log shows remain 0.
                        onCancel(task, totalSize, totalSize, e.getMessage());
                    }
                }
            }
        }
    }


    /**
     * 根据下载链接获取对应的任务信息
     *
     * @param id 下载链接
     */
    public DownloadInfo getInfo(String id) {
        // Returns null when the table is empty or has no entry for this URL.
        return downloadInfos == null || downloadInfos.isEmpty() ? null : downloadInfos.get(id);
    }

    /**
     * 判断是否正在下载指定任务
     */
    public boolean contains(DownloadInfo info) {
        // Membership is by URL alone, matching DownloadInfo.equals. The emptiness check comes
        // first, so a null URL never reaches the map.
        return info != null             //非空
            && !TextUtils.isEmpty(info.downloadUrl)      //非空key作为中心key
            && downloadInfos != null    //已添加过数据
            && !downloadInfos.isEmpty() //有数据
            && downloadInfos.containsKey(info.downloadUrl);//已包含该url
    }

    /**
     * 开始下载/重新下载
     *
     * @param info DownloadInfo
     * @return true 已添加或执行动作
     * @see DownloadInfo
     */
    public boolean addOrResume(DownloadInfo info) {
        synchronized (lock) {
            // A task lacking a URL, directory or file name is rejected before any lookup.
            if (info.isInvalid()) {
                return false;
            }

            if (!contains(info)) {
                // A timestamp of 0 or less is replaced with the current time.
                if (info.timestamp <= 0) {
                    info.timestamp = System.currentTimeMillis();
                }

                // The manager becomes the listener before start, since start does nothing without
                // one. State is reset to STOP whatever the argument held.
                info.listener = this;
                info.state = DownloadInfo.STATE_STOP;
                boolean put = putInfo(info);
                if (put) {
                    startDownload(info);
                }
                // False only when putInfo found the URL already stored.
                return put;

            } else {
                String key = info.downloadUrl;
                DownloadInfo infoOld = downloadInfos.get(key);
                if (infoOld != null) {
                    // Only a completed or stopped task is restarted, and it is the stored
                    // instance, not the argument. A task that is still READY, DOWNING or
                    // PRE_COMPLETE is cancelled and dropped from the map. Later callbacks for
                    // that URL then find no info and post no events.
                    if (infoOld.state == DownloadInfo.STATE_COMPLETED || infoOld.state == DownloadInfo.STATE_STOP) {
                        infoOld.state = DownloadInfo.STATE_READY;
                        startDownload(infoOld);
                        return true;
                    } else {
                        infoOld.cancel();
                        removeInfo(infoOld);
                        return false;
                    }
                } else {
                    // If no stored entry is found under the key, nothing is started.
                    return false;
                }
            }
        }
    }

    /**
     * 根据url获取任务信息，如果存在则直接stop
     *
     * @param id 下载链接
     */
    public boolean stopById(String id) {
        DownloadInfo info = getInfo(id);
        boolean contains = info != null;
        // Returns false without acting when the URL is unknown.
        return contains ? stop(info) : contains;
    }

    /**
     * 根据info停止下载
     *
     * @param info DownloadInfo
     */
    public boolean stop(DownloadInfo info) {
        boolean contains = contains(info);
        if (contains) {
            // The stored instance is cancelled, and it may be a different object that only shares
            // the URL. The entry stays in the table as STOP, so addOrResume can restart it later.
            DownloadInfo oldInfo = downloadInfos.get(info.downloadUrl);
            if (oldInfo != null) {
                oldInfo.cancel();
            }
        }
        return contains;
    }
}
