/*
 * Builds its screen in code from a single ListView and asks the server for products once, from
 * onCreate. The reply runs on the main thread. A status of 1 replaces the rows with one formatted
 * line per product; any other status, an unsuccessful HTTP answer or a transport error shows a
 * toast. Nothing is retried, so the list stays empty until a reply succeeds.
 */
package zensavan.nebazar.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import zensavan.nebazar.R;
import zensavan.nebazar.Utility.AppUtilits;
import zensavan.nebazar.Utility.NetworkUtility;
import zensavan.nebazar.WebServices.ServiceWrapper;
import zensavan.nebazar.beanResponse.CategoryProducts;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the name and price of each product of the category whose id comes in the extra "cat_id".
 */
public class ProdByCategory extends AppCompatActivity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView products = new ListView(this);
        setContentView(products);
        // Backing the adapter with a fresh ArrayList lets clear() and add() change it, and each of
        // those calls refreshes the ListView by itself.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        products.setAdapter(adapter);
        getProducts(getIntent().getStringExtra("cat_id"));
    }

    private void getProducts(String cat_id) {
        // When offline, no request is made and the list stays empty.
        if (!NetworkUtility.isNetworkConnected(this)) {
            AppUtilits.displayMessage(this, getString(R.string.network_not_connected));
            return;
        }
        new ServiceWrapper(null).prodByCategoryCall("YOUR_API_KEY", cat_id).enqueue(new Callback<CategoryProducts>() {
            @Override
            public void onResponse(Call<CategoryProducts> call, Response<CategoryProducts> response) {
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // Clearing first keeps a repeated reply from adding duplicate rows.
                        adapter.clear();
                        for (CategoryProducts.Product product : response.body().getInformation()) {
                            // A product named Rice priced 450 becomes "Rice  Rs.450/-", with two
                            // spaces before Rs.
                            adapter.add(product.getName() + "  Rs." + product.getPrice() + "/-");
                        }
                    } else {
                        AppUtilits.displayMessage(ProdByCategory.this, response.body().getMsg());
                    }
                } else {
                    AppUtilits.displayMessage(ProdByCategory.this, getString(R.string.network_error));
                }
            }

            @Override
            public void onFailure(Call<CategoryProducts> call, Throwable t) {
                // A transport failure gets its own message, separate from the network_error shown
                // for a bad HTTP answer.
                AppUtilits.displayMessage(ProdByCategory.this, getString(R.string.failed_request));
            }
        });
    }
}
