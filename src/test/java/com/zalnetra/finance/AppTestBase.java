/*
 * Gives every Robolectric test a freshly started stub backend, points the app's DomainNameUtil at
 * it, resets the app state an earlier test could leave behind, and stops the backend afterwards.
 * Tests drive screens through start, launch and next, which build activities and then run the main
 * looper. Replies are delivered only while that looper runs, so every action (tap, callBridge)
 * ends in settle, and until polls a condition while idling it. login and elsewhere log in through
 * the app and through plain HTTP, so a test can act as the same user on two clients. findText and
 * shows walk the visible view tree for an exact text.
 */
package com.zalnetra.finance;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalnetra.finance.function.stockdetail.controller.StockMoreActivity;
import com.zalnetra.finance.main.login.controller.LoginActivity;
import com.zalnetra.finance.util.singleton.LoginUserInfoValueSingleton;
import com.zalnetra.finance.util.singleton.ManagerGroupSingleton;
import com.zalnetra.finance.util.tools.DesUtils;
import com.zalnetra.finance.util.tools.DomainNameUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;
import stub.backend.State;

/**
 * Base of the app's tests: a fresh backend stand-in for each test, the app pointed at it, and the
 * few moves a user makes (start a screen, type, tap, wait for the reply).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Replaced in each startBackend. Its state() holds the data tests set up and check, and start
     * locks that state object while building a screen.
     */
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        // The app's requests are built on DomainNameUtil.domainName, so setting it before any
        // screen starts keeps each test's traffic on its own backend.
        DomainNameUtil.domainName = backend.baseUrl();
        // The group names the last group dialog loaded (an app singleton the new-group dialog
        // checks names against): unset, as at the app's start, not left by an earlier test.
        ManagerGroupSingleton.getInstance().setTagNames(null);
        // Robolectric's framework clock starts at the epoch and moves only as the looper is run,
        // while the app's own Calendar reads the wall clock. A DatePicker whose minimum is the
        // app's "now" a day on (PublishVoteView) takes its time of day from the framework's clock,
        // which must not be behind the wall clock then, as on a device: it is put a minute ahead.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 60_000);
    }

    /**
     * JUnit runs this after every test, including failed ones, so no backend outlives its test.
     */
    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Shorthand for the current backend's data; it is meaningful only between startBackend and
     * stopBackend.
     */
    protected State state() {
        return backend.state();
    }

    /**
     * Makes a user with a phone and a password in the stand-in and logs in as that user on
     * LoginActivity (typed account and password, agreement tick, login), which then closes: the
     * app is left logged in (prefs, LoginUserInfoValueSingleton, the session cookie). The
     * singleton's context, which MainActivity sets at start, is set here for a test that starts
     * elsewhere.
     */
    protected State.User login() {
        State.User user = state().newUser();
        // The phone is "139" plus the numeric userId padded to eight digits, e.g. userId "42"
        // gives 13900000042. parseInt requires userId to be a decimal number.
        user.mobile = String.format("139%08d", Integer.parseInt(user.userId));
        // The password embeds the userId, so every user's password differs.
        user.password = "secret" + user.userId;
        LoginUserInfoValueSingleton.getInstance().setContext(RuntimeEnvironment.getApplication());
        LoginUserInfoValueSingleton.getInstance().setToHomePage(false);
        logIn(start(LoginActivity.class), user.mobile, user.password);
        return user;
    }

    /** On LoginActivity: types the account and password, ticks the agreement and logs in; the page then closes. */
    protected void logIn(Activity login, String account, String password) {
        type(login, R.id.loginActivity_accountEditText, account);
        type(login, R.id.loginActivity_passwordEditText, password);
        tap(login, R.id.loginActivity_agreementTickTextView);
        tap(login, R.id.loginActivity_loginTextView);
        // Waits for the page to finish, which follows the login reply. A refused login fails here
        // after until's ten-second limit.
        until("the login", login::isFinishing);
    }

    /**
     * What a user does on another device: logs in on the stand-in with the user's phone and
     * password and sends one GET (values URL-encoded) with that session; returns the body.
     */
    protected String elsewhere(State.User user, String path, String... pairs) throws Exception {
        // Logs in over plain HTTP with the DES-encoded phone and password. Only the name=value
        // part of the Set-Cookie header (everything before its first ';') is kept as the session.
        String session = request("/mobile/user/login.htm?email=" + DesUtils.encode("YOUR_KEY", user.mobile)
                + "&password=" + DesUtils.encode("YOUR_KEY", user.password), null).getHeaderField("Set-Cookie").split(";")[0];
        StringBuilder query = new StringBuilder();
        // pairs alternates names and values, so an odd count sends pairs[i + 1] out of range. Only
        // values are URL-encoded, e.g. ("q", "a b") gives ?q=a+b.
        for (int i = 0; i < pairs.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        // getInputStream throws for an error status, so a failing request fails the test here. The
        // body is read whole as UTF-8.
        try (java.io.InputStream in = request(path + query, session).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private HttpURLConnection request(String pathAndQuery, String cookie) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + pathAndQuery).openConnection();
        if (cookie != null) http.setRequestProperty("Cookie", cookie);
        // getResponseCode sends the request at once, so the cookie must be set before it and the
        // caller can read headers and body afterwards.
        http.getResponseCode();
        return http;
    }

    /** A user opens the link /stockDetail?stockObjectId=id: the intent MainActivity starts the stock page with. */
    protected Intent stockPageIntent(String id) {
        // Builds MainActivity with a view link and skips the other activities it starts until the
        // stock page appears. That page's intent is returned without being started, so the caller
        // can start it through start.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.finhub.example/stockDetail?stockObjectId=" + id));
        Activity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(StockMoreActivity.class.getName()));
        return next;
    }

    /** The stock page opened by its link, once its quote is shown. */
    protected StockMoreActivity openStock(String id) {
        StockMoreActivity page = start(StockMoreActivity.class, stockPageIntent(id));
        // The test treats the pager becoming visible as the sign that the quote reply has been
        // shown.
        until("the quote", () -> page.findViewById(R.id.StockDetail_viewPager).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Starts the launcher, MainActivity, as Android would, and returns the screen it opened. */
    protected Activity launch(Intent intent) {
        // setup() runs create through resume. settle then lets MainActivity's startup requests
        // come back before next follows the screen it started.
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return next(main);
    }

    /**
     * Starts a screen by its intent, then lets its first requests come back. The stand-in holds
     * its replies until the screen is up (on a device its first frame comes before any reply).
     */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity;
        // Holding the state's monitor while the activity is built and resumed keeps the backend
        // from answering until setup returns, so no reply reaches a screen that is not up yet.
        // settle runs only after the lock is released.
        synchronized (backend.state()) {
            activity = Robolectric.buildActivity(type, intent).setup().get();
        }
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        // An explicit intent with no extras, for screens that need nothing from their caller.
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Follows the next activity the given one started, as Android would start it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity returns null when nothing was started; this turns that into a
        // readable failure.
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        try {
            // The target class comes from the intent's component. The cast is unchecked, so a
            // wrong T surfaces as a ClassCastException where the caller uses the result.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The page's script calls the app's bridge "myApp" with these words, on WebView's own thread. */
    protected void callBridge(WebView page, String method, String... args) throws Exception {
        // Robolectric's WebView shadow records objects added with addJavascriptInterface, looked
        // up here by their registered name.
        Object bridge = shadowOf(page).getJavascriptInterface("myApp");
        Class<?>[] types = new Class<?>[args.length];
        // Every bridge method is looked up as taking only Strings, one per argument, e.g.
        // callBridge(page, "m", "a", "b") finds m(String, String).
        Arrays.fill(types, String.class);
        Method action = bridge.getClass().getMethod(method, types);
        action.setAccessible(true);
        // The call runs on a separate thread, as WebView calls bridge methods off the main thread,
        // so anything the bridge posts to the main looper stays queued. join waits for the thread
        // to end, and settle then runs what it posted.
        Thread javaBridge = new Thread(() -> {
            try {
                action.invoke(bridge, (Object[]) args);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, "JavaBridge");
        javaBridge.start();
        javaBridge.join();
        settle();
    }

    /** Runs the main looper until the condition holds (replies arrive only while it runs). */
    protected void until(String what, BooleanSupplier condition) {
        // The limit is ten seconds of wall time. Each round runs the pending main-looper tasks and
        // then sleeps 10 ms so backend threads can reply.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            idle(10);
        }
    }

    /** Runs the main looper a short while, so that pending replies arrive. */
    protected void settle() {
        // Thirty rounds of idle plus a 10 ms sleep, about 300 ms in all, with no condition; used
        // after actions whose results the test does not wait on explicitly.
        for (int i = 0; i < 30; i++) {
            idle(10);
        }
    }

    private static void idle(long ms) {
        // Runs everything queued on Robolectric's paused main looper; the sleep then gives
        // background threads time to post more.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected void tap(View view) {
        // Turns a missing view into a clear assertion failure rather than a NullPointerException
        // from performClick.
        assertNotNull(view);
        // performClick runs the click listener synchronously; settle then lets any request it sent
        // come back.
        view.performClick();
        settle();
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so its children are never searched
        // even if they are visible themselves.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact, with no trimming or case folding.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first match in that order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        // Starting from the decor view covers the whole activity window, but not dialogs, which
        // have windows of their own.
        return findText(activity.getWindow().getDecorView(), text) != null;
    }
}
