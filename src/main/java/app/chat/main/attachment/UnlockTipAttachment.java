package app.chat.main.attachment;

/** Tells the other side that the photo message uuid was bought for buyDiamonds. */
public class UnlockTipAttachment extends CustomAttachment {
    public String uuid;
    public String tip;
    public int buyDiamonds;

    public UnlockTipAttachment() {
        super(CustomAttachParser.UNLOCK_TIP);
    }

    public UnlockTipAttachment(String uuid, String tip, int buyDiamonds) {
        this();
        this.uuid = uuid;
        this.tip = tip;
        this.buyDiamonds = buyDiamonds;
    }
}
