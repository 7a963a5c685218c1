package dialog;

/** Told when a dialog's switch changes. */
public interface ToggleListener {
    void onToggle(boolean status);
}
