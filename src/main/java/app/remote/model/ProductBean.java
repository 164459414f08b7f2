/*
 * Describes a product that Gson fills from JSON, with a code, text attributes, a stock count,
 * three flags, a free-form tags list and a unit.
 */
package app.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductBean {
    @SerializedName("uasgehrfImd")
    public int productCode;
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String productName;
    @SerializedName("iymtImd")
    public String brand;
    @SerializedName("njilcxkpnvasmxe")
    public String model;
    @SerializedName("iscioxn")
    public String color;
    @SerializedName("mjimdaddlvetIccsofn")
    public String size;
    @SerializedName("sgmqamlslpIecwonn")
    public String material;
    @SerializedName("aqgpe")
    public int stock;
    @SerializedName("hdi")
    public boolean onSale;
    @SerializedName("skihgwn")
    public String barcode;
    @SerializedName("ggelnmddedr")
    public String origin;
    @SerializedName("ciowuunnthrey")
    public String priceText;
    @SerializedName("oxnzlpinnte")
    public boolean shippable;
    @SerializedName("bcunsiy")
    public boolean taxable;
    /**
     * Typed as List<Object>, so Gson's defaults turn JSON objects into maps, numbers into Double
     * and text into String; callers must check each element's type before using it.
     */
    @SerializedName("pwrnimcsecIetwenmys")
    public List<Object> tags;
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String description;
    @SerializedName("tsygpfe")
    public String unit;
}
