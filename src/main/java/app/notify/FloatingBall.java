package app.notify;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import booster.master.clean.free.R;
import booster.master.clean.free.m.m.MainActivity;

/**
 * The floating ball: a small solid circle drawn over other apps. A tap opens the home screen with
 * floatBall=true, which goes on to the phone boost. One ball per process, and only with the overlay
 * permission.
 */
public class FloatingBall {

    private static View ball;

    /**
     * Returns whether the ball is on screen after the call.
     */
    public static synchronized boolean show(Context context) {
        final Context app = context.getApplicationContext();
        if (ball != null) {
            return true;
        }
        if (!PermissionRequester.getInstance().check(app, Manifest.permission.SYSTEM_ALERT_WINDOW).isGranted()) {
            return false;
        }
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(app.getResources().getColor(R.color.ball));
        View view = new View(app);
        view.setBackground(circle);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.startActivity(new Intent(app, MainActivity.class)
                        .putExtra("floatBall", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        int size = DensityUtil.dp2px(app, 48);
        @SuppressWarnings("deprecation")
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.TOP;
        params.y = ScreenUtil.getScreenHeight(app) / 3;
        try {
            ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
        } catch (RuntimeException e) {
            Logger.log("floating ball not shown: " + e);
            return false;
        }
        ball = view;
        return true;
    }
}
