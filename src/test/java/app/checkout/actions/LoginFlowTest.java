/*
 * Exercises the login screen opened with the checkout target, against a StorefrontServer customer
 * record with a known e-mail and password. Each test types into the inputs and presses login or
 * another control. It then checks the resulting dialog, the stored customer, the EventBus
 * LoginEvent and whether the screen finishes. The test instance itself subscribes to LoginEvent
 * and collects each event's target.
 */
package app.checkout.actions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonForgotPasswordActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.shopify.buy3.StorefrontServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import core.RealmDao;
import events.LoginEvent;
import io.realm.Realm;
import model.Customer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Collects the target of each LoginEvent received while this instance is registered on the
     * default bus.
     */
    public final List<String> logins = new ArrayList<>();
    CommonLoginActivity activity;

    @Subscribe
    public void onLogin(LoginEvent event) {
        logins.add(event.target);
    }

    @Before
    public void openLogin() {
        Realm.getDefaultInstance().deleteAll();
        StorefrontServer.shop.clear();
        StorefrontServer.put("Customer", "gid://shopify/Customer/7", "email", "ann@shop.test", "password", "secret");
        // The loginTarget extra is the value the success test later expects back in the
        // LoginEvent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonLoginActivity.class).putExtra("loginTarget", "checkout");
        activity = Robolectric.buildActivity(CommonLoginActivity.class, intent).setup().get();
    }

    /**
     * Fills both fields, presses login and returns the latest dialog's text, so callers depend on
     * the press having shown a dialog.
     */
    String submit(String email, String password) {
        activity.emailInput.setText(email);
        activity.passwordInput.setText(password);
        activity.loginButton.performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void forgotPasswordOpensItsScreen() {
        activity.findViewById(com.belrito.base.R.id.login_forgot_password).performClick();
        assertEquals(CommonForgotPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyFieldIsNamedAndLoginStaysEnabled() {
        // Each empty combination has its own message: both fields, e-mail only and password only.
        // The button stays usable after all three.
        assertEquals("Please fill in your e-mail and password.", submit("", ""));
        assertEquals("E-mail cannot be empty.", submit("", "secret"));
        assertEquals("Password cannot be empty.", submit("ann@shop.test", ""));
        assertTrue(activity.loginButton.isEnabled());
    }

    @Test
    public void theRightPasswordStoresTheCustomerAnnouncesTheLoginAndProceeds() {
        // Registered only around the click, so the LoginEvent posted on success lands in logins.
        // Unregistering before the asserts keeps this instance off the shared bus for other tests.
        EventBus.getDefault().register(this);
        activity.emailInput.setText("ann@shop.test");
        activity.passwordInput.setText("secret");
        activity.loginButton.performClick();
        EventBus.getDefault().unregister(this);
        Customer customer = RealmDao.findCustomer(Realm.getDefaultInstance());
        assertEquals("gid://shopify/Customer/7", customer.getCustomerId());
        // On the server, the stored access token maps back to the customer record that has this
        // e-mail.
        assertEquals("ann@shop.test", StorefrontServer.tokens.get(customer.getAccessToken()).get("email"));
        assertEquals(List.of("checkout"), logins);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheFailureAndEnablesLoginAgain() {
        // A wrong password gives the generic error and restores the screen: the button is enabled,
        // progress is hidden, no customer is stored and the screen does not finish.
        assertEquals("An error has occurred. Please try again.", submit("ann@shop.test", "guess"));
        assertTrue(activity.loginButton.isEnabled());
        assertEquals(View.GONE, activity.progressView.getVisibility());
        assertNull(RealmDao.findCustomer(Realm.getDefaultInstance()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void skipAndBackLeaveTheScreen() {
        // Skip disables itself while finishing the screen.
        activity.skipButton.performClick();
        assertFalse(activity.skipButton.isEnabled());
        assertTrue(activity.isFinishing());
        // A second screen, started without extras, checks that the back control also finishes.
        CommonLoginActivity other = Robolectric.setupActivity(CommonLoginActivity.class);
        other.findViewById(com.belrito.base.R.id.login_back).performClick();
        assertTrue(other.isFinishing());
    }
}
