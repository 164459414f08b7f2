/*
 * Empty supertype of DetailedEntry, NamedEntry and TitledPair; it adds no fields to their JSON.
 */
package app.data.records;

public class RecordBase {
}
