/*
 * Plain fields; height and weight stay 0 until set.
 */
package app.remote.request;

/** The user's edited profile: nickname, height in cm and weight in kg. */
public class EditUserInfoRequest {
    public String nickname;
    public int height;
    public int weight;
}
