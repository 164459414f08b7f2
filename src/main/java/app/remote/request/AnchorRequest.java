/*
 * Holds only the country filter, set once in the constructor and left public.
 */
package app.remote.request;

/** The hot tab's list: the people of one country, or of all when country is empty. */
public class AnchorRequest {
    public String country;

    public AnchorRequest(String country) {
        this.country = country;
    }
}
