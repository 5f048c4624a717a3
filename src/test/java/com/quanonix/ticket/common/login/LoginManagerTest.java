/*
 * Takes LoginManager through one session. After a session is registered and an account is set, the
 * manager reports logged in and exposes the account, and a nickname update changes the stored
 * account. Cancelling then tells each listener once, clears the account and the logged-in state,
 * and drops the listeners, so a later result reaches nobody. The app is TestTicketApplication so
 * that TicketBaseApplication.getInstance() has an instance for the Mcop call.
 */
package com.quanonix.ticket.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prisaro.mcopsdk.mcop.intf.Mcop;
import com.quanonix.ticket.common.TestTicketApplication;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.listener.LoginResultListener;
import com.quanonix.ticket.common.login.model.AccountMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTicketApplication.class)
public class LoginManagerTest {
    static class Recorder implements LoginResultListener {
        final StringBuilder calls = new StringBuilder();

        @Override
        public void onLoginSuccess() {
            calls.append("success;");
        }

        @Override
        public void onLoginCancel() {
            calls.append("cancel;");
        }

        @Override
        public void onLoginFail() {
            calls.append("fail;");
        }
    }

    @Test
    public void keepsTheAccountWhileTheSessionLastsAndClearsItOnCancel() {
        LoginManager login = LoginManager.getInstance();
        // Registers a session with Mcop before the account is set, so a session exists when
        // isLoggedIn is checked.
        Mcop.instance(TicketBaseApplication.getInstance()).registerSessionInfo("sid-1", "tid-1");
        AccountMo account = new AccountMo();
        account.accountId = "u1";
        account.nickname = "Ann";
        login.setCurrentAccount(account);
        assertTrue(login.isLoggedIn());
        assertEquals("u1", login.getAccountId());
        login.updateNickname("Bo");
        assertEquals("Bo", login.getCurrentAccount().nickname);

        Recorder listener = new Recorder();
        login.addLoginListener(listener);
        // Added twice on purpose: the single cancel; entry shows that a duplicate is not told
        // twice.
        login.addLoginListener(listener);
        login.cancelLogin();

        assertEquals("cancel;", listener.calls.toString());
        assertFalse(login.isLoggedIn());
        assertNull(login.getCurrentAccount());
        // Listeners are told once and then dropped.
        login.notifyLoginResult(LoginManager.LOGIN_RESULT_SUCCESS);
        assertEquals("cancel;", listener.calls.toString());
    }
}
