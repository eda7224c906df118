package app.ui.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.download.binding.FragmentHowToBinding;

import g.c.a.i;
import g.c.a.m.m;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

/**
 * One help page. The "position" argument picks drawable how_to_<position>, and positions above 3
 * show the disclaimer instead of the image.
 */
public final class HowToFragment extends Fragment {
    public FragmentHowToBinding binding;
    public int position;

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        Bundle arguments = this.j_2;
        // With no arguments, position defaults to 0.
        position = arguments != null ? arguments.getInt("position") : 0;
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = Q;
        View view = (layoutInflater == null ? i0(null) : layoutInflater)
                .inflate(com.obveren.videodownloader.R.layout.fragment_how_to, container, false);
        // Binds the layout's views; a missing view is reported by its resource name
        int missingId = com.obveren.videodownloader.R.id.button_got_it;
        Button buttonGotIt = (Button) view.findViewById(com.obveren.videodownloader.R.id.button_got_it);
        if (buttonGotIt != null) {
            // missingId is advanced before each lookup, so when a lookup returns null it still
            // holds that view's ID.
            missingId = com.obveren.videodownloader.R.id.disclaimer;
            LinearLayout disclaimer = (LinearLayout) view.findViewById(com.obveren.videodownloader.R.id.disclaimer);
            if (disclaimer != null) {
                missingId = com.karumi.dexter.R.id.image;
                AppCompatImageView image = (AppCompatImageView) view.findViewById(com.karumi.dexter.R.id.image);
                if (image != null) {
                    FragmentHowToBinding howToBinding =
                            new FragmentHowToBinding((ConstraintLayout) view, buttonGotIt, disclaimer, image);
                    binding = howToBinding;
                    ConstraintLayout root = howToBinding.root;
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        View disclaimer = binding.disclaimer;
        // Matches the image test below: position 3 shows only the image, and position 4 shows only
        // the disclaimer.
        disclaimer.setVisibility(position > 3 ? View.VISIBLE : View.GONE);
        AppCompatImageView image = binding.image;
        Resources resources = image.getResources();
        String drawableName = "how_to_" + position;
        Context context = m0();
        // Returns 0 when no drawable named how_to_<position> exists.
        int identifier = resources.getIdentifier(drawableName, "drawable", context.getPackageName());
        i requestManager = g.c.a.b.d(m0());
        Integer resourceId = identifier;
        g.c.a.h requestBuilder = new g.c.a.h(requestManager.e, requestManager, Drawable.class, requestManager.f_3);
        g.c.a.h loadBuilder = requestBuilder.A(resourceId);
        Context builderContext = requestBuilder.E;
        int signatureConstant = g.c.a.r.a.d;
        ConcurrentMap<String, m> versionSignatures = g.c.a.r.b.a;
        // Resource loads are keyed by the app version and the night mode
        String packageName = builderContext.getPackageName();
        // Computed once per package. If the package info cannot be read, a random UUID is used, so
        // entries cached under an earlier key never match.
        m versionKey = g.c.a.r.b.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                        "Cannot resolve info for" + builderContext.getPackageName(), e);
                packageInfo = null;
            }
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            g.c.a.r.d newKey = new g.c.a.r.d(version);
            // If another thread stored a key first, putIfAbsent returns it and newKey is dropped,
            // so all callers share one key.
            versionKey = g.c.a.r.b.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK, so day and night variants of the drawable are
        // cached apart.
        int uiMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
        g.c.a.r.a signature = new g.c.a.r.a(uiMode, versionKey);
        loadBuilder.b((g.c.a.q.f) new g.c.a.q.f().m(signature)).z(image);
        image.setVisibility(position >= 4 ? View.GONE : View.VISIBLE);
        // Finishes the host activity, not just this page.
        binding.buttonGotIt.setOnClickListener(v -> l0().finish());
    }
}
