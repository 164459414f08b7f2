package app.chat.main.model.request;

public class BlockRequest {
    public final String userId;

    public BlockRequest(String userId) {
        this.userId = userId;
    }
}
