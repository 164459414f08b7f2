/*
 * A single-field holder, filled with the photo's address or left null.
 */
package app.remote.model;

/** A photo of an album: its address. */
public class PhotoBean {
    public String url;
}
