/*
 * A plain, public, mutable data holder. ContactFragment keys its users by yxId, so that field must
 * equal the IM contact id for a row to show the member.
 */
package core.model;

import java.util.List;

import app.chat.main.model.bean.GiftItem;

/**
 * Another member as the chat, the calls and the messages tab show them. yxId is their IM account,
 * id the numeric form of userId; gender "1" is male.
 */
public class UserBean {
    public int id;
    public String userId;
    public String yxId;
    public String nickname;
    public String avatar;
    public String photo;
    public String flag;
    public String gender;
    public String chatKey;
    public boolean online;
    public boolean busy;
    public List<GiftItem> gifts;
}
