/*
 * Runs the home screen: a header with four feature cards, a side drawer, and a sweep panel drawn
 * by JunkSweepView over a RotateView, whose state is recomputed on every resume. detectState reads
 * the junk and boost flags from HomeState, folds in state codes 100 to 105 that arrive over
 * EventBus, and sends message 0, 1 or 2 to MainHandler. Those messages start a junk sweep
 * animation, a JunkScanner scan, or the best-state display; scan results return through
 * onScanFinished. Panel clicks go through NoticePermissionHelper into JCActivity or PBActivity2
 * depending on nextAction, and onActivityResult completes the boost path after a permission
 * request. Resume can also show an overlay-permission dialog and start the floating ball service.
 */
package booster.master.clean.free.m.m;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import booster.master.clean.free.R;
import booster.master.clean.free.j.MyService;
import booster.master.clean.free.m.p.PBActivity2;
import booster.master.clean.free.m.s.JCActivity;
import booster.master.clean.free.m.t.TAPActivity;
import booster.master.clean.free.receiver.PIReceiver;

import com.leritas.app.modules.main.NavigationFragment;
import com.leritas.app.modules.main.view.FlippableView;
import com.leritas.app.modules.main.view.RoundBottomView;
import com.leritas.app.modules.powerOptimize.fragment.BatteryScanFragment;
import com.leritas.app.view.JunkSweepView;
import com.leritas.app.view.MyParticleView;
import com.leritas.app.view.RotateView;
import com.leritas.common.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import app.notify.AppConfig;
import app.notify.Events;
import app.notify.HomeState;
import app.notify.NoticePermissionHelper;
import app.notify.CardType;
import app.notify.PromptDialogManager;
import app.notify.NotificationCleanManager;
import app.notify.ExitHelper;
import app.notify.JunkScanner;
import app.notify.RunningApp;
import app.notify.RunningAppScanner;
import app.notify.AdSlot;
import app.notify.StorageUtil;
import app.notify.Logger;
import app.notify.StatsReporter;
import app.notify.StatusBarUtil;
import app.notify.BaseAsyncTask;
import app.notify.DensityUtil;
import app.notify.ScreenUtil;
import app.notify.PrefsHelper;
import app.notify.DeviceUtil;
import app.notify.AppExitHelper;
import app.notify.PermissionResult;
import app.notify.PermissionRequester;
import app.notify.PermissionCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MainActivity
        extends BaseActivity
        implements NavigationFragment.Callback, ExitHelper.Listener, JunkScanner.OnScanListener {

    /**
     * Set to true when the user opens clean or boost while the card reports nothing to do;
     * playBoostAnimation plays only while it is true and clears it.
     */
    public boolean needAnimate;
    private HashSet<String> startActions;
    private LinearLayout headerLayout;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ImageView menuButton;
    private Fragment fragment;

    /**
     * Read from the "back" extra in handleIntent; onCreate passes it to ExitHelper, so the intent
     * must be handled before that helper is built.
     */
    private boolean cameFromBack;
    /**
     * Taken from the "userEnter" extra; reportActiveTime does nothing unless it is true.
     */
    private boolean userEntered;

    private FlippableView boostCard;
    private FlippableView junkCard;
    private FlippableView batteryCard;
    private FlippableView notificationCard;
    private RoundBottomView bottomView;
    private RotateView rotateView;

    private AnimatorSet animatorSet;
    private MyParticleView particleView;

    private JunkSweepView sweepView;
    private long lastBackPressTime;

    /**
     * Created in onCreate; every posted runnable and every message sent by detectState depends on
     * it, so none of them may run before onCreate.
     */
    private MainHandler handler;
    private DrawerCallback drawerCallback;
    private ExitHelper exitHelper;

    private volatile List<JCActivity.Item> sweepItems;

    /**
     * 0 makes a panel click start cleaning through JCActivity; any other value starts boosting
     * through PBActivity2.
     */
    private int nextAction;
    /**
     * 99 means no pending result. 100 and 101 come from StateEvents received outside a sweep, and
     * 102 or 103 arrive with result values; detectState returns it to 99 after it plays an
     * after-sweep or after-boost state.
     */
    private int pendingState;

    /**
     * True when detectState chose a best, clean-after-sweep or boost card; while a result is
     * awaited and this is false, detectState returns early.
     */
    private boolean cardShown;

    /**
     * True from the start of a sweep or boost animation until delayedSweepTask or onScanFinished
     * clears it. Clicks on the panel are ignored while it is set.
     */
    private volatile boolean sweeping;
    /**
     * Set only by startJunkSweep, so only that path ends with ForceEndSweep; the best-state sweep
     * ends in BestState instead.
     */
    private volatile boolean forceEnd;
    private boolean hasJunk;
    /**
     * Set when a sweep or boost starts and cleared by setPendingState or by a 100/101 event during
     * a sweep; it holds detectState back while either flag is true.
     */
    private boolean needsBoost;
    private boolean waitingResult;

    /**
     * Two strings from a 102 or 103 event: element 0 is parsed as a float and compared with
     * lastRomPercent, and both are passed to showResult.
     */
    private String[] pendingValues;

    /**
     * Last value shown from pendingValues; an equal value is consumed without redrawing.
     */
    private float lastRomPercent;
    /**
     * Set by showBestState and cleared whenever detectState finds junk only, or no junk.
     */
    private boolean bestState;

    /**
     * Follows onResume/onPause; showBestState animates only while it is true.
     */
    private boolean isActive;

    /**
     * 104 or 105 from a StateEvent, 99 when none; together with lastDetectMode it can stop
     * detectState before any recomputation.
     */
    private int detectedState;
    /**
     * 0 after startBoostPhone, 1 after startJunkSweep, -1 after resetDetectState.
     */
    private int lastDetectMode;

    /**
     * Set by an ActionEvent with code 8; the next onResume shows the prompt for pendingTag and
     * clears it.
     */
    private boolean pendingPermissionCheck;
    private String pendingTag;

    /**
     * Set only in the constructor, so reportActiveTime measures time since this activity was
     * created.
     */
    private long lastActiveTime;
    /**
     * 12 h × 60 × 60 × 1000 = 43,200,000 ms, which fits in an int before widening to long.
     */
    private long activeTimeout;

    private boolean drawerWasClosed;

    private boolean drawerClosed;

    private List<RunningApp> scannedApps;
    private long scanStartTime;
    /**
     * 1 when boost was started from the sweep panel; onActivityResult then opens PBActivity2
     * without the "source" extra and resets it to 0.
     */
    private int boostFlow;

    /**
     * Installed on bottomView when a zero-junk scan finishes mid-animation, so the boost result
     * waits for the animation to end.
     */
    private RoundBottomView.OnAnimationEndListener animationEndListener;
    private Dialog overlayDialog;
    private Toast toast;
    private PIReceiver packageReceiver;
    /**
     * Posted by scheduleSweepEnd to end a timed sweep animation.
     */
    private Runnable delayedSweepTask;
    private AdSlot[] adSlots;

    /**
     * Only plain initial values are set here; views, the handler and the ExitHelper are created in
     * onCreate.
     */
    public MainActivity() {
        startActions = new HashSet<>();
        startActions.add("START_ACTIVITY_ACTION_MONITOR");
        startActions.add("START_ACTIVITY_ACTION_EXIT");
        startActions.add("START_ACTIVITY_ACTION_CLEAN");

        animatorSet = null;

        sweepView = null;
        handler = null;
        sweepItems = new CopyOnWriteArrayList<>();
        nextAction = 0;

        cardShown = false;
        pendingState = 99;

        sweeping = false;
        forceEnd = false;
        waitingResult = false;
        pendingValues = null;
        lastRomPercent = 0;
        bestState = false;

        isActive = true;
        needAnimate = false;

        detectedState = 99;
        lastDetectMode = 0;

        pendingPermissionCheck = false;

        userEntered = false;
        lastActiveTime = System.currentTimeMillis();
        activeTimeout = 12 * 60 * 60 * 1000;

        boostFlow = 0;

        // Posts through handler instead of calling directly, so finishBoostWithoutJunk runs as a
        // separate main-thread task after the animation callback returns.
        animationEndListener = new RoundBottomView.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finishBoostWithoutJunk();
                    }
                });
            }
        };

        // Clears sweeping first so clicks work again. With forceEnd set (junk sweep) it shows
        // ForceEndSweep and rotate state 2; otherwise it switches to BestState only when bestState
        // is true and leaves the views alone if not.
        delayedSweepTask = new Runnable() {
            @Override
            public void run() {
                sweeping = false;
                if (forceEnd) {
                    forceEnd = false;
                    sweepView.setSweepState(JunkSweepView.SweepState.ForceEndSweep);
                    rotateView.setState(2);
                } else {
                    if (bestState) {
                        rotateView.setState(0);
                        sweepView.setSweepState(JunkSweepView.SweepState.BestState);
                    }
                }
            }
        };
        adSlots = null;

        drawerWasClosed = false;
        drawerClosed = true;
    }

    /**
     * Rotation is paused here and resumed by detectState, which onResume always calls.
     */
    @Override
    protected void onStop() {
        super.onStop();
        rotateView.pause();
    }

    /**
     * Returns at once when isAlive reports false; otherwise the confirm button launches the given
     * intent and, if that throws, the general Settings screen.
     */
    @Override
    public void showPermissionDialog(Intent intent) {
        if (!isAlive()) {
            return;
        }

        final Intent target = intent;
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setIcon(R.drawable.s0)
                .setTitle(R.string.ro)
                .setMessage(R.string.cf)
                .setPositiveButton(R.string.ir, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The override swallows a launch failure, so the fallback below
                            // needs the plain launch to see it.
                            MainActivity.super.startActivity(target);
                            overridePendingTransition(R.anim.u, R.anim.u);
                        } catch (Exception ignored) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                MainActivity.this.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after either launch attempt, including when both fail, so
                        // ExitHelper always learns that the confirm button was pressed.
                        exitHelper.onSettingsOpened();
                    }
                })
                .setNegativeButton(R.string.et, new DialogInterface.OnClickListener() {
                    // The cancel button only dismisses the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: bindViews must run before setupCardTypes, which uses the card
        // fields, and setupDrawer before fixDrawerMargin, which writes into drawerLayout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aj);

        bindViews();
        setupToolbar();
        setupCardTypes();
        setupDrawer();
        fixDrawerMargin();

        handleIntent(getIntent());

        // handleIntent has already set cameFromBack, which is the value passed here.
        exitHelper = new ExitHelper(this, cameFromBack, this);

        handler = new MainHandler(this);

        // Registered once here and unregistered in onDestroy only if still registered.
        EventBus.getDefault().register(this);
        setStatusBarColor(getResources().getColor(R.color.fm));
        StatsReporter.logPage("HomeViewShow");
        // A non-zero launch time from TAPActivity marks this as the first home screen after
        // launch.
        if (0 != TAPActivity.launchTime) {
            StatsReporter.logPage("HomeFirstShow");
        }
        registerNotificationListener();
        registerPackageReceiver();
    }

    /**
     * Package add/remove broadcasts carry a package: data URI, so the filter needs the "package"
     * scheme to match them. A registration failure is only logged, and onDestroy also wraps
     * unregistering in a try.
     */
    public void registerPackageReceiver() {
        packageReceiver = new PIReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme("package");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        try {
            registerReceiver(packageReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the notification-clean manager before asking MyService to refresh the
     * notification bar.
     */
    private void registerNotificationListener() {
        NotificationCleanManager.Companion.getInstance().init(this);
        MyService.startAction("ACTION_UPDATE_NOTIFICATION_BAR");
    }

    @Override
    protected void onDestroy() {
        // Removing every callback and message stops a pending sweep end or detect message from
        // touching views after destruction.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        NoticePermissionHelper.Companion.getInstance().release();
        rotateView.release();
        fragment = null;
        if (PromptDialogManager.getInstance() != null) {
            PromptDialogManager.getInstance().release();
        }

        if (exitHelper != null) {
            exitHelper.destroy();
        }
        if (packageReceiver != null) {
            try {
                unregisterReceiver(packageReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            packageReceiver = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void bindViews() {
        // The header is sized to 32% of screen height, truncated: a 1920 px screen gives 614.4,
        // stored as 614. The cast assumes the header sits in a RelativeLayout.
        headerLayout = (LinearLayout) findViewById(R.id.hy);

        float height = ScreenUtil.getScreenHeight(this) * 0.32f;
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        layoutParam.height = (int) height;
        headerLayout.setLayoutParams(layoutParam);

        boostCard = (FlippableView) findViewById(R.id.hz);
        junkCard = (FlippableView) findViewById(R.id.i0);
        batteryCard = (FlippableView) findViewById(R.id.i1);
        notificationCard = (FlippableView) findViewById(R.id.i2);

        bottomView = (RoundBottomView) findViewById(R.id.i3);
        particleView = (MyParticleView) findViewById(R.id.i6);
        rotateView = (RotateView) findViewById(R.id.i4);
        fragment = getSupportFragmentManager().findFragmentById(R.id.ia);
        fragment.setUserVisibleHint(true);
        sweepView = (JunkSweepView) findViewById(R.id.i5);

        // Posting delays init until bottomView has been laid out; before layout getWidth and
        // getHeight return 0.
        bottomView.post(new Runnable() {
            @Override
            public void run() {
                rotateView.init(
                        bottomView.getWidth(),
                        bottomView.getHeight(),
                        getResources().getColor(R.color.af),
                        getResources().getColor(R.color.ae),
                        60.0);
            }
        });

        // Both handlers follow the same path and differ only in the reported event names; neither
        // does anything while a sweep runs.
        sweepView.setClickListener(new JunkSweepView.ClickListener() {
            @Override
            public void onButtonClick() {
                if (!sweeping) {
                    if (hasJunk) {
                        if (needsBoost) {
                            StatsReporter.logHome("HomeBestButtonCli", "1");
                        } else {
                            StatsReporter.logHome("HomeBestButtonCli", "0");
                        }
                    }
                    if (nextAction == 0) {
                        // Mode 1 is passed for panel clicks; the intent path in handleIntent
                        // passes 0.
                        NoticePermissionHelper.Companion.getInstance().startClean(
                                MainActivity.this,
                                1,
                                new NoticePermissionHelper.OnReadyListener() {
                                    @Override
                                    public void onReady() {
                                        startActivity(new Intent(MainActivity.this, JCActivity.class));
                                    }
                                });
                        if (hasJunk) {
                            StatsReporter.logHome("HomeCleanButtonCli", "1");
                        } else {
                            // Nothing to clean, so the next after-sweep state plays the
                            // scale-and-particles animation.
                            needAnimate = true;
                            StatsReporter.logHome("HomeCleanButtonCli", "0");
                        }
                    } else {
                        // Marks a panel-started boost so onActivityResult launches PBActivity2
                        // without the "source" extra.
                        boostFlow = 1;
                        NoticePermissionHelper.Companion.getInstance().startBoost(
                                MainActivity.this,
                                new NoticePermissionHelper.OnReadyListener() {
                                    @Override
                                    public void onReady() {
                                        startActivity(new Intent(MainActivity.this, PBActivity2.class));
                                        if (NoticePermissionHelper.Companion.getInstance().isPermissionGranted(MainActivity.this)) {
                                            StatsReporter.logNoticePermission("NoticePerInBoostIsPer", "true");
                                        } else {
                                            StatsReporter.logNoticePermission("NoticePerInBoostIsPer", "false");
                                        }
                                    }
                                });
                        if (needsBoost) {
                            StatsReporter.logHome("HomeBoostButtonCli", "1");
                        } else {
                            needAnimate = true;
                            StatsReporter.logHome("HomeBoostButtonCli", "0");
                        }
                    }
                }
            }

            @Override
            public void onCardClick() {
                if (!sweeping) {
                    if (hasJunk) {
                        if (needsBoost) {
                        }
                    }
                    if (nextAction == 0) {
                        NoticePermissionHelper.Companion.getInstance().startClean(
                                MainActivity.this,
                                1,
                                new NoticePermissionHelper.OnReadyListener() {
                                    @Override
                                    public void onReady() {
                                        startActivity(new Intent(MainActivity.this, JCActivity.class));
                                    }
                                });
                        if (hasJunk) {
                            StatsReporter.logHome("HomeCleanCardCli", "1");
                        } else {
                            needAnimate = true;
                            StatsReporter.logHome("HomeCleanCardCli", "0");
                        }
                    } else {
                        boostFlow = 1;
                        NoticePermissionHelper.Companion.getInstance().startBoost(
                                MainActivity.this,
                                new NoticePermissionHelper.OnReadyListener() {
                                    @Override
                                    public void onReady() {
                                        startActivity(new Intent(MainActivity.this, PBActivity2.class));
                                        if (NoticePermissionHelper.Companion.getInstance().isPermissionGranted(MainActivity.this)) {
                                            StatsReporter.logNoticePermission("NoticePerInBoostIsPer", "true");
                                        } else {
                                            StatsReporter.logNoticePermission("NoticePerInBoostIsPer", "false");
                                        }
                                    }
                                });
                        if (needsBoost) {
                            StatsReporter.logHome("HomeBoostCardCli", "1");
                        } else {
                            needAnimate = true;
                            StatsReporter.logHome("HomeBoostCardCli", "0");
                        }
                    }
                }
            }
        });

        bottomView.setOnColorChangeListener(new RoundBottomView.OnColorChangeListener() {
            @Override
            public void onColorChanged(int color) {
            }
        });

        // The menu button is the only control that opens the drawer from this screen.
        menuButton = (ImageView) findViewById(R.id.i8);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    private void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, 0);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.fi);
        toolbar.setTitleTextColor(android.graphics.Color.WHITE);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);
    }

    /**
     * Requires bindViews to have assigned the card fields.
     */
    private void setupCardTypes() {
        boostCard.setType(CardType.PHONE_BOOST);
        junkCard.setType(CardType.JUNK);
        batteryCard.setType(CardType.BATTERY);
        updateNotificationCard();
    }

    /**
     * The fourth card shows notification cleaning when the feature is enabled and CPU otherwise,
     * and reports which one; it also runs again on a type-1 config update.
     */
    private void updateNotificationCard() {
        if (notificationCard != null) {
            if (NotificationCleanManager.Companion.getInstance().isFeatureEnabled()) {
                notificationCard.setType(CardType.NOTIFICATION);
                StatsReporter.logServerSwitch("GetSerNotiMSwitch", "1");
            } else {
                notificationCard.setType(CardType.CPU);
                StatsReporter.logServerSwitch("GetSerNotiMSwitch", "0");
            }
        }
    }

    /**
     * Failures are only logged, so callers in this class never see a launch exception; each launch
     * uses the same enter and exit animation.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
            this.overridePendingTransition(R.anim.u, R.anim.u);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.hx);
        drawerLayout.setFocusableInTouchMode(false);
        // Open and close are reported and tracked in drawerClosed and drawerWasClosed;
        // drawerCallback is called only when one has been set.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                StatsReporter.logSideMenu("HomeSideOpen", "1");
                if (drawerCallback != null) {
                    drawerCallback.onDrawerOpen();
                }
                setStatusBarColor(getResources().getColor(R.color.fm));
                drawerClosed = false;
                drawerWasClosed = false;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                StatsReporter.logSideMenu("HomeSideClose", "0");
                // On close the status bar follows the bottom view's current color.
                setStatusBarColor(bottomView.getColor());
                if (drawerCallback != null) {
                    drawerCallback.onDrawerClose();
                }
                drawerClosed = true;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    // Narrows the drawer's minimum margin through reflection.
    private void fixDrawerMargin() {
        try {
            Field f = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            f.setAccessible(true);
            f.setInt(drawerLayout, DensityUtil.dp2px(this, 60));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both suppression values so the check at the top of detectState passes until a new 104
     * or 105 event arrives.
     */
    private void resetDetectState() {
        detectedState = 99;
        lastDetectMode = -1;
    }

    /**
     * Recomputes the panel on each resume and after a zero-junk boost, reading the HomeState flags
     * before pendingValues is applied.
     */
    private void detectState() {
        hasJunk = HomeState.checkJunk();
        needsBoost = HomeState.checkBoost();

        applyPendingValues();

        // While a sweep runs, or while a result is awaited and a flag is set or no card is shown,
        // only the rotation resumes.
        if (sweeping || (waitingResult && (hasJunk || needsBoost)) || (waitingResult && !cardShown)) {
            rotateView.resume();
            return;
        }
        // Skips recomputation when the detected state does not match the last mode: 105 is honored
        // only after a boost (mode 0) and 104 only after a junk sweep (mode 1). For example, 105
        // with mode 1 returns here.
        if (((detectedState == 105) && (lastDetectMode != 0))
                || (detectedState == 104) && (lastDetectMode != 1)) {
            rotateView.resume();
            return;
        }
        resetDetectState();

        cardShown = false;
        Log.e(TAG, "detectState");
        if (hasJunk) {
            if (needsBoost) {
                nextAction = 0;
                cardShown = true;
                StatsReporter.logHome("HomeCardShow", "best");
                StatsReporter.logCardShow("HomeBestCardShow");
                if (bestState) {
                    Logger.log("Already in best state, do nothing");
                    // In the best state, only a pending 100 or 101 changes the next action;
                    // pendingState is kept, not reset, in this branch.
                    switch (pendingState) {
                        case 100:
                            nextAction = 0;
                            break;
                        case 101:
                            nextAction = 1;
                            break;
                    }
                } else if (101 == pendingState) {
                    nextAction = 1;
                    playBoostAnimation();
                    pendingState = 99;
                    sweepView.setSweepState(JunkSweepView.SweepState.AfterBoost);
                    rotateView.setState(1);
                } else if (100 == pendingState) {
                    playBoostAnimation();
                    pendingState = 99;
                    sweepView.setSweepState(JunkSweepView.SweepState.AfterSweep);
                    rotateView.setState(1);
                } else {
                    // Message 2 makes MainHandler call showBestState.
                    handler.sendEmptyMessage(2);
                }
            } else {
                // Junk without a boost need: a pending 100 shows the after-sweep state; otherwise
                // a boost scan starts.
                bestState = false;
                StatsReporter.logHome("HomeCardShow", "clean");
                StatsReporter.logCardShow("HomeCleanCardShow");
                if (100 == pendingState) {
                    cardShown = true;
                    nextAction = 0;
                    playBoostAnimation();
                    pendingState = 99;
                    sweepView.setSweepState(JunkSweepView.SweepState.AfterSweep);
                    rotateView.setState(1);
                } else {
                    nextAction = 1;
                    // Message 1 makes MainHandler call startBoostPhone.
                    handler.sendEmptyMessage(1);
                }
            }
        } else {
            // With no junk, a pending 101 plus a boost need shows the after-boost state; every
            // other case starts a junk sweep with message 0.
            nextAction = 0;
            bestState = false;
            if (needsBoost) {
                StatsReporter.logHome("HomeCardShow", "boost");
                StatsReporter.logCardShow("HomeBoostCardShow");
                cardShown = true;
                if (101 == pendingState) {
                    nextAction = 1;
                    playBoostAnimation();
                    pendingState = 99;
                    sweepView.setSweepState(JunkSweepView.SweepState.AfterBoost);
                    rotateView.setState(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            } else {
                handler.sendEmptyMessage(0);
            }
        }
        // Reached on every path that does not return early, undoing the pause from onStop.
        rotateView.resume();
    }

    /**
     * A 102 result is shown only when there is no junk, and a 103 result only when there is junk
     * but no boost need; otherwise the values wait for a later call. Example: values "45.5" while
     * lastRomPercent is 45.5 are cleared without redrawing. A non-numeric first value makes
     * parseFloat throw NumberFormatException.
     */
    private void applyPendingValues() {
        if (null != pendingValues) {
            if (!hasJunk) {
                if (102 == pendingState) {
                    float f = Float.parseFloat(pendingValues[0]);
                    if (lastRomPercent != f) {
                        sweepView.showResult(pendingValues[0], pendingValues[1]);
                        lastRomPercent = f;
                    }
                    pendingValues = null;
                }
            } else if (!needsBoost) {
                if (103 == pendingState) {
                    float f = Float.parseFloat(pendingValues[0]);
                    if (lastRomPercent != f) {
                        sweepView.showResult(pendingValues[0], pendingValues[1]);
                        lastRomPercent = f;
                    }
                    pendingValues = null;
                }
            }
        }
    }

    /**
     * With no threadMode, EventBus uses its default and delivers this on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(Events.StateEvent event) {
        switch (event.code) {
            case 100:
            case 101: {
                // During a sweep a 100 or 101 only ends the wait, and the code itself is dropped.
                if (sweeping) {
                    waitingResult = false;
                } else {
                    setPendingState(event.code);
                }
                break;
            }
            case 102:
            case 103: {
                pendingState = event.code;
                // The data is cast to String[]; any other payload type throws ClassCastException.
                pendingValues = (String[]) event.getData();
                break;
            }
            case 104:
            case 105: {
                // Only recorded here; detectState reads it on the next call.
                detectedState = event.code;
                break;
            }
            default:
        }
    }

    /**
     * Stores the result code and ends the wait, so the next detectState can act on it.
     */
    private void setPendingState(int state) {
        pendingState = state;
        waitingResult = false;
    }

    /**
     * Records the start time for the duration reports in onScanFinished, which the scanner calls
     * through this listener.
     */
    public void startScan() {
        scanStartTime = System.currentTimeMillis();
        JunkScanner scanner = new JunkScanner();
        scanner.setListener(this);
        scanner.start();
    }

    @Override
    public void onScanFinished(String junkSize, String romPercent) {
        // Durations are reported in whole seconds by integer division: 3,700 ms reports "3".
        final long scanEndTime = System.currentTimeMillis();
        StatsReporter.logHome("HomeLoadCardShow", "" + (scanEndTime - scanStartTime) / 1000);
        StatsReporter.logHome("HomeScanBoostTime", "" + (scanEndTime - scanStartTime) / 1000);
        StatsReporter.logHome("HomeJunksRomPercent", junkSize + "/" + StorageUtil.getTotalSize());
        // The boost animation ends when the scan result arrives, not through delayedSweepTask.
        sweeping = false;
        // junkSize must parse as a number; both "0" and "0.0" take the zero path, and any other
        // value shows the result.
        if (0 == Double.parseDouble(junkSize)) {
            if (bottomView.isAnimating()) {
                bottomView.setOnAnimationEndListener(animationEndListener);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finishBoostWithoutJunk();
                    }
                });
            }
        } else {
            showJunkResult(junkSize, romPercent);
        }
    }

    /**
     * Stores the boost time and marks a 101 result before recomputing, so detectState can pick the
     * after-boost state.
     */
    private void finishBoostWithoutJunk() {
        PrefsHelper.putLong("phone_boost_time", System.currentTimeMillis());
        setPendingState(101);
        detectState();
    }

    private void showJunkResult(String junkSize, String romPercent) {
        sweepView.showResult(junkSize, romPercent);
        // State 2 is also what delayedSweepTask uses for a forced end.
        rotateView.setState(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    /**
     * detectState runs first so the panel matches current flags; the permission prompt, overlay
     * dialog, floating ball and red point follow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        StatsReporter.logEvent("Enter_App", null, null);
        detectState();
        reportActiveTime();
        // The prompt deferred by an ActionEvent with code 8 is shown once and then cleared. The
        // country falls back to the default locale when the device code is empty or "Unknow".
        if (pendingPermissionCheck && isAlive() && !TextUtils.isEmpty(pendingTag)) {
            String country = DeviceUtil.getCountryCode();
            if (TextUtils.isEmpty(country) || "Unknow".equalsIgnoreCase(country)) {
                country = Locale.getDefault().getCountry();
            }

            PromptDialogManager.getInstance().show(this, pendingTag, country);
            pendingPermissionCheck = false;
        }
        if (shouldShowOverlayDialog()) {
            showOverlayDialog();
            // Clearing this preference makes shouldShowOverlayDialog return false afterward for as
            // long as it stays false.
            PrefsHelper.putBoolean("is_overlay_showed", false);
            StatsReporter.logFloatWindow("FloatWinPermissionDialogShow", "1");
        }
        // The ball starts only with overlay permission, sleep mode off and the ball enabled; the
        // enabled flag defaults to the config value.
        boolean floatingBallSleepEnable = PrefsHelper.getBoolean("floating_ball_sleep_state", false);
        boolean floatingBallEnable = PrefsHelper.getBoolean("floating_ball_enabled", AppConfig.get().getConsts().isShowFloatingBall());
        if (canDrawOverlays() && !floatingBallSleepEnable && floatingBallEnable) {
            PrefsHelper.putBoolean("floating_ball_enabled", true);
            startFloatingBall();
        }

        updateNotificationRedPoint();
    }

    /**
     * With the feature enabled, the dot shows only when both the server flag and the stored flag
     * are true; the stored flag defaults to the server flag.
     */
    private void updateNotificationRedPoint() {
        boolean serverFlag = AppConfig.get().getConsts().isOpenMainPageNotiRedPoint();
        boolean storedFlag = PrefsHelper.getBoolean("notification_main_point", serverFlag);
        if (NotificationCleanManager.Companion.getInstance().isFeatureEnabled()) {
            if (serverFlag && storedFlag) {
                notificationCard.showRedPoint();
            } else {
                notificationCard.hideRedPoint();
            }
        } else {
            notificationCard.hideRedPoint();
        }
    }


    /**
     * Returns true only without overlay permission, before the dialog has been shown, with all
     * three config switches on, and when the stored boost count is listed. Example: counts {1,3,5}
     * with count 3 gives true and reports "1,3,"; count 4 gives false and reports nothing. An
     * empty list returns false.
     */
    private boolean shouldShowOverlayDialog() {
        if (!canDrawOverlays() && PrefsHelper.getBoolean("is_overlay_showed", true)) {
            boolean showFloatingBall = AppConfig.get().getConsts().isShowFloatingBall();
            boolean showFloatingBallFunction = AppConfig.get().getConsts().isShowFloatingBallFunction();
            if (AppConfig.get() != null && AppConfig.get().getConsts().isShowOverlayDialog() && showFloatingBall && showFloatingBallFunction) {
                int phoneBoostCount = PrefsHelper.getInt("result_phone_boost_times", 0);
                int[] overlayDialogShowCounts = AppConfig.get().getConsts().getOverlayDialogShowByBoostTimes();
                String allCount = "";
                if (overlayDialogShowCounts.length == 0) {
                    return false;
                }
                boolean countMatched = false;
                for (int count : overlayDialogShowCounts) {
                    allCount += count + ",";
                    if (count == phoneBoostCount) {
                        countMatched = true;
                        break;
                    }
                }
                if (countMatched) {
                    StatsReporter.logFloatWindow("GetFloatBallServerFloatPerTiming", allCount);
                    StatsReporter.logFloatWindow("GetFloatBallServerFloatPerIsCancel", AppConfig.get().getConsts().isOverlayDialogBackCancel() + "");
                }
                return countMatched;
            }
        }
        return false;
    }

    /**
     * Decides whether back can dismiss the overlay dialog; touching outside never does.
     */
    private boolean isOverlayCancelable() {
        if (AppConfig.get() != null && AppConfig.get().getConsts().isOverlayDialogBackCancel()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Any dialog still showing is dismissed first, so only one is visible. The custom layout
     * replaces the window content after show().
     */
    private void showOverlayDialog() {
        if (overlayDialog != null && overlayDialog.isShowing()) {
            overlayDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.d9);
        builder.setCancelable(isOverlayCancelable());

        final View v = LayoutInflater.from(this).inflate(R.layout.c3, null);

        TextView titleView = (TextView) v.findViewById(R.id.ol);
        Button positiveButton = (Button) v.findViewById(R.id.on);
        Button cancelButton = (Button) v.findViewById(R.id.om);

        titleView.setText(getString(R.string.ox, getResources().getString(R.string.ro)));
        overlayDialog = builder.create();
        overlayDialog.show();
        overlayDialog.setCanceledOnTouchOutside(false);
        overlayDialog.getWindow().setContentView(v);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayDialog.dismiss();
                requestOverlayPermission();
                StatsReporter.logFloatWindow("FloatWinPerDialogConCli", "1");
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                overlayDialog.dismiss();
                StatsReporter.logFloatWindow("FloatWinPerDialogCancelCli", "1");
            }
        });

    }

    /**
     * Checks the same config switches and the enabled preference again before asking MyService to
     * open the ball.
     */
    private void startFloatingBall() {
        boolean showFloatingBall = AppConfig.get().getConsts().isShowFloatingBall();
        if (AppConfig.get().getConsts().isShowFloatingBallFunction() && showFloatingBall
                && PrefsHelper.getBoolean("floating_ball_enabled", showFloatingBall)) {
            MyService.startAction("ACTION_OPEN_FLOATING_BALL");
        }
    }

    /**
     * Only single-result callbacks are handled. The 300 ms delay lets the permission state settle,
     * and a grant is accepted from either the result or a fresh check.
     */
    private void requestOverlayPermission() {
        PermissionRequester.getInstance().requestOverlay(this, new PermissionCallback() {

            @Override
            public void onResult(final PermissionResult[] result) {
                if (1 == result.length) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (result[0].isGranted() || canDrawOverlays()) {
                                PrefsHelper.putBoolean("floating_ball_enabled", true);
                                startFloatingBall();
                                StatsReporter.logFloatWindow("FloatWinPermissionDialogSuc", "1");
                            }
                        }
                    }, 300L);
                }
            }
        });
    }

    /**
     * A failed check counts as not granted; on API 19 and below it always returns true.
     */
    private boolean canDrawOverlays() {
        boolean ret = false;
        try {
            ret = PermissionRequester.getInstance().check(getApplicationContext(), Manifest.permission.SYSTEM_ALERT_WINDOW).isGranted(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            ret = true;
        }
        return ret;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.ActionEvent event) {
        if (null != event) {
            if (8 == event.code) {
                pendingPermissionCheck = true;
                pendingTag = event.tag;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(AppConfig.UpdateEvent event) {
        if (event.type == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateNotificationCard();
                    updateNotificationRedPoint();
                }
            });
        }
    }


    /**
     * Reports activity only for user-entered launches more than 12 hours after creation; once past
     * that, every resume reports again.
     */
    private void reportActiveTime() {
        if (userEntered) {
            if (System.currentTimeMillis() - lastActiveTime > activeTimeout) {
                StatsReporter.logActive("real_active", null, null, null);
            }
        }
    }

    /**
     * @param requestCode The integer request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
     * @param resultCode  The integer result code returned by the child activity through its setResult().
     * @param data        An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the notice-permission request is handled. Both outcomes open PBActivity2: without
        // extras for a panel boost, otherwise with source "Main" and a 105 StateEvent.
        super.onActivityResult(requestCode, resultCode, data);
        if (NoticePermissionHelper.REQUEST_CODE == requestCode) {
            if (NoticePermissionHelper.Companion.getInstance().isPermissionGranted(this)) {
                if (1 == boostFlow) {
                    startActivity(new Intent(this, PBActivity2.class));
                    boostFlow = 0;
                } else {

                    startActivity(new Intent(this, PBActivity2.class).putExtra("source", "Main"));
                    StatsReporter.logTool("HomeBoostToolCli");

                    // The 105 event sets detectedState, which detectState checks against
                    // lastDetectMode.
                    EventBus.getDefault().post(new Events.StateEvent<>(105, null));
                }
                // One toast is created lazily and reused, and it is shown only while the activity
                // is not finishing or destroyed.
                if (toast == null) {
                    toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
                    toast.setText(R.string.oi);
                }

                if (!isDestroyed() && !isFinishing()) {
                    toast.show();
                }

                StatsReporter.logNoticeDialog("NoticePerDialogReqSuc");
                PrefsHelper.putBoolean("notification_switch_state", false);
                StatsReporter.logNoticePermission("NoticePerInBoostIsPer", "true");
            } else {
                if (1 == boostFlow) {
                    startActivity(new Intent(this, PBActivity2.class));
                    boostFlow = 0;
                } else {
                    startActivity(new Intent(this, PBActivity2.class).putExtra("source", "Main"));
                    StatsReporter.logTool("HomeBoostToolCli");

                    EventBus.getDefault().post(new Events.StateEvent<>(105, null));
                }
                StatsReporter.logNoticePermission("NoticePerInBoostIsPer", "false");
            }
        }

    }


    /**
     * The superclass is not called, so no view or fragment state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * super.onBackPressed performs the default back handling; a scan still running is stopped
     * through MyService after the close is reported.
     */
    private void exit() {
        super.onBackPressed();
        if (0 != TAPActivity.launchTime) {
            StatsReporter.logStayTime("FirstStayTime", "" + (System.currentTimeMillis() - TAPActivity.launchTime) / 1000);
        }
        StatsReporter.logPage("HomeViewClose");
        if (sweeping) {
            MyService.stopScan();
        }
        AppExitHelper.onExit(this);
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Two presses within 2000 ms exit. The first press shows ExitHelper's prompt when it
            // can; otherwise it shows a toast and stores the time. After the prompt path the time
            // is not stored, so the next press checks ExitHelper again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                if (exitHelper.canShow()) {
                    exitHelper.show();
                } else {
                    Toast.makeText(this, R.string.m_, Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                }
            } else {
                exit();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // A language change relaunches through the same intent and finishes this instance;
            // other intents replace the current one and are handled.
            boolean langFlag = intent.getBooleanExtra("language", false);
            if (langFlag) {
                startActivity(intent);
                finish();
            } else {
                setIntent(intent);
                handleIntent(intent);
            }
        }
    }

    /**
     * The three branches are exclusive, so cameFromBack and userEntered change only for intents
     * that are neither notification-bar nor action 4097.
     */
    private void handleIntent(Intent intent) {
        if ("home".equals(intent.getStringExtra("NotificationBar"))) {
            StatsReporter.logActive("real_active", null, null, null);
            StatsReporter.logNotificationBar("LongNoticeHomeCli");
        } else if (intent.getIntExtra("action", 0) == 4097) {
            // Action 4097 starts cleaning in mode 0 and opens JCActivity once the helper is ready.
            NoticePermissionHelper.Companion.getInstance().startClean(this, 0,
                    new NoticePermissionHelper.OnReadyListener() {
                        @Override
                        public void onReady() {
                            startActivity(new Intent(MainActivity.this, JCActivity.class));
                        }
                    });
        } else {
            cameFromBack = intent.getBooleanExtra("back", false);
            userEntered = intent.getBooleanExtra("userEnter", false);
            if (intent.getBooleanExtra("floatBall", false)) {
                StatsReporter.logActive("real_active", null, null, null);
                // The floating-ball entry goes straight to PBActivity2.
                startActivity(new Intent(this, PBActivity2.class));
            }
        }
    }

    @Override
    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Notified from the drawer listener on open and close when an implementation has been assigned
     * to drawerCallback.
     */
    public interface DrawerCallback {
        void onDrawerOpen();

        void onDrawerClose();
    }

    /**
     * Sets mode 1 and the wait and sweep flags. forceEnd makes the timed end show ForceEndSweep.
     */
    private void startJunkSweep() {
        lastDetectMode = 1;
        waitingResult = true;
        sweeping = true;
        forceEnd = true;
        sweepView.startAnimation(JunkSweepView.SweepMode.SweepJunk);
        rotateView.startRotate();
        scheduleSweepEnd();
    }

    private void scheduleSweepEnd() {
        // nextInt(2) yields 0 or 1, so the sweep ends after 1 or 2 seconds.
        int delaySeconds = new Random().nextInt(2) + 1;
        handler.postDelayed(delayedSweepTask, delaySeconds * 1000);
    }

    /**
     * Mode 0; no timed end is scheduled, so sweeping stays true until onScanFinished.
     */
    private void startBoostPhone() {
        lastDetectMode = 0;
        waitingResult = true;
        sweeping = true;
        sweepView.startAnimation(JunkSweepView.SweepMode.BoostPhone);
        rotateView.startRotate();
        startScan();
    }

    /**
     * Resets nextAction to 0 so a panel click cleans. While active it plays a timed sweep, which
     * ends in BestState because bestState is already true; in the background it shows BestState
     * directly.
     */
    private void showBestState() {
        bestState = true;
        if (!sweepView.isReady()) {
            sweepView.prepare();
        }
        nextAction = 0;
        setStatusBarColor(bottomView.getColor());

        if (isActive) {
            sweepView.startAnimation(JunkSweepView.SweepMode.SweepJunk);
            scheduleSweepEnd();
            rotateView.startRotate();
        } else {
            rotateView.setState(0);
            sweepView.setSweepState(JunkSweepView.SweepState.BestState);
        }
    }

    public void playBoostAnimation() {
        // Scales rotateView from 0.9 to 1 over 100 ms after a 500 ms delay, then starts particles.
        if (needAnimate) {
            needAnimate = false;
            ObjectAnimator animX = ObjectAnimator.ofFloat(rotateView, View.SCALE_X, 0.9f, 1);
            ObjectAnimator animY = ObjectAnimator.ofFloat(rotateView, View.SCALE_Y, 0.9f, 1);
            animX.setDuration(100);
            animX.setInterpolator(new AccelerateInterpolator());
            animY.setDuration(100);
            animY.setInterpolator(new AccelerateInterpolator());

            if (null == animatorSet) {
                animatorSet = new AnimatorSet();
            }
            animatorSet.playTogether(animX, animY);
            animatorSet.setStartDelay(500);
            animatorSet.start();

            // The set is reused, so the listener of an earlier play is dropped first.
            animatorSet.removeAllListeners();
            // The 500 ms start delay means the end callback comes after this listener is attached,
            // even though start() was called first.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    particleView.startParticles();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * Holds the activity weakly, so queued messages do not keep it alive; a cleared reference
     * drops the message.
     */
    static class MainHandler extends Handler {
        private WeakReference<Activity> activityRef = null;

        MainHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != activityRef.get()) {
                MainActivity activity = (MainActivity) activityRef.get();
                // 0 starts a junk sweep, 1 a boost scan, 2 the best state; other codes are
                // ignored.
                switch (msg.what) {
                    case 0: {
                        activity.startJunkSweep();
                        break;
                    }
                    case 1: {
                        activity.startBoostPhone();
                        break;
                    }
                    case 2: {
                        activity.showBestState();
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new scan runs on every start, replacing scannedApps when it finishes.
        new ScanAppsTask().execute();
    }

    class ScanAppsTask extends BaseAsyncTask<Void, Void, List<RunningApp>> {
        private ScanAppsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<RunningApp> doInBackground(Void... params) {
            // API 26 and later scans with this context; older versions use the legacy scan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                scannedApps = RunningAppScanner.getInstance().scan(MainActivity.this, 0);
            } else {
                scannedApps = RunningAppScanner.getInstance().scanLegacy();
            }
            return scannedApps;
        }

        @Override
        protected void onPostExecute(List<RunningApp> scannedApps) {
            super.onPostExecute(scannedApps);
            // An empty result leaves the battery fragment's earlier list in place; a null result
            // would throw here.
            if (scannedApps.size() != 0) {
                BatteryScanFragment.Companion.setRunningApps(scannedApps);
            }
        }
    }

}
