package app.chat.main.attachment;

/** A call invitation left in the chat; callType 1 is a voice call, else video. */
public class CallAttachment extends CustomAttachment {
    public String callId;
    public int callType;

    public CallAttachment() {
        super(CustomAttachParser.CALL);
    }
}
