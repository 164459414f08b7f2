package app.client.core.main.event;

/** Posted when the video tab is chosen. */
public class VideoTabEvent {
}
