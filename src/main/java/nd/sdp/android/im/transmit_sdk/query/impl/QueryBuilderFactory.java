package nd.sdp.android.im.transmit_sdk.query.impl;

import nd.sdp.android.im.transmit_sdk.query.interfaces.ISingleQueryBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

/**
 * 查询构造器工厂: the single-task query builder (BatchQueryBuilder has a public constructor).
 */
public final class QueryBuilderFactory {

    private QueryBuilderFactory() {
    }

    public static ISingleQueryBuilder<ITransmitTaskInfo> single(String taskId) {
        return new SingleQueryBuilder(taskId);
    }
}
