/*
 * age and starNum are 0 when a value is missing.
 */
package app.remote.model;

/** A member in a rank list: name, avatar, age and star count. */
public class UserListInfoItemBean {
    public String nickname;
    public String avatar;
    public int age;
    public int starNum;
}
