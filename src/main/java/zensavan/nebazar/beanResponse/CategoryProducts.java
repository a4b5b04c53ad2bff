/*
 * The parsed prodbycategory reply: the inherited status and message plus an information list of
 * products, each with a name and a price kept as strings.
 */
package zensavan.nebazar.beanResponse;

import java.util.List;

public class CategoryProducts extends StatusResponse {
    private List<Product> information;

    public List<Product> getInformation() {
        return information;
    }

    public static class Product {
        private String name, price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
