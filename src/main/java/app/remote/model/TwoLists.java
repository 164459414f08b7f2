/*
 * Two lists, of LargeRecord and TimedRecord, bound by field name by default.
 */
package app.remote.model;

import java.util.List;

public class TwoLists {

    public List<LargeRecord> first;

    public List<TimedRecord> second;

}
