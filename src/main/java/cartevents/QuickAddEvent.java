package cartevents;

// EventBus message: add one of the shown product to the cart.
public class QuickAddEvent {
}
