/*
 * Shows terms-and-conditions text fetched from the server in a single text view, loaded once when
 * the screen is created. getAboutus checks connectivity, shows the progress dialog and requests
 * the about-us payload, using only its terms field. Both callbacks dismiss the dialog before doing
 * anything else, so it never stays open after a reply.
 */
package zensavan.nebazar.NaviOption;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import zensavan.nebazar.R;
import zensavan.nebazar.Utility.AppUtilits;
import zensavan.nebazar.Utility.NetworkUtility;
import zensavan.nebazar.Utility.Popup_Dialog;
import zensavan.nebazar.WebServices.ServiceWrapper;
import zensavan.nebazar.beanResponse.getAboutUS;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class termCondition extends AppCompatActivity {
    private TextView details;
    private Popup_Dialog progressDialog = new Popup_Dialog(this);
    private String TAG = "Aboutus";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termc);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                termCondition.this.onBackPressed();
            }
        });
        this.details = (TextView) findViewById(R.id.textv);
        // The request starts only after the text view is looked up, because the callback writes
        // into it.
        getAboutus();
    }

    private void getAboutus() {
        if (!NetworkUtility.isNetworkConnected(this)) {
            AppUtilits.displayMessage(this, getString(R.string.network_not_connected));
            return;
        }
        // The dialog is shown only when a request is actually sent, so the offline branch has
        // nothing to dismiss.
        this.progressDialog.show();
        new ServiceWrapper(null).getAboutUs("1234").enqueue(new Callback<getAboutUS>() {
            @Override
            public void onResponse(Call<getAboutUS> call, Response<getAboutUS> response) {
                termCondition.this.progressDialog.dismiss();
                // An HTTP error or an empty body leaves the text view blank and shows no message.
                // A failure message appears only when the server explicitly returns a status other
                // than 1.
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // Only the terms field of the returned information is displayed.
                        termCondition.this.details.setText(response.body().getInformation().getTermc());
                    } else {
                        AppUtilits.displayMessage(termCondition.this, termCondition.this.getString(R.string.failed_request));
                    }
                }
            }

            @Override
            public void onFailure(Call<getAboutUS> call, Throwable t) {
                termCondition.this.progressDialog.dismiss();
                AppUtilits.displayMessage(termCondition.this, termCondition.this.getString(R.string.failed_request));
            }
        });
    }
}
