/*
 * Holds one ordered product line for the order-detail screen as nineteen strings: order and
 * product ids, quantity, size, colour, price, dates, status fields, refund and pickup details,
 * return reason and image name. Values are set once through the constructor in its fixed parameter
 * order and read back through getters. There are no setters, so a changed line needs a new
 * instance.
 */
package zensavan.nebazar.myaccount;

public class OrderHistoryRefund_Model {
    /**
     * The fields are package-private, so classes in this package can read them directly as well as
     * through the getters.
     */
    String orderid,orderstatus,prod_id,qty,size,color,price,date,prodname,total,prodstatus,statusdate,refundamt,refundtxn,
    refunddate,pickupdate,returnstatus,reason,prod_img;
    /**
     * Every argument is a String and is matched by position only. Swapping two neighbours, such as
     * refundamt and refundtxn, compiles but stores each value in the wrong field. The adapter
     * calls equalsIgnoreCase on several of these values, so they must not be null.
     */
    public OrderHistoryRefund_Model(String orderid, String orderstatus, String prod_id, String qty, String size, String color, String price,
                                    String date, String prodname, String total, String prodstatus, String statusdate,
                                    String refundamt, String refundtxn, String refunddate,String pickupdate,
                                    String returnstatus, String reason,String prod_img)
    {
        this.orderid=orderid;
        this.orderstatus=orderstatus;
        this.prod_id=prod_id;
        this.qty=qty;
        this.size=size;
        this.color=color;
        this.price=price;
        this.date=date;
        this.prodname=prodname;
        this.total=total;
        this.prodstatus=prodstatus;
        this.statusdate=statusdate;
        this.refundamt=refundamt;
        this.refundtxn=refundtxn;
        this.refunddate=refunddate;
        this.pickupdate=pickupdate;
        this.returnstatus=returnstatus;
        this.reason=reason;
        this.prod_img=prod_img;

    }

    public String getProd_img() {
        return prod_img;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getProdstatus() {
        return prodstatus;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }

    public String getProd_id() {
        return prod_id;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getPickupdate() {
        return pickupdate;
    }

    public String getQty() {
        return qty;
    }

    public String getRefundamt() {
        return refundamt;
    }

    public String getProdname() {
        return prodname;
    }

    public String getRefunddate() {
        return refunddate;
    }

    public String getRefundtxn() {
        return refundtxn;
    }

    public String getReturnstatus() {
        return returnstatus;
    }

    public String getStatusdate() {
        return statusdate;
    }

    public String getTotal() {
        return total;
    }
}
