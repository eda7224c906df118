/*
 * Shows the user's downloaded videos in a list, with an empty-state view and a button that goes to
 * the home screen, and handles actions on each item. onCreateView builds the binding and
 * onViewCreated wires the adapter to the shared VideoViewModel. Its status LiveData is
 * switch-mapped through VideoTypeMapper into the video list, and each emission updates the adapter
 * and the empty view. Outside PrivateVideosFragment, a VideosObserver may also re-submit that list
 * with a native ad. Item taps arrive in onResult as an action code. Storage permission is
 * requested when it is missing, and granting it makes the view model update its video database.
 */
package app.ui.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obveren.videodownloader.AndroidApp;
import com.obveren.videodownloader.R;
import com.obveren.videodownloader.ui.activities.MainActivity;
import com.obveren.videodownloader.ui.fragments.PrivateVideosFragment;

import app.video.DeleteVideoListener;
import app.video.binding.RecyclerListBinding;
import app.download.videodb.Video;
import app.download.adapter.MixedItemAdapter;
import app.ui.widgets.ItemResultCallback;
import app.ui.widgets.PermissionContinueClickListener;
import app.viewmodel.VideoTypeMapper;
import app.viewmodel.VideoViewModel;
import app.util.Formats;
import app.util.Videos;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class OfflineLibraryFragment extends MainActivityFragment implements ItemResultCallback {
    /**
     * Set in onCreateView and read in onViewCreated and the list observer; reading it while still
     * null throws UninitializedPropertyAccessException.
     */
    public RecyclerListBinding binding;
    /**
     * Created in onViewCreated, before the list observer is attached. VideosObserver also reads it
     * to submit the list with an ad.
     */
    public MixedItemAdapter videosAdapter;
    /**
     * Both producers use the host activity, so the view model lives in the activity's
     * ViewModelStore and is shared with other fragments of that activity. It is created on the
     * first getValue, which needs the fragment to be attached.
     */
    public final Lazy videoViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(VideoViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this));
    /**
     * Passed to Videos.requestStoragePermissions from onViewCreated.
     */
    public final MultiplePermissionsListener permissionsListener = new MultiplePermissionsListener() {
        @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
            // The database refresh runs only when every requested permission is granted; a null
            // report or a partial grant does nothing.
            if (multiplePermissionsReport != null && multiplePermissionsReport.areAllPermissionsGranted()) {
                OfflineLibraryFragment.this.getVideoViewModel().updateVideosInDb();
            }
        }

        @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
            // With the activity already gone, no dialog is shown and the token is left unanswered.
            MainActivity activity = OfflineLibraryFragment.this.getActivityReference().get();
            if (activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.permission_required);
                builder.setMessage(R.string.permission_required_storage);
                // Not cancelable, so the user can leave only through OK, whose listener receives
                // the token.
                builder.setCancelable(false);
                builder.setPositiveButton(android.R.string.ok, new PermissionContinueClickListener(permissionToken));
                builder.show();
            }
        }
    };

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Each required child is looked up in turn, and missingId tracks the one being checked so
        // the exception below can name it. For example, if recycler_view is absent, missingId ends
        // as R.id.recycler_view.
        View view = layoutInflater.inflate(R.layout.fragment_offline_library, viewGroup, false);
        int missingId = R.id.button_download;
        Button button = view.findViewById(R.id.button_download);
        if (button != null) {
            missingId = R.id.empty_videos;
            LinearLayout linearLayout = view.findViewById(R.id.empty_videos);
            if (linearLayout != null) {
                missingId = R.id.recycler_view;
                RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
                if (recyclerView != null) {
                    RecyclerListBinding recyclerListBinding = new RecyclerListBinding((ConstraintLayout) view, button, linearLayout, recyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerListBinding, "FragmentOfflineLibraryBi…flater, container, false)");
                    this.binding = recyclerListBinding;
                    if (recyclerListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout root = recyclerListBinding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // app.ui.widgets.ItemResultCallback
    public void onResult(Object item, int action) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (!(item instanceof Video)) {
            return;
        }
        MainActivity activity = getActivityReference().get();
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(activity, "activityReference.get() ?: return");
            if (action == 0) {
                Video video = (Video) item;
                try {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String packageName = activity.getPackageName();
                        File file = new File(video.uri);
                        uri = FileProvider.getUriForFile(activity, packageName, file);
                    } else {
                        uri = Uri.fromFile(new File(video.uri));
                    }
                    activity.grantUriPermission(activity.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ComponentName componentName = activity.getComponentName();
                    Intent intent = new Intent().setAction("android.intent.action.SEND");
                    // These are the extras ShareCompat's IntentBuilder adds to name the calling
                    // package and activity, written under both the androidx and the older
                    // support-library keys.
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                    // The chooser target opens as its own document task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    CharSequence text = activity.getText(R.string.share);
                    intent.setType("video/*");
                    if (!"android.intent.action.SEND".equals(intent.getAction())) {
                        intent.setAction("android.intent.action.SEND");
                    }
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    if ("android.intent.action.SEND_MULTIPLE".equals(intent.getAction())) {
                        intent.setAction("android.intent.action.SEND");
                        intent.removeExtra("android.intent.extra.STREAM");
                    }
                    // The chooser is titled with the share string. A failure to build the URI is
                    // only logged, so no chooser appears.
                    activity.startActivity(Intent.createChooser(intent, text));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                return;
            }
            if (action == 1) {
                Video video = (Video) item;
                VideoViewModel videoViewModel = getVideoViewModel();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.delete_video);
                builder.setMessage(R.string.delete_video_text);
                // Deleting happens only from the positive button, through DeleteVideoListener,
                // which gets the activity, the video and the shared view model; Cancel just closes
                // the dialog.
                builder.setPositiveButton(R.string.delete, new DeleteVideoListener(activity, video, videoViewModel));
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            } else if (action != 2) {
                Videos.openVideo(activity, (Video) item);
            } else {
                Video video = (Video) item;
                String path;
                // Private videos show the private folder label instead of their real file path.
                if (video.isPrivate) {
                    path = activity.getString(R.string.private_folder);
                } else {
                    path = video.uri;
                }
                View infoView = activity.getLayoutInflater().inflate(R.layout.video_more_info, null, false);
                // Same lookup pattern as onCreateView: infoId follows each required child so the
                // exception can name the missing one.
                int infoId = R.id.date;
                TextView dateView = infoView.findViewById(R.id.date);
                if (dateView != null) {
                    infoId = R.id.duration;
                    TextView durationView = infoView.findViewById(R.id.duration);
                    if (durationView != null) {
                        infoId = R.id.name;
                        TextView nameView = infoView.findViewById(R.id.name);
                        if (nameView != null) {
                            infoId = R.id.path;
                            TextView pathView = infoView.findViewById(R.id.path);
                            if (pathView != null) {
                                infoId = R.id.size;
                                TextView sizeView = infoView.findViewById(R.id.size);
                                if (sizeView != null) {
                                    LinearLayout infoLayout = (LinearLayout) infoView;
                                    nameView.setText(video.name);
                                    // duration is divided by 1000 before formatting, so a value of
                                    // 90500 becomes 90.
                                    durationView.setText(Formats.getFormattedDuration(video.duration / 1000));
                                    sizeView.setText(Formats.getFormattedSize(video.size));
                                    pathView.setText(path);
                                    String dateText;
                                    // A date of zero or less shows "Unknown" without any
                                    // formatting.
                                    if (video.date > 0L) {
                                        try {
                                            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm",
                                                    Locale.getDefault());
                                            // date is multiplied by 1000 into milliseconds, so 90
                                            // becomes 90000. Formatting to minute precision and
                                            // parsing back drops the seconds and milliseconds.
                                            Date parsedDate = format.parse(format.format(new Date(video.date * 1000)));
                                            Intrinsics.checkNotNull(parsedDate);
                                            AndroidApp dayApp = AndroidApp.instance;
                                            Intrinsics.checkNotNull(dayApp);
                                            String day = DateFormat.getLongDateFormat(dayApp).format(parsedDate);
                                            AndroidApp timeApp = AndroidApp.instance;
                                            Intrinsics.checkNotNull(timeApp);
                                            // Joins the long date with the time format from the
                                            // system settings, so a 12- or 24-hour clock follows
                                            // the device.
                                            dateText = day + " " + DateFormat.getTimeFormat(timeApp).format(parsedDate);
                                        } catch (Exception e) {
                                            dateText = "Unknown";
                                        }
                                    } else {
                                        dateText = "Unknown";
                                    }
                                    dateView.setText(dateText);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle(R.string.video_information);
                                    builder.setView(infoLayout);
                                    builder.setPositiveButton(android.R.string.ok, null);
                                    builder.show();
                                    return;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(infoView.getResources().getResourceName(infoId)));
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerListBinding recyclerListBinding = this.binding;
        if (recyclerListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The empty-state button navigates to navigation_home; an activity that has not set
        // navController makes this throw.
        recyclerListBinding.button.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View clicked) {
                MainActivity activity = OfflineLibraryFragment.this.getActivityReference().get();
                if (activity != null) {
                    NavController navController = activity.navController;
                    if (navController != null) {
                        navController.navigate(R.id.navigation_home, null, null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                }
            }
        });
        RecyclerListBinding recyclerListBinding2 = this.binding;
        if (recyclerListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View emptyView = recyclerListBinding2.emptyVideos;
        Intrinsics.checkNotNullExpressionValue(emptyView, "binding.emptyVideos");
        // Hidden until the first list arrives; the observer then shows it only for an empty list.
        emptyView.setVisibility(View.GONE);
        this.videosAdapter = new MixedItemAdapter(this);
        RecyclerListBinding recyclerListBinding3 = this.binding;
        if (recyclerListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = recyclerListBinding3.list;
        // A vertical, non-reversed list.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        MixedItemAdapter mixedItemAdapter = this.videosAdapter;
        if (mixedItemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
            throw null;
        }
        recyclerView.setAdapter(mixedItemAdapter);
        // Resets status before the switchMap below is observed, so the first query starts from
        // this value and not from one left by an earlier view.
        getVideoViewModel().status.setValue(-1);
        VideoViewModel videoViewModel = getVideoViewModel();
        MutableLiveData statusLiveData = videoViewModel.status;
        VideoTypeMapper typeMapper = new VideoTypeMapper<>(videoViewModel);
        // switchMap asks VideoTypeMapper for a new source each time status changes, and only the
        // latest source's list reaches the observer.
        LiveData videosLiveData = Transformations.switchMap(statusLiveData, typeMapper);
        Intrinsics.checkNotNullExpressionValue(videosLiveData, "Transformations.switchMa…All(type)\n        }\n    }");
        // Bound to the view lifecycle, so updates stop once the view is destroyed and a new view
        // starts its own observer.
        videosLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(Object obj) {
                List list = (List) obj;
                MixedItemAdapter adapter = OfflineLibraryFragment.this.videosAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videosAdapter");
                    throw null;
                }
                // Submits the plain list first; the ad observer below may later replace it with a
                // copy that holds an ad.
                adapter.submitList(list);
                OfflineLibraryFragment offlineLibraryFragment = OfflineLibraryFragment.this;
                if (!(offlineLibraryFragment instanceof PrivateVideosFragment)) {
                    AndroidApp androidApp = AndroidApp.instance;
                    Intrinsics.checkNotNull(androidApp);
                    // Each list emission replaces the VideosObserver, which holds the list it was
                    // created with and may replace the adapter contents with that list plus an ad.
                    // PrivateVideosFragment never gets ads.
                    androidApp.nativeAdLiveData.removeObservers(offlineLibraryFragment.getViewLifecycleOwner());
                    androidApp.nativeAdLiveData.observe(offlineLibraryFragment.getViewLifecycleOwner(), new VideosObserver<>(offlineLibraryFragment, list));
                }
                RecyclerListBinding recyclerListBinding4 = OfflineLibraryFragment.this.binding;
                if (recyclerListBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View emptyView = recyclerListBinding4.emptyVideos;
                Intrinsics.checkNotNullExpressionValue(emptyView, "binding.emptyVideos");
                // The empty view is visible only when the list has no items.
                emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        AndroidApp androidApp = AndroidApp.instance;
        Intrinsics.checkNotNull(androidApp);
        // On grant, permissionsListener makes the view model update its video database.
        if (!androidApp.hasStoragePermissions()) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Videos.requestStoragePermissions(context, this.permissionsListener);
        }
    }

    public final VideoViewModel getVideoViewModel() {
        // Creates the view model on first use, so calling it while the fragment is not attached
        // throws from requireActivity.
        return (VideoViewModel) this.videoViewModelLazy.getValue();
    }
}
