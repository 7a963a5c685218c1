package models;

/**
 * A stored shop page, keyed by its gid.
 */
public class Page {
    public String id;
    public String title;
    public String body;
}
