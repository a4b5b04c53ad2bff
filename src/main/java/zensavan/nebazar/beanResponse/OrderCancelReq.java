/*
 * The cancel request reply carries nothing beyond the inherited status and message.
 */
package zensavan.nebazar.beanResponse;

public class OrderCancelReq extends StatusResponse {
}
