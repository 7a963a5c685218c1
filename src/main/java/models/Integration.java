package models;

/**
 * A third-party integration of the shop: its name, whether it is on, and its settings as a JSON
 * object.
 */
public class Integration {
    public String name;
    public boolean active;
    public String settings;
}
