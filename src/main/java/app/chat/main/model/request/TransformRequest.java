package app.chat.main.model.request;

public class TransformRequest {
    public final String sessionId;
    public final String content;

    public TransformRequest(String sessionId, String content) {
        this.sessionId = sessionId;
        this.content = content;
    }
}
