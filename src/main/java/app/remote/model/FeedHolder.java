/*
 * Holds a list of DetailedRecord set through the constructor; it carries no SerializedName, so
 * Gson binds it under its field name by default.
 */
package app.remote.model;

import java.util.List;

public class FeedHolder {

    public List<DetailedRecord> items;

    public FeedHolder(List<DetailedRecord> items, String unused) {
        this.items = items;
    }

}
