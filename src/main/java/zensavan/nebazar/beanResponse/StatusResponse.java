/*
 * status is a boxed Integer, so it stays null when a reply leaves it out.
 */
package zensavan.nebazar.beanResponse;

/**
 * The status and message that every answer of the shop's server carries. Status 1 means success.
 */
public class StatusResponse {
    private Integer status;
    private String msg;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
