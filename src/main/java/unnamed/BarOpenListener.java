package unnamed;

import android.view.View;

import com.quaderia.ultimateflashlight.FullscreenActivity;

public class BarOpenListener implements View.OnClickListener {
    private final FullscreenActivity activity;

    public BarOpenListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingDrawer.open();
    }
}
