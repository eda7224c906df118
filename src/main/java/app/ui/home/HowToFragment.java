/*
 * Shows one page of a how-to guide, chosen by the "position" argument set by the pager. onCreate
 * reads the index, onCreateView inflates the layout and binds its button, disclaimer and image,
 * and onViewCreated fills them in. Pages 0 to 3 show the drawable named how_to_<position>, later
 * pages show the disclaimer instead, and the button finishes the activity.
 */
package app.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.video.binding.HeaderBinding;

import com.bumptech.glide.Glide;
import com.obveren.videodownloader.R;

public final class HowToFragment extends Fragment {
    public HeaderBinding binding;
    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the page defaults to 0.
        position = arguments != null ? arguments.getInt("position") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Falls back to onGetLayoutInflater when getLayoutInflater returns null; the view is
        // inflated without attaching it to the container.
        View view = (layoutInflater == null ? onGetLayoutInflater(null) : layoutInflater)
                .inflate(R.layout.fragment_how_to, container, false);
        // Binds the layout's views; a missing view is reported by its resource name
        int missingId = R.id.button_got_it;
        Button buttonGotIt = view.findViewById(R.id.button_got_it);
        if (buttonGotIt != null) {
            missingId = R.id.disclaimer;
            LinearLayout disclaimer = view.findViewById(R.id.disclaimer);
            if (disclaimer != null) {
                missingId = R.id.image;
                AppCompatImageView image = view.findViewById(R.id.image);
                if (image != null) {
                    HeaderBinding howToBinding =
                            new HeaderBinding((ConstraintLayout) view, buttonGotIt, disclaimer, image);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View disclaimer = binding.disclaimer;
        disclaimer.setVisibility(position > 3 ? View.VISIBLE : View.GONE);
        AppCompatImageView image = binding.image;
        Resources resources = image.getResources();
        String drawableName = "how_to_" + position;
        Context context = requireContext();
        // getIdentifier returns 0 when no drawable of that name exists, but the image is hidden
        // from page 4 on anyway.
        int identifier = resources.getIdentifier(drawableName, "drawable", context.getPackageName());
        // Glide keys resource loads by the app version and the night mode, so day and night
        // variants of the drawable are cached apart.
        Glide.with(requireContext()).load(identifier).into(image);
        image.setVisibility(position >= 4 ? View.GONE : View.VISIBLE);
        // finish closes the whole host activity, not just this page.
        binding.buttonGotIt.setOnClickListener(v -> requireActivity().finish());
    }
}
