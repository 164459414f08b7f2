package app.chat.main.model.event;

/** The user blocked this member (userId, IM account accountId). */
public class BlockEvent {
    public final String userId;
    public final String accountId;

    public BlockEvent(String userId, String accountId) {
        this.userId = userId;
        this.accountId = accountId;
    }
}
