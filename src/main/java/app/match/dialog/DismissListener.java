/*
 * Callback with one method that MatchSuccessDialog invokes after dismissal.
 */
package app.match.dialog;

public interface DismissListener {
    void onDismiss();
}
