/*
 * Shows a finishing animation after a cleanup and then hands the cleanup result on to RActivity.
 * onCreate reads the result extras into fields and sets the text on the finish view. The view's
 * animation starts after its first layout. When the view reports that the animation finished, a
 * runnable posted on the view runs 1500 ms later, builds the RActivity intent from those same
 * fields and finishes this screen. onDestroy drops the pending callbacks on the view's handler,
 * which can include that delayed launch, and then releases the view.
 */
package booster.master.clean.free.m.s;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.ViewTreeObserver;

import booster.master.clean.free.R;
import booster.master.clean.free.m.r.RActivity;

import com.leritas.app.modules.phoneBoost.FunctionFinishView;
import com.leritas.common.base.BaseActivity;

import app.notify.TransitionSettings;
import app.notify.StatsReporter;
import app.notify.PrefsHelper;

/**
 * 清理完成动画界面，动画结束后跳转到结果页
 */
public class JTActivity extends BaseActivity {

    private FunctionFinishView finishView;
    /**
     * Size strings from the resultSize extra. The first two elements are joined, both for the
     * on-screen text and for the result screen.
     */
    private String[] sizes;
    /**
     * Only the first element is forwarded, as resultSizeMB.
     */
    private String[] sizesMB;
    private String percent;
    private String source;
    /**
     * Becomes 0 when the resultSizeAppScore extra is absent.
     */
    private long appScore;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aw);

        toolbar = (Toolbar) findViewById(R.id.fi);
        toolbar.setTitle(getString(R.string.hr));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns this toolbar after setSupportActionBar has run.
        getSupportActionBar().setElevation(0);

        // Toolbar.setElevation exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0f);
        }

        finishView = (FunctionFinishView) this.findViewById(R.id.k8);

        loadIntentExtras();
        setupFinishView();

        if(JCActivity.firstCleanFlag == 1) {
            StatsReporter.logKeyEvent("FirClnFinShow");
        }
        StatsReporter.logEvent("CleanFiniFunViewShow");
    }

    private void loadIntentExtras(){
        // Percent and source are not used on this screen; they are passed unchanged to the result
        // screen.
        sizes = this.getIntent().getExtras().getStringArray("resultSize");
        sizesMB = this.getIntent().getExtras().getStringArray("resultSizeMB");
        appScore = getIntent().getExtras().getLong("resultSizeAppScore", 0);
        percent = this.getIntent().getExtras().getString("resultPercent");
        source = this.getIntent().getExtras().getString("source");

    }

    private void setupFinishView() {
        // A missing or empty array falls back to a fixed string resource instead of a size.
        if (sizes != null && sizes.length > 0) {
            finishView.setShowtext(sizes[0] + sizes[1]);
        } else {
            finishView.setShowtext(this.getString(R.string.lo));
        }

        // Global layout fires on every layout pass, so the listener removes itself first. That way
        // the animation starts only once, after the view has been measured.
        finishView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        finishView.getViewTreeObserver().removeOnGlobalLayoutListener(
                                this
                        );
                        finishView.startAnimation(100);
                    }
                });

        finishView.setAnimaEndListenner(new FunctionFinishView.AnimationEndListener() {
            @Override
            public void onAnimationEnd(boolean isAnimFinish) {
                // When the flag is false, no launch is scheduled and the screen stays open.
                if (isAnimFinish) {
                    finishView.postDelayed(new ResultLaunchRunnable(), 1500);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getHandler returns null when the view is not attached, hence the check.
        Handler handler = finishView.getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finishView.release();
    }

    /**
     * Inner, non-static class, so it reads the activity's fields at the time it runs, not at the
     * time it was posted.
     */
    class ResultLaunchRunnable implements Runnable {
        private ResultLaunchRunnable() {}

        @Override
        public void run() {
            // The launch runs only when isAlive reports true.
            if (isAlive()) {
                // Stores the current time as the time of the last junk clean.
                PrefsHelper.putLong("LAST_JUNK_CLEAN_TIME", System.currentTimeMillis());
                Intent launchIntent = new Intent(getApplicationContext(),
                        RActivity.class);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchIntent.putExtra("resultType", 2);

                // Uses the same check as setupFinishView, so the size sent matches the text shown.
                // In the empty case only an empty resultSize is sent, with no MB or appscore
                // extras.
                if (sizes != null && sizes.length > 0) {
                    launchIntent.putExtra("resultSize", sizes[0] + sizes[1]);
                    launchIntent.putExtra("resultSizeMB", sizesMB[0]);
                    launchIntent.putExtra("appscore", appScore);
                } else {
                    launchIntent.putExtra("resultSize", "");
                }

                launchIntent.putExtra("resultPercent", percent);
                launchIntent.putExtra("source", source);
                startActivity(launchIntent);
                // When transitions are disabled, the 0, 0 pair suppresses the enter and exit
                // animations.
                if(!TransitionSettings.isAnimationEnabled()) {
                    overridePendingTransition(0,0);
                }
                // Finishes so that Back does not return to the animation.
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logged on every pause, not only when the screen closes.
        StatsReporter.logEvent("CleanFiniFunViewClose");
    }
}
