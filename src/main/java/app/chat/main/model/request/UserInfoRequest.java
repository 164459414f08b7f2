package app.chat.main.model.request;

public class UserInfoRequest {
    public final String userId;

    public UserInfoRequest(String userId) {
        this.userId = userId;
    }
}
