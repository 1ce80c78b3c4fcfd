package nd.sdp.android.im.transmit_sdk.common;

import com.nd.smartcan.content.obj.bean.TaskInfo;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.impl.builder.TaskBuilderFactory;
import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

/**
 * 传输工具
 */
public final class TransmitSdkTool {

    private static final String DENTRY_ID = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";

    private TransmitSdkTool() {
    }

    /**
     * The pooled task of a record, whatever its type; a download that is not pooled is rebuilt
     * from its record (without credentials: set them through the builder to reach private files);
     * null for none and for an upload that is not pooled.
     */
    @SuppressWarnings("unchecked")
    public static IAsyncTask<ITransmitTaskInfo> getTaskFromTaskInfo(TaskInfo info) {
        if (info == null) {
            return null;
        }
        IAsyncTask<ITransmitTaskInfo> task = TaskPool.INSTANCE.getTask(info.getTaskId());
        if (task == null && info.getTaskType() != TransmitType.UPLOAD.getValue()) {
            String remote = info.getRemotePath();
            task = (IAsyncTask) TaskBuilderFactory.download(info.getServiceName(), remote, info.getLocalFilePath(), info.getTag(), null, null)
                    .fromDentryId(remote != null && remote.matches(DENTRY_ID) ? remote : null).build();
        }
        return task;
    }

    /**
     * The infos of the records, the pooled info of a task refreshed from its record.
     */
    public static List<ITransmitTaskInfo> translate(List<TaskInfo> taskInfos) {
        List<ITransmitTaskInfo> infos = new ArrayList<>();
        for (TaskInfo taskInfo : taskInfos) {
            TransmitTaskInfo info = TaskInfoPool.INSTANCE.getTransmitInfoFromCache(taskInfo.getTaskId());
            if (info == null) {
                info = TransmitTaskInfo.createByType(taskInfo.getTaskType());
            }
            info.initFromTaskInfo(taskInfo);
            infos.add(info);
        }
        return infos;
    }
}
