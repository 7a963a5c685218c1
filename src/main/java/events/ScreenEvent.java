package events;

/**
 * Bus event asking for a screen by name (e.g. "review").
 */
public class ScreenEvent {
    public final String screen;

    public ScreenEvent(String screen) {
        this.screen = screen;
    }
}
