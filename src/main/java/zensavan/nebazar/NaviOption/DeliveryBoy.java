/*
 * Collects a name, address, city and phone number and sends them to the server as a delivery form.
 * On a submit tap the fields are checked in a fixed order. The first failing field shows its own
 * message and nothing is sent. When all four pass, submitform checks connectivity and sends the
 * typed values together with the stored USER_DATA value. It clears the form only when the server
 * answers with status 1.
 */
package zensavan.nebazar.NaviOption;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import zensavan.nebazar.R;
import zensavan.nebazar.Utility.AppUtilits;
import zensavan.nebazar.Utility.DataValidation;
import zensavan.nebazar.Utility.NetworkUtility;
import zensavan.nebazar.Utility.Popup_Dialog;
import zensavan.nebazar.Utility.SharePreferenceUtils;
import zensavan.nebazar.WebServices.ServiceWrapper;
import zensavan.nebazar.beanResponse.AddNewAddress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryBoy extends AppCompatActivity {
    private TextInputEditText address1;
    private TextInputEditText city;
    private TextInputEditText name;
    private TextInputEditText phone;
    private Popup_Dialog progressDialog = new Popup_Dialog(this);
    private TextView submit;
    private String TAG = "delivery";

    @Override
    @SuppressLint({"WrongViewCast"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliveryboy);
        // The toolbar's up arrow behaves like the system back button.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DeliveryBoy.this.onBackPressed();
            }
        });
        this.name = (TextInputEditText) findViewById(R.id.full_name);
        this.address1 = (TextInputEditText) findViewById(R.id.address1);
        this.phone = (TextInputEditText) findViewById(R.id.phone);
        this.city = (TextInputEditText) findViewById(R.id.city);
        this.submit = (TextView) findViewById(R.id.submit);
        this.submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The checks run name, address, city, then phone. Only the first failure is
                // reported, so fixing it can reveal the next one.
                if (DataValidation.isNotValidFullName(DeliveryBoy.this.name.getText().toString())) {
                    AppUtilits.displayMessage(DeliveryBoy.this, DeliveryBoy.this.getString(R.string.full_name) + " " + DeliveryBoy.this.getString(R.string.is_invalid));
                } else if (TextUtils.isEmpty(DeliveryBoy.this.address1.getText().toString().trim())) {
                    // An empty address shows the generic feedback_empty text rather than a
                    // field-specific message.
                    AppUtilits.displayMessage(DeliveryBoy.this, DeliveryBoy.this.getString(R.string.feedback_empty));
                } else if (TextUtils.isEmpty(DeliveryBoy.this.city.getText().toString().trim())) {
                    AppUtilits.displayMessage(DeliveryBoy.this, DeliveryBoy.this.getString(R.string.city) + " " + DeliveryBoy.this.getString(R.string.is_invalid));
                } else if (!DataValidation.isValidPhoneNumber(DeliveryBoy.this.phone.getText().toString().trim())) {
                    AppUtilits.displayMessage(DeliveryBoy.this, DeliveryBoy.this.getString(R.string.phone_no) + " " + DeliveryBoy.this.getString(R.string.is_invalid));
                } else {
                    DeliveryBoy.this.submitform();
                }
            }
        });
    }

    private void submitform() {
        // Offline, the user sees a message and no request is made, so the form keeps its contents.
        if (!NetworkUtility.isNetworkConnected(this)) {
            AppUtilits.displayMessage(this, getString(R.string.network_not_connected));
            return;
        }
        // The arguments are, in order: the fixed value "1234", the USER_DATA string from shared
        // preferences, name, address, an empty string, city and phone. All field values are sent
        // exactly as typed, without trimming.
        Call<AddNewAddress> call = new ServiceWrapper(null).deliveryFormCall("1234", SharePreferenceUtils.getInstance().getString("USER_DATA"), this.name.getText().toString(), this.address1.getText().toString(), "", this.city.getText().toString(), this.phone.getText().toString());
        call.enqueue(new Callback<AddNewAddress>() {
            public void onResponse(Call<AddNewAddress> call, Response<AddNewAddress> response) {
                // Only an HTTP-successful response with a body whose status is 1 counts as
                // success. In that case the server's message is shown and all four fields are
                // cleared. An error code, an empty body or any other status leaves the form as it
                // is and shows nothing.
                if (response.body() != null && response.isSuccessful() && response.body().getStatus() == 1) {
                    AppUtilits.displayMessage(DeliveryBoy.this, response.body().getMsg());
                    DeliveryBoy.this.name.setText("");
                    DeliveryBoy.this.address1.setText("");
                    DeliveryBoy.this.city.setText("");
                    DeliveryBoy.this.phone.setText("");
                }
            }

            // Called for transport failures such as no connection or a timeout. It shows a generic
            // failure message and leaves the entered values in place.
            public void onFailure(Call<AddNewAddress> call, Throwable t) {
                AppUtilits.displayMessage(DeliveryBoy.this, DeliveryBoy.this.getString(R.string.failed_request));
            }
        });
    }
}
