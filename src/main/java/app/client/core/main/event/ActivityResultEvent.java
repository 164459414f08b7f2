/*
 * Holds the request and result codes of an activity result, to be posted as an event.
 */
package app.client.core.main.event;

/** An activity result that MainActivity received for its fragments. */
public class ActivityResultEvent {
    public final int requestCode;
    public final int resultCode;

    public ActivityResultEvent(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }
}
