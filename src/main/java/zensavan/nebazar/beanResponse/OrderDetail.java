/*
 * Gson builds each entry of the reply's list straight into the adapter's row model, so no
 * conversion step sits between the reply and the list.
 */
package zensavan.nebazar.beanResponse;

import zensavan.nebazar.myaccount.OrderHistoryRefund_Model;

import java.util.List;

/**
 * The items of one order. The server names each item's fields as OrderHistoryRefund_Model does.
 */
public class OrderDetail extends StatusResponse {
    private List<OrderHistoryRefund_Model> information;

    public List<OrderHistoryRefund_Model> getInformation() {
        return information;
    }
}
