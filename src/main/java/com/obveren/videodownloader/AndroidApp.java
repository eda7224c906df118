package com.obveren.videodownloader;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

import app.download.model.DownloadVideo;
import app.video.AdCleanupCallback;

/**
 * The application: the downloads still running, and the native ad that the screens show.
 */
public class AndroidApp extends Application {
    public static AndroidApp instance;

    /** Downloads handed to fetch whose completion or failure hasn't come yet. */
    public final List<DownloadVideo> downloads = new ArrayList<>();
    /** The options of the ad load under way; cleared when it is done. */
    public NativeAdOptions adOptions;
    public final MutableLiveData<NativeAd> nativeAdLiveData = new MutableLiveData<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void loadNativeAd() {
        adOptions = new NativeAdOptions(true);
        new AdLoader(nativeAdLiveData::setValue, new AdCleanupCallback(this), adOptions).loadAd();
    }

    public boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
