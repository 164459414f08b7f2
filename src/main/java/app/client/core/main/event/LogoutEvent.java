package app.client.core.main.event;

/** Posted when the user signs out; MainActivity then logs out. */
public class LogoutEvent {
}
