package app.download.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrieves the Vimeo player configuration.
 */
public interface VimeoService {

    int defaultValue = provideDefault();

    static int provideDefault() {
        return 0;
    }

    @GET("video/{id}/config")
    Object getVideoConfig(@Path("id") int id, Continuation<? super Response<JsonObject>> cont);

    @HEAD
    Object fetchUrl(@Url String url, Continuation<? super Response<Void>> cont);

    public static final class VimeoServiceProvider {

        public static final VimeoServiceProvider INSTANCE = new VimeoServiceProvider();
        /**
         * This is built on the first create() call and returned unchanged afterwards.
         */
        public static VimeoService instance;

        public final VimeoService create() {
            if (instance == null) {
                Retrofit.Builder builder = new Retrofit.Builder();

                // The base ends with a slash, so relative paths resolve beneath it. For example,
                // getVideoConfig with id 42 requests video/42/config under this host. The
                // vimeo.base_url system property points it at another host.
                builder.baseUrl(System.getProperty("vimeo.base_url", "https://player.vimeo.com/"));

                Gson gson = new Gson();
                builder.addConverterFactory(GsonConverterFactory.create(gson));

                OkHttpClient client = new OkHttpClient();
                instance = builder.client(client).build().create(VimeoService.class);
            }

            return instance;
        }

    }

}
