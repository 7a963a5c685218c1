package event;

/** An int posted on the EventBus. */
public final class ValueEvent {
    public final int value;

    public ValueEvent(int value) {
        this.value = value;
    }
}
