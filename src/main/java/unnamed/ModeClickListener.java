package unnamed;

import android.view.View;

import com.quaderia.ultimateflashlight.FullscreenActivity;

public class ModeClickListener implements View.OnClickListener {
    private final FullscreenActivity activity;

    public ModeClickListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FullscreenActivity.selectModeFor(activity, v);
    }
}
