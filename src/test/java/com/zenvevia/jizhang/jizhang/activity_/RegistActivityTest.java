package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Register from the sign-in screen: name, phone, SMS code, password; then the join-company screen. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    /**
     * Gives access to the backend's SMS log and user store as well as the activity helpers.
     */
    private final AppHost host = new AppHost();

    /**
     * The permission is granted before the screen opens, so the screen sees it already granted.
     */
    private Activity openRegister() throws Exception {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_SMS);
        return openRegisterScreen();
    }

    private Activity openRegisterScreen() throws Exception {
        host.open(new Intent(AppHost.app(), LoginActivity.class)).findViewById(R.id.login_register).performClick();
        // Waits up to one second for the activity started by the register tap.
        return host.follow(Duration.ofSeconds(1));
    }

    @Test
    public void registerOpensJoinCompany() throws Exception {
        Activity register = openRegister();
        type(register, R.id.register_name, "李四");
        type(register, R.id.register_phone, "13900000002");
        register.findViewById(R.id.register_get_code).performClick();
        // The code is sent off the main thread, so the test polls for the success toast before it
        // reads the code.
        AppHost.until(() -> "短信获取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Types the code that the backend logged for this number, so it always matches.
        type(register, R.id.register_sms, host.backend.sms.last("13900000002"));
        type(register, R.id.register_pw, "secret2");
        register.findViewById(R.id.register_register).performClick();

        // A successful registration starts the join-company screen and passes the password along
        // as the pw extra.
        Activity join = host.follow(Duration.ofSeconds(5));
        assertTrue(join instanceof JoinCompanyActivity);
        assertEquals("secret2", join.getIntent().getStringExtra("pw"));
        // The new user is looked up by mobile number to check the saved name and password.
        Map<String, Object> user = host.backend.store.find("users", "userMobile", "13900000002");
        assertEquals("李四", user.get("username"));
        assertEquals("secret2", user.get("password"));
    }

    @Test
    public void emptyNameAndShortPasswordAreRefused() throws Exception {
        Activity register = openRegister();
        type(register, R.id.register_phone, "13900000002");
        // With no name, asking for the code is refused before any SMS is sent.
        register.findViewById(R.id.register_get_code).performClick();
        assertEquals("姓名不可为空", ShadowToast.getTextOfLatestToast());
        // Five characters, below the six-character minimum the toast states.
        type(register, R.id.register_pw, "12345");
        register.findViewById(R.id.register_register).performClick();
        assertEquals("密码长度需6-12位", ShadowToast.getTextOfLatestToast());
        // No code was logged for the number, which shows the request never reached the backend.
        assertNull(host.backend.sms.last("13900000002"));
    }

    /** The phone's SMS inbox: its newest message is the last one the stand-in's gateway sent. */
    public static class Inbox extends ContentProvider {
        /**
         * Static, so the test can set the message after the provider is built; it must be set
         * before the change notification is sent.
         */
        static String body;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns a single row with one body column, whatever the URI, selection or sort
            // order.
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            cursor.addRow(new Object[]{body});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void arrivingSmsFillsTheCode() throws Exception {
        Robolectric.setupContentProvider(Inbox.class, "sms");
        Activity register = openRegister();
        type(register, R.id.register_name, "李四");
        type(register, R.id.register_phone, "13900000002");
        register.findViewById(R.id.register_get_code).performClick();
        // Waits until the code exists before building the message body from it.
        AppHost.until(() -> host.backend.sms.last("13900000002") != null);
        Inbox.body = "您的验证码为" + host.backend.sms.last("13900000002");
        // Notifies observers of the inbox, so the screen queries it and fills the code field.
        AppHost.app().getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        AppHost.idle(Duration.ofMillis(100));
        // The field must hold just the code, with the text before it left out.
        assertEquals(host.backend.sms.last("13900000002"), ((TextView) register.findViewById(R.id.register_sms)).getText().toString());
    }

    @Test
    public void withoutSmsPermissionTheCodeIsTypedByHand() throws Exception {
        // Denied before the screen opens, so the first permission check fails.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.READ_SMS);
        Activity register = openRegisterScreen();
        // Delivers a denied result directly, as if the user had refused the system prompt.
        register.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_SMS}, new int[]{PackageManager.PERMISSION_DENIED});
        type(register, R.id.register_name, "李四");
        type(register, R.id.register_phone, "13900000002");
        register.findViewById(R.id.register_get_code).performClick();
        // With the permission denied, asking for a code must still reach the backend.
        AppHost.until(() -> host.backend.sms.last("13900000002") != null);
    }
}
