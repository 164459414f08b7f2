/*
 * Carries one member's userId, fixed at construction, to whatever listens for the event.
 */
package app.event;

/** The user said hi to the member userId. */
public class SayHiEvent {
    public final String userId;

    public SayHiEvent(String userId) {
        this.userId = userId;
    }
}
