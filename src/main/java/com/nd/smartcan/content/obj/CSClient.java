package com.nd.smartcan.content.obj;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.datatransfer.DataTransfer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The content service's client: downloads (CSDownLoader) and uploads (CSUploader) of a service's
 * files, and the task store's records of them. The tag of a download is what CSDownLoader names
 * its md5 argument: it is kept as the task's tag; the MD5 of a finished file is the task's sign.
 */
public final class CSClient {

    private CSClient() {
    }

    public static String downloadByPath(String serviceName, String path, String localPath, String tag, int size,
                                        IDownLoadProcessListener listener, IGetToken iGetToken, IGetSession iGetSession) {
        return CSDownLoader.getInstance().downloadByPath(serviceName, path, localPath, tag, size, listener, iGetToken, iGetSession);
    }

    public static File downloadByPathSync(String serviceName, String path, String localPath, String tag, int size,
                                          IGetToken iGetToken, IGetSession iGetSession) throws Exception {
        return CSDownLoader.getInstance().downloadByPathSync(serviceName, path, localPath, tag, size, iGetToken, iGetSession);
    }

    public static String downloadById(String serviceName, UUID dentryId, String localPath, String tag, int size,
                                      IDownLoadProcessListener listener, IGetToken iGetToken, IGetSession iGetSession) {
        return CSDownLoader.getInstance().downloadById(serviceName, dentryId, localPath, tag, size, listener, iGetToken, iGetSession);
    }

    public static File downloadByIdSync(String serviceName, UUID dentryId, String localPath, String tag, int size,
                                        IGetToken iGetToken, IGetSession iGetSession) throws Exception {
        return CSDownLoader.getInstance().downloadByIdSync(serviceName, dentryId, localPath, tag, size, iGetToken, iGetSession);
    }

    public static String downloadByUrl(String serviceName, String url, String localPath, String tag, IDownLoadProcessListener listener) {
        return CSDownLoader.getInstance().downloadByUrl(serviceName, url, localPath, tag, listener);
    }

    public static File downloadByUrlSync(String serviceName, String url, String localPath, String tag) throws Exception {
        return CSDownLoader.getInstance().downloadByUrlSync(serviceName, url, localPath, tag);
    }

    /**
     * A file downloaded before whose content still has this MD5, or null.
     */
    public static File tryQuickDownload(String md5) throws Exception {
        return CSDownLoader.getInstance().tryQuickDownload(md5);
    }

    public static boolean addDownloadProcessListener(String taskId, IDownLoadProcessListener listener) throws Exception {
        return CSDownLoader.getInstance().addDownloadProcessListener(taskId, listener);
    }

    public static boolean removeDownloadProcessListener(String taskId, IDownLoadProcessListener listener) throws Exception {
        return CSDownLoader.getInstance().removeDownloadProcessListener(taskId, listener);
    }

    /**
     * Pauses a running download; downloading it again resumes from where it stopped.
     */
    public static boolean pauseDownload(String taskId) {
        return DataTransfer.getInstance().pause(taskId);
    }

    /**
     * Stops a running download and drops its partial data.
     */
    public static boolean stopDownload(String taskId) {
        return DataTransfer.getInstance().stop(taskId);
    }

    /**
     * Uploads the local file to remotePath of the service; scope 0 private, 1 public.
     */
    public static Dentry uploadSync(String serviceName, String localPath, String remotePath, int scope, String tag,
                                    IGetSession iGetSession, IGetToken iGetToken) throws Exception {
        return CSUploader.getInstance().uploadSync(serviceName, localPath, remotePath, null, scope, tag, iGetSession, iGetToken);
    }

    /**
     * Uploads the local file as the new content of the dentry.
     */
    public static Dentry coverUploadSync(String serviceName, UUID dentryId, String localPath, int scope, String tag,
                                         IGetSession iGetSession, IGetToken iGetToken) throws Exception {
        return CSUploader.getInstance().uploadSync(serviceName, localPath, null, dentryId, scope, tag, iGetSession, iGetToken);
    }

    public static List<TaskInfo> getTasks(String tag) {
        return getTasks(tag, 0, -1);
    }

    /**
     * The recorded tasks with this tag, status and type, latest first; an empty tag, status 0 or
     * type -1 matches any.
     */
    public static List<TaskInfo> getTasks(String tag, int status, int taskType) {
        return new ArrayList<TaskInfo>(TaskOrmDao.query(tag, status, taskType));
    }

    public static TaskInfo getTaskInfo(String taskId) {
        return TaskOrmDao.queryByTaskId(taskId);
    }
}
