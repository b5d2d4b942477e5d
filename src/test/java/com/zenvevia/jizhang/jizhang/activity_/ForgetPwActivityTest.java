/*
 * Walks through a password reset. openForget seeds a user with password old123 and reaches the
 * reset screen from sign-in. It then requests a code, types the code the backend sent and types
 * the new password. Each test fills the repeat field itself, so one can match and one can differ.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static com.zenvevia.jizhang.jizhang.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.AccountApi;

/** A forgotten password reset by SMS code from the sign-in screen; the new password signs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwActivityTest {

    private final AppHost host = new AppHost();

    private Activity openForget() throws Exception {
        AccountApi.addUser(host.backend.store, "13800000003", "old123", "王五");
        // The login_get_sms button on the sign-in screen is what leads to the reset screen
        // followed next.
        host.open(new Intent(AppHost.app(), LoginActivity.class)).findViewById(R.id.login_get_sms).performClick();
        Activity forget = host.follow(Duration.ofSeconds(1));
        type(forget, R.id.forget_pw_phone_edit, "13800000003");
        forget.findViewById(R.id.forget_pw_get_code).performClick();
        // Waits for the confirmation toast, so the backend has recorded a code for the number
        // before it is read.
        AppHost.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.forget_pw_sms_edit, host.backend.sms.last("13800000003"));
        type(forget, R.id.forget_pw_pw_edit, "new123");
        return forget;
    }

    @Test
    public void resetPasswordThenSignIn() throws Exception {
        Activity forget = openForget();
        type(forget, R.id.forget_pw_repeat_edit, "new123");
        forget.findViewById(R.id.forget_pw_next).performClick();
        AppHost.until(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        Activity login = host.open(new Intent(AppHost.app(), LoginActivity.class));
        type(login, R.id.login_phone, "13800000003");
        type(login, R.id.login_pw_edit, "new123");
        login.findViewById(R.id.login_login).performClick();
        // The seeded user belongs to no company, so a successful sign-in goes on to the
        // join-company screen.
        assertTrue(host.follow(Duration.ofSeconds(5)) instanceof JoinCompanyActivity);
    }

    @Test
    public void differentRepeatAndWrongCodeAreRefused() throws Exception {
        Activity forget = openForget();
        type(forget, R.id.forget_pw_repeat_edit, "new124");
        forget.findViewById(R.id.forget_pw_next).performClick();
        // A mismatched repeat is refused at once, with no wait for a request.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.forget_pw_repeat_edit, "new123");
        type(forget, R.id.forget_pw_sms_edit, "x");
        forget.findViewById(R.id.forget_pw_next).performClick();
        AppHost.until(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused code the stored password is still the old one.
        assertEquals("old123", host.backend.store.find("users", "userMobile", "13800000003").get("password"));
    }
}
