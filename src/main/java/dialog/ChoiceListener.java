package dialog;

/** Told which way a dialog's question was answered. */
public interface ChoiceListener {
    void onChoice(boolean selected);
}
