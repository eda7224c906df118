package app.download.callback;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

/**
 * onNavigateUp always returns false; the constructor's function is neither stored nor called.
 */
public final class FalseProvider implements AppBarConfiguration.OnNavigateUpListener {
    public FalseProvider(Function0 function) {}

    @Override
    public final boolean onNavigateUp() {
        return false;
    }
}
