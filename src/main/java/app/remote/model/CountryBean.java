/*
 * Stores a country's name, number and flag as strings, set either by the constructor or by Gson
 * from JSON.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

public class CountryBean {
    @SerializedName("lcahbzehl")
    public String name;
    @SerializedName("vballfuye")
    public String number;
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String flag;

    public CountryBean(String countryName, String countryNum, String countryFlag) {
        name = countryName;
        number = countryNum;
        flag = countryFlag;
    }

    /**
     * Labels number and flag with the constructor's parameter names, so new CountryBean("A", "1",
     * null) prints CountryBean{name='A', countryNum='1', countryFlag='null'}.
     */
    @Override
    public String toString() {
        return "CountryBean{" +
                "name='" + name + '\'' +
                ", countryNum='" + number + '\'' +
                ", countryFlag='" + flag + '\'' +
                '}';
    }

}
