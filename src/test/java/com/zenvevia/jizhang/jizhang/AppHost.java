package com.zenvevia.jizhang.jizhang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zenvevia.jizhang.jizhang.activity_.LoginActivity;
import com.zenvevia.jizhang.jizhang.pagerAdapter.Main_2_fragmentAdapter;
import com.zenvevia.jizhang.jizhang.utils_.DataTagUtils_;
import com.zenvevia.jizhang.jizhang.utils_.FastClick;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.AccountApi;
import backend.Backend;

/**
 * The host's part, for the start and the tests: launches the app as a phone's launcher does,
 * follows the screens it starts, and reads what a screen shows. Exceptions thrown on any thread
 * are kept in {@link #crashes} (MyApplication's crash reporter would otherwise end the process).
 * The backend stand-in answers on the api.base port: started once per JVM, emptied for each host.
 */
public class AppHost {

    public final List<Throwable> crashes = new ArrayList<>();
    public final Backend backend;

    public AppHost() {
        try {
            backend = Backend.shared(URI.create(System.getProperty("api.base")).getPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.reset();
        // Each host is a fresh process: the app's statics that the sandbox keeps between tests start
        // as on a phone (no rights read yet; a click in the previous test must not make FastClick
        // drop this one's).
        ReflectionHelpers.setStaticField(FastClick.class, "lastClickTime", -500L);
        DataTagUtils_.has_authority_caiwu = DataTagUtils_.has_authority_huamingce = DataTagUtils_.has_authority_gongzibiao = false;
        // A phone on a network: Android has answered true here since API 14.
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setBackgroundDataSetting(true);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // FirstActivity's thread ends itself with Thread.stop(): ThreadDeath on this JVM, an
            // exception that its own catch takes on a phone.
            if (!(e instanceof ThreadDeath)) {
                crashes.add(e);
            }
        });
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity of the manifest, started with the launcher's intent. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app(), launcher.activityInfo.name);
        return open(main);
    }

    /** Creates, starts and resumes the activity the intent names, and lets its main-thread work run. */
    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        framesFirst();
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(Duration.ofMillis(100));
        return activity;
    }

    /**
     * Waits up to the given time for a screen to start another one of the app, then opens that one
     * (the system's own screens, such as a permission request, are passed over).
     */
    public Activity follow(Duration wait) throws Exception {
        long end = System.currentTimeMillis() + wait.toMillis();
        Intent next;
        while (((next = shadowOf(app()).getNextStartedActivity()) == null || next.getComponent() == null)
                && System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return next == null || next.getComponent() == null ? null : open(next);
    }

    /** Lets the main thread and the stand-in's answers run until the condition holds (at most 15 s: a loaded machine is slow). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /**
     * On the sign-in screen (opened as FirstActivity opens it): asks for a code to the phone and
     * types the one the stand-in sent (or, when not right, that code with its last digit changed),
     * which starts the sign-in.
     */
    public Activity signIn(String phone, boolean right) throws Exception {
        Activity login = open(new Intent(app(), LoginActivity.class));
        type(login, R.id.login_by_sms_phone, phone);
        login.findViewById(R.id.login_by_sms_code_time).performClick();
        until(() -> backend.sms.last(phone) != null);
        String code = backend.sms.last(phone);
        typeCode(login, right ? code : code.substring(0, 3) + (code.charAt(3) - '0' + 1) % 10);
        return login;
    }

    /** A user with one company, signed in by SMS code from the sign-in screen: the home screen that follows. */
    public Activity signedInHome(String phone, String name, String company) throws Exception {
        AccountApi.addCompany(backend.store, AccountApi.addUser(backend.store, phone, "secret1", name), company, 1);
        signIn(phone, true);
        return follow(Duration.ofSeconds(5));
    }

    /** Types the text into the screen's field. */
    public static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static void typeCode(Activity login, String code) {
        int[] boxes = {R.id.login_by_sms_code_edit1, R.id.login_by_sms_code_edit2, R.id.login_by_sms_code_edit3, R.id.login_by_sms_code_edit4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) login.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /** Hosts the fragment as the app's pagers do (Main_2_fragmentAdapter), as the page shown; returns the host. */
    public static FragmentActivity page(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        List<Fragment> pages = new ArrayList<>();
        pages.add(fragment);
        pager.setAdapter(new Main_2_fragmentAdapter(host.getSupportFragmentManager(), pages));
        idle(Duration.ofMillis(100));
        return host;
    }

    /** The latest toast's text, also when it shows the app's own view (MyToast's toast_content). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view == null || view.findViewById(R.id.toast_content) == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.toast_content)).getText().toString();
    }

    /** The view measured and laid out on a phone-sized screen, so that its lists make their rows. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    public static void idle(Duration time) {
        framesFirst();
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * As on a phone, where a network answer comes after the frame that shows a new screen or
     * dialog: when the main thread next idles, the windows' pending frames are drawn before it
     * handles the stand-in's answers that came in meanwhile (so a screen's pages exist first).
     */
    public static void framesFirst() {
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> {
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                if (window.getParent() instanceof ViewRootImpl && ((ViewRootImpl) window.getParent()).mTraversalScheduled) {
                    ReflectionHelpers.callInstanceMethod(window.getParent(), "doTraversal");
                }
            }
        });
    }

    /** The texts of the screen's shown text views, buttons and fields (a field's hint when empty). */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.toString().trim().length() > 0) {
                texts.add(shown.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
