/*
 * A single-field holder; url stays null until set.
 */
package app.remote.model;

/** An uploaded image: its address. */
public class ImageBean {
    public String url;
}
