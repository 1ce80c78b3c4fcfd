/*
 * Uploads a local file synchronously and records it in the task store. uploadSync validates its
 * arguments, writes a record with status 1, builds the upload url with either a path or the dentry
 * to overwrite, adds a token or session, streams the file as the POST body and parses the answer
 * as a Dentry. On success the record gets the dentry id, full length, file MD5 and status 2; on
 * any failure it gets status 3 and the message, and the exception is rethrown.
 */
package com.nd.smartcan.content.obj;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.download.FileDownLoader;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Uploads files to the content service (POST ${ContentBaseUrl}upload), recording each upload in the
 * task store as a task of type 1.
 */
public class CSUploader {

    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile CSUploader instance;

    protected static CSUploader getInstance() {
        if (null == instance) {
            synchronized (CSUploader.class) {
                if (null == instance) {
                    instance = new CSUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads the local file as a new file at remotePath, or as the new content of the dentry
     * coverDentryId when that is given; a token wins over a session.
     */
    protected Dentry uploadSync(String serviceName, String localPath, String remotePath, UUID coverDentryId, int scope,
                                String tag, IGetSession iGetSession, IGetToken iGetToken) throws Exception {
        // String.valueOf turns a null localPath into "null", so a null path fails the isFile check
        // below instead of throwing from the File constructor.
        File file = new File(String.valueOf(localPath));
        if (TextUtils.isEmpty(serviceName)) {
            throw new Exception("serviceName must not be null");
        } else if (null == coverDentryId && TextUtils.isEmpty(remotePath)) {
            throw new Exception("remotePath must not be null");
        } else if (!file.isFile()) {
            throw new Exception("localPath is not a file: " + localPath);
        }
        // The remote key is the path for a new upload and the dentry id for an overwrite; the task
        // id is derived from it and the local path, and createOrUpdate stores the record under
        // that id.
        String remoteKey = null == coverDentryId ? remotePath : coverDentryId.toString();
        TaskRecord record = new TaskRecord();
        record.setTaskId(new DefaultKeyGenerator().generate(remoteKey, localPath, false));
        record.setTaskType(1);
        record.setServiceName(serviceName);
        record.setDentryId(null == coverDentryId ? "" : coverDentryId.toString());
        record.setRemotePath(remoteKey);
        record.setLocalFilePath(localPath);
        record.setSignType("md5");
        record.setSign("");
        record.setTotalLength(file.length());
        record.setTag(tag);
        // Status codes used here: 1 while running, 2 when done, 3 when failed.
        record.setStatus(1);
        record.setErrorInfo("");
        record.setLastModify(System.currentTimeMillis());
        TaskOrmDao.createOrUpdate(record);

        // The same params string goes into the url and to getToken, so the token is asked for
        // exactly these parameters, e.g. "serviceName=svc&scope=1".
        String params = "serviceName=" + serviceName + "&scope=" + scope;
        // Uri.encode with "/" allowed keeps path separators, so "/docs/a b.txt" becomes
        // "/docs/a%20b.txt".
        String url = CsManager.getBaseUrl() + "upload?" + params
                + (null == coverDentryId ? "&path=" + Uri.encode(remotePath, "/") : "&dentryId=" + coverDentryId);
        // When both a token source and a session source are given, only the token is used; with
        // neither, the request carries no credential parameter.
        if (null != iGetToken) {
            url += "&token=" + Uri.encode(iGetToken.getToken(null == coverDentryId ? remotePath : null,
                    null == coverDentryId ? null : coverDentryId.toString(), params));
        } else if (null != iGetSession) {
            url += "&session=" + iGetSession.getSession();
        }
        HttpURLConnection connection = null;
        try {
            connection = FileDownLoader.connect(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Fixed-length streaming sends the body without buffering it whole in memory and
            // requires exactly file.length() bytes to be written.
            connection.setFixedLengthStreamingMode(file.length());
            try (OutputStream out = connection.getOutputStream()) {
                FileUtils.copyFile(file, out);
            }
            // A status of 400 or above raises an IOException here, before the answer body is read.
            FileDownLoader.check(connection);
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = IOUtils.toString(in, StandardCharsets.UTF_8);
            }
            Dentry dentry = Dentry.fromJson(body);
            record.setDentryId(dentry.getDentryId().toString());
            record.setProcessedLength(file.length());
            record.setSign(Md5.getFileMD5(file));
            record.setStatus(2);
            TaskOrmDao.updateData(record);
            return dentry;
        } catch (Exception e) {
            record.setStatus(3);
            record.setErrorInfo(String.valueOf(e.getMessage()));
            TaskOrmDao.updateData(record);
            throw e;
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
    }
}
