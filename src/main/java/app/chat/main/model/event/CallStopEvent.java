package app.chat.main.model.event;

/** Asks the call screen to hang up. */
public class CallStopEvent {
}
