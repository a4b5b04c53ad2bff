/*
 * A plain holder of seven strings, set once by the constructor. Only id, remark, amount and date
 * have getters; name, qty and image are reachable only as package-private fields.
 */
package zensavan.nebazar.myaccount;

/**
 * One row of a history list. MyEarning fills the first four with a transaction and leaves the
 * last three empty.
 */
public class orderhistory_model {
    String id, remark, amount, date, name, qty, image;

    public orderhistory_model(String id, String remark, String amount, String date, String name, String qty, String image) {
        this.id = id;
        this.remark = remark;
        this.amount = amount;
        this.date = date;
        this.name = name;
        this.qty = qty;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
