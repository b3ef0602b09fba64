package unnamed;

import android.view.View;

import com.quaderia.ultimateflashlight.FullscreenActivity;

public class BarCloseListener implements View.OnClickListener {
    private final FullscreenActivity activity;

    public BarCloseListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingDrawer.close();
    }
}
