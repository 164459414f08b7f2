/*
 * Carries both passwords as plain public fields; the constructor only copies them and checks
 * neither for null.
 */
package app.remote.request;

/** The user's current password and the new one. */
public class ChangePwdRequest {
    public String oldPassword;
    public String newPassword;

    public ChangePwdRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
