package app.client.core.main.event;

/** Posted after a purchase; MainActivity then refreshes the balance and the user. */
public class RechargeEvent {
}
