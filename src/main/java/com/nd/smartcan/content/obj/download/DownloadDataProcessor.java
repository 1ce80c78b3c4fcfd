/*
 * Downloads a remote resource into a ".tmp" sibling of the target path and renames it to the
 * target when the transfer ends. If a partial temp file is shorter than the reported length, it
 * resumes with an HTTP Range request. processData is the tracked path: it keeps a TaskRecord
 * through TaskOrmDao, checks the listener for stop or pause before and during copying, and reports
 * progress. It also runs a Timer whose task writes the byte count into the record and reports zero
 * speed to the listeners registered in CSDownLoader. The volatile fields are shared between the
 * copying thread and that timer thread, and record updates on both sides synchronize on the
 * processor instance. syncProcessData repeats the resume and copy logic without records, listener
 * checks or timer.
 */
package com.nd.smartcan.content.obj.download;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.CSDownLoader;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.utils.FileUtils;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 普通文件下载器
 *
 */
public class DownloadDataProcessor implements IDataProcessor {

    private static final String TAG = DownloadDataProcessor.class.getSimpleName();

    private String  serviceName;                        //服务名
    private String  downloadUrl;                        //下载URL
    private String  tag;
    /**
     * Shared by both download methods and by every call on this instance, so each read moves at
     * most 1024 bytes.
     */
    private byte[] mFileIOBuffer = new byte[1024 * 1];  //缓冲区1k
    /**
     * Buffer size handed to FileUtils.openOutput for the temp file stream.
     */
    private static final int DEFAULT_SOCKET_BUFFER_SIZE = 32 * 1024;
    private static final int CHUNK_SIZE = 32 * 1024;
    /**
     * Appended to the absolute target path to name the temp file, e.g. /a/b.mp4 becomes
     * /a/b.mp4.tmp.
     */
    private static final String TEMP_IMAGE_POSTFIX = ".tmp";
    /**
     * Produces the task id that processData uses for every TaskRecord lookup, always paired with
     * task type 2.
     */
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();
    /**
     * Created for each processData transfer and cancelled in its finally block.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    /**
     * Written by the copy loop and read by the timer thread; volatile so each tick sees the latest
     * values.
     */
    private volatile long _haveTran = 0;        //任务已下载字节
    private volatile long _mTotalSize = 0;      //任务总字节大小
    /**
     * Becomes true once the first block is written, which is what allows the timer to report a
     * zero speed.
     */
    private volatile boolean ifNotifySpeed = false;

