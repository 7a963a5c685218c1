package events;

// EventBus message: the chosen options make up no variant.
public class VariantDeselectEvent {
}
