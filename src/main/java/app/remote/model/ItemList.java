package app.remote.model;

import java.util.List;

/**
 * A title and a DetailedRecord list, both bound by Gson under their field names by default.
 */
public class ItemList {

    public String title;

    public List<DetailedRecord> items;

}
