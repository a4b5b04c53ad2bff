/*
 * Shows the signed-in user's earnings screen. The name and phone come from shared preferences, and
 * a vertical list is bound to the Models list before any data arrives. onCreate ends by calling
 * getEarningDetails, which checks connectivity and then sends an asynchronous request keyed by the
 * stored USER_DATA value. When a successful response carries status 1, the total earning goes into
 * its text view, Models is refilled from the transaction list and the adapter is told to redraw;
 * every other outcome shows a message. The adapter and the callback share the one Models instance,
 * so it must be changed in place rather than replaced.
 */
package zensavan.nebazar.myaccount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import zensavan.nebazar.R;
import zensavan.nebazar.Utility.AppUtilits;
import zensavan.nebazar.Utility.NetworkUtility;
import zensavan.nebazar.Utility.SharePreferenceUtils;
import zensavan.nebazar.WebServices.ServiceWrapper;
import zensavan.nebazar.beanResponse.EarningTransaction;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyEarning extends AppCompatActivity {
    private TextView myacc_username, myacc_phone, myacc_earning;
    private RecyclerView recycler_earning;
    private MyEarning_Adapter adapter;
    private String TAG = "myearning";
    /**
     * The adapter holds this list by reference. getEarningDetails clears and refills this same
     * instance, so the adapter sees the new rows without being rebuilt.
     */
    private ArrayList<orderhistory_model> Models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount_earning);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        myacc_username = (TextView) findViewById(R.id.myacc_username);
        myacc_phone = (TextView) findViewById(R.id.myacc_phone);
        myacc_earning = (TextView) findViewById(R.id.myacc_earning);
        myacc_username.setText(SharePreferenceUtils.getInstance().getString("USER_name"));
        myacc_phone.setText(SharePreferenceUtils.getInstance().getString("USER_phone"));
        recycler_earning = (RecyclerView) findViewById(R.id.recycler_earning);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_earning.setLayoutManager(layoutManager);
        recycler_earning.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with the empty list. Rows appear only after the request fills it and
        // notifyDataSetChanged runs.
        adapter = new MyEarning_Adapter(this, Models);
        recycler_earning.setAdapter(adapter);
        getEarningDetails();
    }

    /**
     * Without a connection no request is sent and only a message is shown. It can be called again
     * to reload, since each status-1 response clears the list before adding rows.
     */
    public void getEarningDetails() {
        if (!NetworkUtility.isNetworkConnected(MyEarning.this)) {
            AppUtilits.displayMessage(MyEarning.this, getString(R.string.network_not_connected));
        } else {
            ServiceWrapper service = new ServiceWrapper(null);
            Call<EarningTransaction> call = service.getearningcall("YOUR_API_KEY", SharePreferenceUtils.getInstance().getString("USER_DATA"));
            call.enqueue(new Callback<EarningTransaction>() {
                @Override
                public void onResponse(Call<EarningTransaction> call, Response<EarningTransaction> response) {
                    if (response.body() != null && response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            // Cleared before adding, so a repeated load does not append the same
                            // transactions a second time.
                            Models.clear();
                            myacc_earning.setText(response.body().getInformation().getCurrentEarning());
                            if (response.body().getInformation().getEarningDetails().size() > 0) {
                                for (int i = 0; i < response.body().getInformation().getEarningDetails().size(); i++) {
                                    // Each transaction becomes one row: its id, its remark, the
                                    // amount wrapped as currency text and its date. An amount of
                                    // 250 becomes Rs.250/-. The last three constructor arguments
                                    // are empty strings.
                                    Models.add(new orderhistory_model(response.body().getInformation().getEarningDetails().get(i).getTxnId(), response.body().getInformation().getEarningDetails().get(i).getRemark(), "Rs." + response.body().getInformation().getEarningDetails().get(i).getAmount() + "/-", response.body().getInformation().getEarningDetails().get(i).getDate(), "", "", ""));

                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            AppUtilits.displayMessage(MyEarning.this, response.body().getMsg());
                        }

                    } else {
                        // Reached for a non-success response or a missing body. A body whose
                        // status is not 1 shows the server's own message instead.
                        AppUtilits.displayMessage(MyEarning.this, getString(R.string.network_error));
                    }
                }

                @Override
                public void onFailure(Call<EarningTransaction> call, Throwable t) {
                    AppUtilits.displayMessage(MyEarning.this, getString(R.string.fail_toorderhistory));
                }
            });
        }
    }
}
