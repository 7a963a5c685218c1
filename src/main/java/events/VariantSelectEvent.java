package events;

import models.Variant;

// EventBus message: the chosen options make up this variant.
public class VariantSelectEvent {
    public final Variant variant;

    public VariantSelectEvent(Variant variant) {
        this.variant = variant;
    }
}
