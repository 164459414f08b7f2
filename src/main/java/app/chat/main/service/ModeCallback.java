/*
 * Callbacks through which VipModeService hands back the user's mode.
 */
package app.chat.main.service;

/** The user's VIP mode: 1 opens the paid features; a reset means it could not be had. */
public interface ModeCallback {
    void onModeChanged(int mode);

    void onModeReset();
}
