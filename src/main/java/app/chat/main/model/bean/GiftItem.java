package app.chat.main.model.bean;

/** A gift: icon and effect are addresses, price in diamonds; count is how many a member received. */
public class GiftItem {
    public int id;
    public String name;
    public String icon;
    public String effect;
    public int price;
    public int count;
}
