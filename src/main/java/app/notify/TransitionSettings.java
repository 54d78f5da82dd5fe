package app.notify;

import android.provider.Settings;

public class TransitionSettings {

    /**
     * False when the system's animator duration scale is set to off.
     */
    public static boolean isAnimationEnabled() {
        float scale = Settings.Global.getFloat(BaseApplication.getContext().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        return scale != 0f;
    }
}
