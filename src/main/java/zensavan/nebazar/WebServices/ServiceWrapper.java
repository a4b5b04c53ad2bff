/*
 * Builds one Retrofit client for ServiceInterface per instance and exposes each endpoint as a
 * method. Each method passes its arguments straight through and returns the Call unsent. Every
 * instance creates its own OkHttpClient, and screens create a new wrapper for each request. The
 * base URL is resolved when the constructor runs, so a property set before a screen starts applies
 * to that screen's requests.
 */
package zensavan.nebazar.WebServices;

import android.os.Handler;
import android.os.Looper;

import zensavan.nebazar.beanResponse.AddNewAddress;
import zensavan.nebazar.beanResponse.CategoryProducts;
import zensavan.nebazar.beanResponse.EarningTransaction;
import zensavan.nebazar.beanResponse.OrderCancelReq;
import zensavan.nebazar.beanResponse.OrderDetail;
import zensavan.nebazar.beanResponse.getAboutUS;

import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceWrapper {
    /** The shop's server. The system property shop.base_url points the app at another one. */
    public static final String BASE_URL = "https://www.shop.example/myapp/api/";
    private final ServiceInterface mServiceInterface;

    public ServiceWrapper(Interceptor mInterceptorheader) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // A null interceptor means requests are sent unchanged; every caller shown passes null.
        if (mInterceptorheader != null) {
            client.addInterceptor(mInterceptorheader);
        }
        final Handler mainThread = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL that does not end with a slash, so a value given through
        // shop.base_url needs one too.
        mServiceInterface = new Retrofit.Builder()
                .baseUrl(System.getProperty("shop.base_url", BASE_URL))
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread on any platform.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting rather than running the command inline makes each callback wait
                        // until the main looper runs. This is why ShopTest.await idles that
                        // looper.
                        mainThread.post(command);
                    }
                })
                .build()
                .create(ServiceInterface.class);
    }

    public Call<AddNewAddress> deliveryFormCall(String securecode, String user_id, String fullname, String address1,
                                                String address2, String city, String phone) {
        return mServiceInterface.deliveryFormCall(securecode, user_id, fullname, address1, address2, city, phone);
    }

    public Call<getAboutUS> getAboutUs(String securecode) {
        return mServiceInterface.getAboutUs(securecode);
    }

    public Call<EarningTransaction> getearningcall(String securecode, String user_id) {
        return mServiceInterface.getearningcall(securecode, user_id);
    }

    public Call<OrderCancelReq> cancelReqCall(String securecode, String user_id, String order_id, String prod_id) {
        return mServiceInterface.cancelReqCall(securecode, user_id, order_id, prod_id);
    }

    public Call<OrderDetail> orderDetailsCall(String securecode, String user_id, String order_id) {
        return mServiceInterface.orderDetailsCall(securecode, user_id, order_id);
    }

    public Call<CategoryProducts> prodByCategoryCall(String securecode, String cat_id) {
        return mServiceInterface.prodByCategoryCall(securecode, cat_id);
    }
}
