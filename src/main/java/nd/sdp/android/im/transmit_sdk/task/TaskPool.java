package nd.sdp.android.im.transmit_sdk.task;

import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

/**
 * 任务缓存池
 */

public enum TaskPool {
    INSTANCE;

    /**
     * Stores raw IAsyncTask values; getTask casts to the caller's type unchecked.
     */
    private ConcurrentHashMap<String, IAsyncTask> mCachedTransmitTask = new ConcurrentHashMap<>();

    TaskPool() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 加任务进池
     *
     * @param taskId 任务id
     * @param task   任务
     * @param <T>    任务类型
     */
    public <T extends IAsyncTask> void addTask(String taskId, T task) {
        Log.d("FILE_TRANSMIT", "add task:" + taskId);
        // Replaces any task already stored for this id; a null id or task makes the map throw
        // NullPointerException.
        mCachedTransmitTask.put(taskId, task);
    }

    /**
     * 根据任务id获取任务
     *
     * @param taskId 任务id
     * @param <T>    返回结果类
     * @return 符合的任务
     */
    public <T> T getTask(String taskId) {
        Log.d("FILE_TRANSMIT", "get task:" + taskId);
        // A null id returns null here instead of reaching the map, which rejects null keys.
        return taskId == null ? null : (T) mCachedTransmitTask.get(taskId);
    }

    /**
     * 根据taskId删除任务
     *
     * @param taskId 任务id
     */
    public void removeTask(String taskId) {
        mCachedTransmitTask.remove(taskId);
    }

    /**
     * 清空缓存的所有任务
     */
    public void clear() {
        mCachedTransmitTask.clear();
    }
}
