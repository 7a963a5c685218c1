package common;

/** Something that selects the item at an index. */
public interface IndexSelector {
    void select(int index);
}
