/* Stand-in for the DataEye analytics SDK's tasks: each call is recorded by DCAccount.record. */
package com.dataeye;

public class DCTask {

    public static void begin(String taskId, int taskType) {
        DCAccount.record("DCTask.begin", "taskId=" + taskId + " taskType=" + taskType);
    }

    public static void complete(String taskId) {
        DCAccount.record("DCTask.complete", "taskId=" + taskId);
    }

    public static void fail(String taskId, String reason) {
        DCAccount.record("DCTask.fail", "taskId=" + taskId + " reason=" + reason);
    }
}
