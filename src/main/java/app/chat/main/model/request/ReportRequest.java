package app.chat.main.model.request;

public class ReportRequest {
    public final String userId;
    public final int type;
    public final String reason;
    public final String content;

    public ReportRequest(String userId, int type, String reason, String content) {
        this.userId = userId;
        this.type = type;
        this.reason = reason;
        this.content = content;
    }
}
