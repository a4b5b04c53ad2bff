/*
 * The parsed aboutus reply. Its information object holds the terms text in termc.
 */
package zensavan.nebazar.beanResponse;

public class getAboutUS extends StatusResponse {
    private Information information;

    public Information getInformation() {
        return information;
    }

    public static class Information {
        private String termc;

        public String getTermc() {
            return termc;
        }
    }
}
