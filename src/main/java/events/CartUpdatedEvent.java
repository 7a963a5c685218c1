package events;

/**
 * EventBus message: the app cart changed.
 */
public class CartUpdatedEvent {
}
