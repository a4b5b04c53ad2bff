/*
 * onCreate sets up the toolbar's up arrow, reads the order id and attaches
 * OrderHistory_ViewDetailAdapter over item_models, then fetches the items. getOrderDetails checks
 * connectivity and posts the user id from USER_DATA together with the order id. On a status of 1
 * it refills the list and notifies the adapter; every other outcome ends in a toast. The adapter
 * must be attached before the fetch starts, because the reply writes into the list that adapter
 * holds.
 */
package zensavan.nebazar.myaccount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import zensavan.nebazar.R;
import zensavan.nebazar.Utility.AppUtilits;
import zensavan.nebazar.Utility.NetworkUtility;
import zensavan.nebazar.Utility.SharePreferenceUtils;
import zensavan.nebazar.WebServices.ServiceWrapper;
import zensavan.nebazar.beanResponse.OrderDetail;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the items of the order whose id comes in the Intent extra "orderid".
 */
public class OrderHistory_ViewDetails extends AppCompatActivity {
    private OrderHistory_ViewDetailAdapter adapter;
    private String orderid;
    /** The adapter keeps this list object, so it is refilled in place. */
    private ArrayList<OrderHistoryRefund_Model> item_models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderhistory_viewdetails);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar, so this line
        // must come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow acts like the back key and closes this screen.
                onBackPressed();
            }
        });
        // The id is read before the fetch, which sends it as order_id. A missing extra leaves it
        // null.
        orderid = getIntent().getStringExtra("orderid");
        RecyclerView recycler_items = (RecyclerView) findViewById(R.id.recycler_items);
        recycler_items.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderHistory_ViewDetailAdapter(this, item_models);
        recycler_items.setAdapter(adapter);
        getOrderDetails();
    }

    public void getOrderDetails() {
        if (!NetworkUtility.isNetworkConnected(this)) {
            AppUtilits.displayMessage(this, getString(R.string.network_not_connected));
            return;
        }
        // A new wrapper for each fetch re-reads the base URL. USER_DATA is the user id saved at
        // sign-in, and ShopTest saves 1.
        Call<OrderDetail> call = new ServiceWrapper(null).orderDetailsCall("YOUR_API_KEY", SharePreferenceUtils.getInstance().getString("USER_DATA"), orderid);
        call.enqueue(new Callback<OrderDetail>() {
            @Override
            public void onResponse(Call<OrderDetail> call, Response<OrderDetail> response) {
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // The list is replaced rather than appended to, so a second fetch shows
                        // only the new reply. notifyDataSetChanged then redraws every row.
                        item_models.clear();
                        item_models.addAll(response.body().getInformation());
                        adapter.notifyDataSetChanged();
                    } else {
                        AppUtilits.displayMessage(OrderHistory_ViewDetails.this, response.body().getMsg());
                    }
                } else {
                    AppUtilits.displayMessage(OrderHistory_ViewDetails.this, getString(R.string.network_error));
                }
            }

            @Override
            public void onFailure(Call<OrderDetail> call, Throwable t) {
                // A transport failure leaves whatever rows were already shown.
                AppUtilits.displayMessage(OrderHistory_ViewDetails.this, getString(R.string.fail_toorderhistory));
            }
        });
    }
}
