package app.event;

/** Posted when the match screen closes; the match tab then goes on with its cards. */
public class MatchSuccessFinishEvent {
}
