package app.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * Deserialize with a TypeToken that names T. With a raw type, Gson fills data with a generic map
 * instead of T.
 */
public class ResponsesBean<T> {
    @SerializedName("meseg")
    public String message;
    @SerializedName("cvondre")
    public int num;
    @SerializedName("dkaitna")
    public T data;

    @Override
    public String toString() {
        return "ResponsesBean{" +
                "message='" + message + '\'' +
                ", num=" + num +
                ", data=" + data +
                '}';
    }
}
