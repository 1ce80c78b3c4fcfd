package com.nd.smartcan.datatransfer;

import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the maker's data-transfer engine: runs each download task once on a small pool of
 * worker threads through the processor of its options; a task exists from downFile until its
 * processor returns or throws, and pause/stop requests are flags the processor reads.
 */
public class DataTransfer {

    private static volatile DataTransfer sInstance;

    private final Map<String, Task> mTasks = new ConcurrentHashMap<>();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "datatransfer");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static DataTransfer getInstance() {
        if (sInstance == null) {
            synchronized (DataTransfer.class) {
                if (sInstance == null) {
                    sInstance = new DataTransfer();
                }
            }
        }
        return sInstance;
    }

    public boolean isTaskExist(String taskId) {
        return taskId != null && mTasks.containsKey(taskId);
    }

    /**
     * Queues the download of remoteKey into localPath and returns its task id; a task with the same
     * id that still runs is kept and its id returned.
     */
    public String downFile(String remoteKey, String localPath, IDataProcessListener listener, DataProcessOptions options) {
        String taskId = new DefaultKeyGenerator().generate(remoteKey, localPath, true);
        Task task = new Task(taskId, remoteKey, localPath, listener, options);
        if (mTasks.putIfAbsent(taskId, task) == null) {
            mExecutor.execute(task);
        }
        return taskId;
    }

    /**
     * Asks a running task to pause (its partial data kept); false when no such task runs.
     */
    public boolean pause(String taskId) {
        Task task = taskId == null ? null : mTasks.get(taskId);
        if (task != null) {
            task.mPause = true;
        }
        return task != null;
    }

    /**
     * Asks a running task to stop (its partial data dropped); false when no such task runs.
     */
    public boolean stop(String taskId) {
        Task task = taskId == null ? null : mTasks.get(taskId);
        if (task != null) {
            task.mStop = true;
        }
        return task != null;
    }

    private class Task implements Runnable, IDataProcessListenerForAdapter {
        private final String mTaskId;
        private final String mRemoteKey;
        private final String mLocalPath;
        private final IDataProcessListener mListener;
        private final DataProcessOptions mOptions;
        private volatile boolean mPause;
        private volatile boolean mStop;

        Task(String taskId, String remoteKey, String localPath, IDataProcessListener listener, DataProcessOptions options) {
            mTaskId = taskId;
            mRemoteKey = remoteKey;
            mLocalPath = localPath;
            mListener = listener;
            mOptions = options;
        }

        @Override
        public void run() {
            IDataProcessor processor = mOptions.getDataProcessor();
            Object result;
            try {
                mListener.onNotifyBeginExecute(mTaskId);
                Object prepared = processor.onPreExecute();
                result = processor.onPostExecute(processor.processData(mRemoteKey, mLocalPath, this, prepared, null, null));
            } catch (Exception e) {
                mTasks.remove(mTaskId);
                mListener.onNotifyFail(mTaskId, e);
                return;
            }
            mTasks.remove(mTaskId);
            mListener.onNotifyPostExecute(mTaskId, result);
        }

        @Override
        public boolean isStop() {
            return mStop;
        }

        @Override
        public boolean isPause() {
            return mPause;
        }

        @Override
        public IFileDownloader getDecodeFile() {
            return mOptions.getFileDownloader();
        }

        @Override
        public void onNotifyProgress(long done, long total) {
            mListener.onNotifyProgress(mTaskId, done, total);
        }
    }
}
