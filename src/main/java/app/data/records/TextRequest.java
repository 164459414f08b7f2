/*
 * Wraps one text string under the key LargeRecord reads as name.
 */
package app.data.records;

import com.google.gson.annotations.SerializedName;

public class TextRequest {

    @SerializedName("nqakmye")
    public String text;

    public TextRequest(String text) {
        this.text = text;
    }

}
