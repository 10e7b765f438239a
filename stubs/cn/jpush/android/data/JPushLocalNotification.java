/*
 * Stand-in for the JPush SDK's local notification (an outside push service, replaced here): what
 * to show, under which id, and when (broadcast time in wall-clock milliseconds).
 */
package cn.jpush.android.data;

public class JPushLocalNotification {

    private int builderId;
    private String content;
    private String title;
    private int notificationId;
    private long broadcastTime;

    /** The notification style group; this replacement has one style only. */
    public void setBuilderId(int builderId) {
        this.builderId = builderId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setBroadcastTime(long broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }
}
