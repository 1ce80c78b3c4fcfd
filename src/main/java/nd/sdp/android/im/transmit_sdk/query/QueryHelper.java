package nd.sdp.android.im.transmit_sdk.query;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.bean.TaskInfo;

import java.util.List;

/**
 * 查询工具类
 */

public class QueryHelper {
    public QueryHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 根据标签获取TaskInfo
     *
     * @param tag 标签
     * @return 符合条件的TaskInfo
     */
    public static List<TaskInfo> getTaskInfos(String tag) {
        return CSClient.getTasks(tag);
    }

    /**
     * 根据标签获取TaskInfo
     *
     * @param tag 标签
     * @return 符合条件的TaskInfo
     */
    public static List<TaskInfo> getTaskInfos(String tag, int status, int taskType) {
        // Arguments pass through in tag, status, type order; callers must keep status before
        // taskType.
        return CSClient.getTasks(tag, status, taskType);
    }

    /**
     * 根据taskId
     *
     * @param taskId 任务id
     * @return 符合条件的任务
     */
    public static TaskInfo getTaskInfo(String taskId) {
        // A null id returns null without querying CSClient.
        return taskId == null ? null : CSClient.getTaskInfo(taskId);
    }
}
