/*
 * The delivery sign-up reply carries nothing beyond the inherited status and message.
 */
package zensavan.nebazar.beanResponse;

public class AddNewAddress extends StatusResponse {
}
