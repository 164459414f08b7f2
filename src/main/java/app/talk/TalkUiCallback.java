/*
 * Proximity callback for ProximitySensorController that stores one TalkActivity in a final field
 * and declares no methods of its own.
 */
package app.talk;

import app.chat.send.ProximitySensorController;

import com.milero.michat.ui.TalkActivity;

public class TalkUiCallback implements ProximitySensorController.ProximityCallback {

    public final TalkActivity activity;

    public TalkUiCallback(TalkActivity activity) {
        this.activity = activity;
    }
}
