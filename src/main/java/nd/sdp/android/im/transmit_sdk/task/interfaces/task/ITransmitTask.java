/*
 * Base transfer task type, whose only member gives the task's string id.
 */
package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

/**
 * 传输任务
 */
public interface ITransmitTask {

    String getTaskId();
}
