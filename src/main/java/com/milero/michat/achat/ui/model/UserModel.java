/*
 * Holds a chat member's IM account, the account to ring in its place, a name and an avatar; it is
 * Serializable.
 */
package com.milero.michat.achat.ui.model;

import java.io.Serializable;

/** The member an outgoing call rings: imAccid, or fakeAccId in its stead when set. */
public class UserModel implements Serializable {
    public String imAccid;
    public String fakeAccId;
    public String nickname;
    public String avatar;
}
