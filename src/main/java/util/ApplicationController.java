package util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import api.ApiClient;
import api.ApiInterface;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: builds the Retrofit services on first use, from the GlobalClass URLs as they
 * stand then.
 */
public class ApplicationController extends Application {

    private static ApplicationController instance;
    private ApiInterface apiService;
    private ApiInterface apiService2;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ApplicationController getInstance() {
        return instance;
    }

    /**
     * The REST service on GlobalClass.WEBSERVICE_URL.
     */
    public ApiInterface getApiService() {
        if (apiService == null) {
            apiService = createService(GlobalClass.WEBSERVICE_URL);
        }
        return apiService;
    }

    /**
     * The same interface on GlobalClass.BASE_URL, which serves the card gateway's order status.
     */
    public ApiInterface getApiService2() {
        if (apiService2 == null) {
            apiService2 = createService(GlobalClass.BASE_URL);
        }
        return apiService2;
    }

    private ApiInterface createService(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        if (!GlobalClass.isInternetPresent(ApplicationController.this)) {
                            throw new ApiClient.NoConnectivityException();
                        }
                        return chain.proceed(chain.request());
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit does by itself only on a device.
                .callbackExecutor(new Executor() {
                    final Handler main = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build();
        return retrofit.create(ApiInterface.class);
    }
}
