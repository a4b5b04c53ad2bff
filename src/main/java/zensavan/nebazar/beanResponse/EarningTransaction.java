/*
 * The parsed earning reply. Its information object holds the current total and a list of
 * transactions, and each transaction has an id, remark, amount and date, all as strings. Gson
 * fills fields by their Java names here, so renaming any field stops that value from being read
 * out of the JSON.
 */
package zensavan.nebazar.beanResponse;

import java.util.List;

public class EarningTransaction extends StatusResponse {
    private Information information;

    public Information getInformation() {
        return information;
    }

    public static class Information {
        private String currentEarning;
        private List<EarningDetail> earningDetails;

        public String getCurrentEarning() {
            return currentEarning;
        }

        public List<EarningDetail> getEarningDetails() {
            return earningDetails;
        }
    }

    public static class EarningDetail {
        private String txnId, remark, amount, date;

        public String getTxnId() {
            return txnId;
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
}
