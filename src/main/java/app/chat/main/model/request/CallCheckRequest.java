package app.chat.main.model.request;

public class CallCheckRequest {
    public final String accId;
    public final String kind;

    public CallCheckRequest(String accId, String kind) {
        this.accId = accId;
        this.kind = kind;
    }
}
