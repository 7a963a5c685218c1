package models;

/**
 * A stored tab template, keyed by its id.
 */
public class Template {
    public String id;
    public String title;
    public String body;
}
