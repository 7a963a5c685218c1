package model;

/**
 * Holds a result computed earlier, for a callback to hand on later.
 */
public class ResultHolder {
    public Object[] result;

    public Object[] getResult() {
        return result;
    }
}
