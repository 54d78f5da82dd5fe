/*
 * Runs a full-screen screen where the user accepts terms and privacy before going on. Part of one
 * line of terms text is turned into a link that opens PWActivity. onCreate binds the views, clears
 * any stored agreement, wires the listeners, shows the agreement views, reports the screen and the
 * device's total RAM and data-partition size, and stamps launchTime. Ticking the box mirrors its
 * state into PrefsHelper.setAgreed. Pressing the button stores "is_agreed_terms", opens JCActivity
 * or MainActivity according to firstCleanSwitch, adds a shortcut and closes this screen. initViews
 * must run first, because resetAgreement and setListeners use the fields it assigns.
 */
package booster.master.clean.free.m.t;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import booster.master.clean.free.R;
import booster.master.clean.free.m.m.MainActivity;
import booster.master.clean.free.m.s.JCActivity;
import booster.master.clean.free.m.s.PWActivity;

import com.leritas.common.base.BaseActivity;

import java.io.File;
import java.util.Locale;

import app.notify.AppConfig;
import app.notify.PrefsHelper;
import app.notify.SizeFormatter;
import app.notify.StatsReporter;

import mobi.andrutil.autolog.AutologManager;

/*
 * term and privacy page
 * */
public class TAPActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Read from the "enterTimes" extra in initViews; stays 0 when the intent has no extras or
     * lacks that key, since getInt defaults to 0.
     */
    private int enterTimes;

    /**
     * Static, so it is shared by every instance in the process; stays 0 until the first onCreate
     * finishes, then holds that moment's wall-clock time in milliseconds.
     */
    public static long launchTime = 0;

    private LinearLayout agreeLayout;
    private TextView agreeButton;
    private CheckBox agreeBox;
    private TextView termsText;
    private TextView versionText;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is laid out full screen from
        // the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.b0);

        initViews();
        // Runs before setListeners, so unchecking the box here fires no onCheckedChanged, and the
        // stored flag is cleared explicitly instead; every visit starts unagreed whatever was
        // chosen before.
        resetAgreement();
        setListeners();

        showViews();

        StatsReporter.logEvent("PriActShow");

        logMemoryInfo();

        // Stamped last, after views, listeners and both reports are done.
        launchTime = System.currentTimeMillis();
    }

    private void showViews() {
        agreeLayout.setVisibility(View.VISIBLE);
        agreeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the checkbox and the stored flag into the same unagreed state.
     */
    private void resetAgreement() {
        agreeBox.setChecked(false);
        PrefsHelper.setAgreed(false);
    }

    private void initViews() {
        agreeLayout = (LinearLayout) findViewById(R.id.kv);
        agreeButton = (TextView) findViewById(R.id.kz);
        agreeBox = (CheckBox) findViewById(R.id.kw);
        termsText = (TextView) findViewById(R.id.l0);
        versionText = (TextView) findViewById(R.id.kx);
        titleText = (TextView) findViewById(R.id.kt);

        // str is the whole terms sentence; spanStr is the phrase inside it that becomes the link.
        SpannableString str = new SpannableString(
                getResources().getString(R.string.ms));
        SpannableString spanStr = new SpannableString(
                getResources().getString(R.string.m3));
        // The span covers [start, start + linkLength). For example, a 14-character phrase found at
        // index 30 covers 30..44.
        final int linkLength = spanStr.toString().length();
        // indexOf finds the first occurrence only; -1 means the phrase is not in the sentence, for
        // example when a translation words them differently, and the sentence is then shown as
        // plain text with no link.
        int start = str.toString().indexOf(spanStr.toString());
        if (start == -1) {
            termsText.setText(R.string.ms);
        } else {
            // Tapping the phrase opens PWActivity and passes it a "url" and a "title" extra.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    //start web
                    Locale.getDefault();
                    Intent intent = new Intent();
                    intent.setClass(TAPActivity.this, PWActivity.class);
                    intent.putExtra("url",
                            "https://privacy.example/policy");
                    intent.putExtra("title", getString(R.string.lk));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                }
            };
            str.setSpan(clickableSpan, start, start + linkLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, taps on the text would not reach the span's onClick.
            termsText.setMovementMethod(LinkMovementMethod.getInstance());

            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fv)), start, linkLength + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            termsText.setFocusable(false);
            termsText.setClickable(false);
            termsText.setText(str);
        }

        // Shows "<name> (<version>)", joining two string resources.
        versionText.setText(String.format("%s (%s)",
                getResources().getString(R.string.n9),
                getResources().getString(R.string.lm)));

        // Both checks are needed, because getExtras returns null for an intent with no extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            enterTimes = bundle.getInt("enterTimes");
        }
    }

    private void setListeners() {
        agreeLayout.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        agreeBox.setOnCheckedChangeListener(this);
        termsText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; termsText also has this listener, but no case matches its id,
        // so its taps do nothing here.
        switch (v.getId()) {
            case R.id.kv:
                // toggle() fires onCheckedChanged, so PrefsHelper follows the box.
                agreeBox.toggle();
                break;
            case R.id.kz:
                // Stored under its own key, apart from the flag that setAgreed writes.
                PrefsHelper.putBoolean(this, "is_agreed_terms", true);
                StatsReporter.logEvent("PriClnBtnCli");
                // When firstCleanSwitch is on, the user goes to JCActivity with isShowGroupItem
                // set to 1; otherwise to MainActivity.
                if (AppConfig.get().getFunctionControl().firstCleanSwitch) {
                    Intent i = new Intent().setClass(this, JCActivity.class);
                    i.putExtra("isShowGroupItem", 1);
                    startActivity(i);
                } else {
                    startActivity(new Intent().setClass(this, MainActivity.class));
                }
                AutologManager.addShortcut(this, getString(R.string.ro));
                // finish removes this screen, so Back from the next screen does not come back to
                // the terms.
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.kw:
                // Keeps the stored flag equal to the box on every change, including the ones
                // toggle() triggers.
                PrefsHelper.setAgreed(isChecked);
                break;
        }
    }

    /**
     * Gives up silently if the ActivityManager service is unavailable. RAM is MemoryInfo.totalMem.
     * ROM is the data partition's block size times its block count; for example, 4096-byte blocks
     * times 1,000,000 blocks gives 4,096,000,000 bytes for SizeFormatter.
     */
    private void logMemoryInfo() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }

        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();

        String memoryInfo = SizeFormatter.format(info.totalMem);
        // Both operands are long, so the product is computed in 64-bit arithmetic.
        String romInfo = SizeFormatter.format(blockSize * blockCount);
        StatsReporter.logProperty("MaxRam", memoryInfo);
        StatsReporter.logProperty("MaxRom", romInfo);
    }

}
