package btime.com.br.app.model;

/**
 * Event with the state of a synchronization notification; the notification id is the order's id,
 * so each order keeps one notification.
 */
public class UpdateProgress {

    private Integer notificationId;
    private String contentTitle;
    private String contentText;
    private int progress;
    private int progressMax;

    public UpdateProgress(Integer notificationId, String contentTitle, String contentText, int progress, int progressMax) {
        this.notificationId = notificationId;
        this.contentTitle = contentTitle;
        this.contentText = contentText;
        this.progress = progress;
        this.progressMax = progressMax;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressMax() {
        return progressMax;
    }
}