    /**
     * downloadUrl is what both methods actually request; the remoteKey passed to processData only
     * feeds the task id and the record.
     */
    public DownloadDataProcessor(String serviceName, String downloadUrl, String tag) {
        this.serviceName = serviceName;
        this.downloadUrl = downloadUrl;
        this.tag = tag;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Object onPreExecute() {
        return null;
    }

    /**
     * Returns the target File on completion; on stop, pause or IOException it first writes status
     * 6, 5 or 3 to the record and then throws.
     */
    @Override
    public Object processData(String remoteKey, String localFilePath, IDataProcessListenerForAdapter listener,
                              Object obj, Map<String, Object> requestPropertyHashMap, Object lastDealWith) throws Exception {
        String taskId = keyGenerator.generate(remoteKey, localFilePath, true);     //唯一任务Id
        File dest = new File(localFilePath);
        File tmpFile = new File(dest.getAbsolutePath() + TEMP_IMAGE_POSTFIX);

        // 初始化下载信息
        TaskRecord taskRecord = new TaskRecord();
        taskRecord.setTaskId(taskId);
        taskRecord.setTaskType(2);
        taskRecord.setServiceName(this.serviceName);
        taskRecord.setDentryId("");
        taskRecord.setRemotePath(remoteKey);
        taskRecord.setLocalFilePath(localFilePath);
        taskRecord.setLocalTmpFilePath(tmpFile.getAbsolutePath());
        taskRecord.setSignType("md5");
        taskRecord.setSign("");
        taskRecord.setTotalLength(0);

        // Starting from the temp file's size lets a resumed task show its earlier progress at
        // once.
        if (tmpFile.exists() && tmpFile.isFile()) {
            taskRecord.setProcessedLength(tmpFile.length());
        } else {
            taskRecord.setProcessedLength(0);
        }

        taskRecord.setThumbSize(0);                 //缩略图大小
        taskRecord.setTag(this.tag);
        taskRecord.setStatus(1);
        taskRecord.setAuthType(0);
        taskRecord.setErrorInfo("");
        taskRecord.setLastModify(System.currentTimeMillis());
        // The record is stored before any network activity, so every later query by taskId finds
        // it.
        TaskOrmDao.createOrUpdate(taskRecord);

        OutputStream mOutputStream = null;
        ContentLengthInputStream inputStream = null;
        Map<String, Object> map = requestPropertyHashMap;
        boolean append = false;
        long bytesToSkip = 0;
        long mTotalSize = 0;
        try {
            //检查是否被停止或者暂停
            if (listener != null && listener.isStop()) {
                // Stopping before the transfer starts marks status 6 and deletes the temp file;
                // pausing instead marks status 5 and keeps the temp file for a later resume.
                Logger.w(TAG, "\u8fd8\u6ca1\u6709\u5f00\u59cb\u4e0b\u8f7d\u68c0\u67e5\u53d1\u73b0\u4efb\u52a1\u88ab\u7ec8\u6b62---------------");
                TaskRecord _taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                if (_taskRecord != null) {
                    _taskRecord.setStatus(6);
                    TaskOrmDao.updateData(_taskRecord);
                }
                if (tmpFile.exists() && tmpFile.isFile()) {
                    tmpFile.delete();
                }
                throw new TaskStopException("download task is stop");
            }

            if (listener != null && listener.isPause()) {
                Logger.w(TAG, "\u8fd8\u6ca1\u6709\u5f00\u59cb\u4e0b\u8f7d\u68c0\u67e5\u53d1\u73b0\u4efb\u52a1\u88ab\u6682\u505c---------------");
                TaskRecord _taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                if (_taskRecord != null) {
                    _taskRecord.setStatus(5);
                    TaskOrmDao.updateData(_taskRecord);
                }
                throw new TaskPauseException("download task is pause");
            }

            //获取文件总大小
            inputStream = listener.getDecodeFile().getStream(downloadUrl, obj, map);
            // availableLong is the length the stream reports; mTotalSize stays 0 when no stream
            // came back.
            if (inputStream != null) {
                mTotalSize = inputStream.availableLong();
            }

            //设置总的文件大小到数据库
            if (mTotalSize > 0) {
                // Only a positive length is stored, so an unknown length leaves the 0 set at
                // initialization.
                TaskRecord _taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                if (_taskRecord != null) {
                    _taskRecord.setTotalLength(mTotalSize);
                    TaskOrmDao.updateData(_taskRecord);
                }
            }

            // 断点续传
            if (tmpFile.exists() && tmpFile.isFile()) {
                // 如果临时文件的大小大于或等于实际要下载的 就删除缓存 重新下载
                append = true;
                bytesToSkip = tmpFile.length();
                // Example: a 10000-byte temp file against a reported 8000 bytes is deleted and the
                // download restarts at 0; a 4096-byte temp file is kept.
                if (bytesToSkip >= mTotalSize) {
                    tmpFile.delete();
                    bytesToSkip = 0;
                }
            }
            if (bytesToSkip > 0) {
                Logger.i(TAG, "\u65ad\u70b9\u7eed\u4f20\u4ece{" + bytesToSkip + "}\u4e0b\u8f7d" + downloadUrl);
                // With 4096 bytes on disk the header becomes "bytes=4096-", asking only for the
                // remaining bytes.
                String range = "bytes=" + bytesToSkip + "-";
                Logger.i(TAG, "requesting byte range " + range);
                if (map == null) {
                    map = new HashMap<String, Object>();
                }
                map.put("Range", range);
                // The first, full-length stream is closed before the ranged one is requested.
                inputStream.close();
                inputStream = listener.getDecodeFile().getStream(downloadUrl, obj, map);
                // If the ranged stream still reports the full length, the server ignored the
                // range, so the temp file is overwritten from the start rather than appended to.
                if (inputStream != null && inputStream.availableLong() == mTotalSize) {
                    append = false;
                    bytesToSkip = 0;
                }
            } else {
                bytesToSkip = 0;
            }
            if (inputStream == null) {
                throw new IOException("download stream is null");
            }
            // append keeps the existing temp bytes when the ranged request was honoured.
            mOutputStream = FileUtils.openOutput(tmpFile, append, DEFAULT_SOCKET_BUFFER_SIZE);
            int count = 0;
            // Progress counts bytes already on disk, so a resume from 4096 reports 4096 plus each
            // block read.
            long haveTran = bytesToSkip;
            if (mOutputStream != null && inputStream != null) {
                //定时任务计算传输速度
                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    // Byte count seen at the previous tick, used to detect a stalled transfer.
                    long tmpHaveTran = 0;

                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void run() {
                        try {
                            Logger.e(TAG, "mTimerTask run ------------------");
                            // Nothing is reported or recorded until at least one byte has arrived
                            // and the total length is known.
                            if (_haveTran > 0 && _mTotalSize > 0) {
                                // 上次定时后没有新数据时通知速度为0
                                if (_haveTran <= tmpHaveTran && ifNotifySpeed) {
                                    if (CSDownLoader.mDataProcessListenerMap != null && CSDownLoader.mDataProcessListenerMap.containsKey(taskId) && CSDownLoader.mDataProcessListenerMap.get(taskId).listenerList != null) {
                                        for (int i = 0; i < CSDownLoader.mDataProcessListenerMap.get(taskId).listenerList.size(); i++) {
                                            CSDownLoader.mDataProcessListenerMap.get(taskId).listenerList.get(i).onNotifyProgress(taskId, _haveTran, _mTotalSize, 0);
                                        }
                                    }
                                }

                                tmpHaveTran = _haveTran;

                                // Uses the same lock as the status updates after the copy loop, so
                                // a tick's read-and-update of the record cannot interleave with
                                // them.
                                synchronized (DownloadDataProcessor.this) {
                                    TaskRecord _taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                                    if (_taskRecord != null) {
                                        // A record already at a finished, failed, paused or stopped
                                        // status is left alone, so a late tick cannot overwrite it.
                                        if (_taskRecord.getStatus() != 2 && _taskRecord.getStatus() != 3
                                                && _taskRecord.getStatus() != 5 && _taskRecord.getStatus() != 6) {
                                            // Status 4 with the current byte count, which a later
                                            // resume can read back from the record.
                                            _taskRecord.setStatus(4);
                                            _taskRecord.setProcessedLength(_haveTran);
                                            TaskOrmDao.updateData(_taskRecord);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // Catching here keeps an exception from ending the Timer's thread and
                            // its remaining ticks.
                            if (ex != null) {
                                Logger.e(TAG, "TimerTask:" + ex.getMessage());
                            }
                        }
                    }
                };
                // First tick after 2 seconds, then one every second.
                mTimer.schedule(mTimerTask, 2*1000, 1000);

                // Stop and pause are checked before each read, so either takes effect within one 1
                // KB block; the loop also ends when read returns 0 or -1.
                while (!listener.isStop() && !listener.isPause()
                        && (count = inputStream.read(mFileIOBuffer)) > 0) {
                    mOutputStream.write(mFileIOBuffer, 0, count);
                    haveTran += count;
                    _haveTran = haveTran;
                    // Published for the timer thread, which does not read the local variables.
                    _mTotalSize = mTotalSize;
                    ifNotifySpeed = true;       //可以通知传输速度
                    listener.onNotifyProgress(haveTran, mTotalSize);
                }
            }

            // Flushed before the status checks so a paused temp file holds every byte counted so
            // far.
            mOutputStream.flush();

            // A pause after the loop keeps the temp file so the next call can resume with a Range
            // request.
            if (listener.isPause()) {
                Logger.w(TAG, "\u4e0b\u8f7d\u68c0\u67e5\u53d1\u73b0\uff0c\u4efb\u52a1\u88ab\u6682\u505c\uff0c\u4e0d\u4f1a\u5220\u9664\u4e34\u65f6\u6587\u4ef6---------------");
                synchronized (this) {
                    TaskRecord _taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                    if (_taskRecord != null) {
                        _taskRecord.setStatus(5);
                        TaskOrmDao.updateData(_taskRecord);
                    }
                }
                throw new TaskPauseException("download task is pause");
            }
            // A stop discards the partial data by deleting the temp file.
            if (listener.isStop()) {
                Logger.w(TAG, "\u4e0b\u8f7d\u68c0\u67e5\u53d1\u73b0\u4efb\u52a1\u88ab\u7ec8\u6b62---------------");
                synchronized (this) {
                    TaskRecord _taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                    if (_taskRecord != null) {
                        _taskRecord.setStatus(6);
                        TaskOrmDao.updateData(_taskRecord);
                    }
                }
                if (tmpFile.exists() && tmpFile.isFile()) {
                    tmpFile.delete();
                }
                throw new TaskStopException("download task is stop");
            }
            //下载完成后删除下载后的文件，把临时文件重命名为下载后的文件
            if (dest.exists() && dest.isFile()) {
                dest.delete();
            }
            tmpFile.renameTo(dest);     //下载文件更名

            synchronized (this) {
                TaskRecord _taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                if (_taskRecord != null) {
                    _taskRecord.setStatus(2);
                    // The sign field gets the MD5 of the renamed target file, computed after the
                    // rename.
                    _taskRecord.setSign(Md5.getFileMD5(dest));
                    TaskOrmDao.updateData(_taskRecord);
                }
            }
        } catch (IOException ex) {
            // The temp file is not deleted here, so a failed transfer can later resume from what
            // was written; status 3 is recorded and the exception rethrown.
            Logger.e(TAG, "processData:" + ex.getMessage());
            synchronized (this) {
                TaskRecord _taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                if (_taskRecord != null) {
                    _taskRecord.setStatus(3);
                    TaskOrmDao.updateData(_taskRecord);
                }
            }
            throw ex;
        } finally {
            // Runs on every exit path: streams are closed and no further timer ticks are
            // scheduled.
            IoUtils.closeSilently(mOutputStream);
            IoUtils.closeSilently(inputStream);
            if (mTimer!=null) {
                mTimer.cancel();
            }
            if (mTimerTask!=null) {
                mTimerTask.cancel();
            }
        }
        return dest;
    }

    @Override
    public Object onPostExecute(Object apply) {
        // Passes the processing result through unchanged.
        return apply;
    }

    /**
     * Blocking download through the given IFileDownloader with the same temp-file and resume
     * rules, but without task records, stop or pause checks, or progress reporting; returns the
     * target File.
     */
    public File syncProcessData(String localFilePath, IFileDownloader csFileDownLoader, Object obj, Map<String, Object> requestPropertyHashMap) throws Exception {
        File dest = new File(localFilePath);
        File tmpFile = new File(dest.getAbsolutePath() + TEMP_IMAGE_POSTFIX);
        OutputStream mOutputStream = null;
        ContentLengthInputStream inputStream = null;
        Map<String, Object> map = requestPropertyHashMap;
        boolean append = false;
        long bytesToSkip = 0;
        long mTotalSize = 0;
        try {
            //获取文件总大小
            inputStream = csFileDownLoader.getStream(downloadUrl, obj, map);
            if (inputStream != null) {
                // As in processData, mTotalSize stays 0 when no stream is returned.
                mTotalSize = inputStream.availableLong();
            }

            // 断点续传
            if (tmpFile.exists() && tmpFile.isFile()) {
                // 如果临时文件的大小大于或等于实际要下载的 就删除缓存 重新下载
                append = true;
                bytesToSkip = tmpFile.length();
                // Same rule as processData: a temp file at least as long as the reported total is
                // discarded.
                if (bytesToSkip >= mTotalSize) {
                    tmpFile.delete();
                    bytesToSkip = 0;
                }
            }

            if (bytesToSkip > 0) {
                Log.i(TAG, "\u65ad\u70b9\u7eed\u4f20\u4ece{" + bytesToSkip + "}\u4e0b\u8f7d" + downloadUrl);
                String range = "bytes=" + bytesToSkip + "-";
                Log.i(TAG, "requesting byte range " + range);
                if (map == null) {
                    map = new HashMap<String, Object>();
                }
                map.put("Range", range);
                inputStream.close();
                inputStream = csFileDownLoader.getStream(downloadUrl, obj, map);
                // A full-length answer to the Range request means restarting the temp file from
                // zero.
                if (inputStream != null && inputStream.availableLong() == mTotalSize) {
                    append = false;
                    bytesToSkip = 0;
                }
            } else {
                bytesToSkip = 0;
            }

            if (inputStream == null) {
                throw new IOException("download stream is null");
            }
            mOutputStream = FileUtils.openOutput(tmpFile, append, DEFAULT_SOCKET_BUFFER_SIZE);
            int count = 0;
            long haveTran = bytesToSkip;
            if (mOutputStream != null && inputStream != null) {
                // Copies until end of stream; haveTran is counted here but never reported.
                while ((count = inputStream.read(mFileIOBuffer)) > 0) {
                    mOutputStream.write(mFileIOBuffer, 0, count);
                    haveTran += count;
                }
            }

            //下载完成后删除下载后的文件，把临时文件重命名为下载后的文件
            if (dest.exists() && dest.isFile()) {
                // Here the target is deleted before the flush, unlike processData, which flushes
                // first.
                dest.delete();
            }
            mOutputStream.flush();

            tmpFile.renameTo(dest);     //下载文件更名
        } catch (IOException ex) {
            // Logged and rethrown; the temp file stays on disk for a later resume.
            Logger.w(TAG, "processData:" + ex.getMessage());
            throw ex;
        } finally {
            IoUtils.closeSilently(mOutputStream);
            IoUtils.closeSilently(inputStream);
        }
        return dest;
    }
}
