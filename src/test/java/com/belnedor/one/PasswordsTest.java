/*
 * Robolectric tests of the app's two password gates. password guards Protect with one password set
 * on first use; Key_manager guards password_keys with a password and a numeric range, both set on
 * first use. Helpers type into fields and click by view id, and comeBack pauses, stops and
 * restarts a gate as when the user returns from the screen it opened. Each gate must refuse wrong
 * entries with a message and start nothing, and changing its credentials needs the old ones.
 */
package com.belnedor.one;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnedor.one.manager.Key_manager;
import com.belnedor.one.manager.password_keys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The two gates: "Secured" (password, opening Protect) and "Passwords" (Key_manager, opening password_keys). */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {

	private static void type(Activity activity, int id, String text) {
		activity.<EditText>findViewById(id).setText(text);
	}

	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static String shown(Activity activity, int id) {
		return activity.<TextView>findViewById(id).getText().toString();
	}

	/** Sets Key_manager's password "pw" and range "7" on its first use. */
	private static ActivityController<Key_manager> gateSet() {
		// Nothing is stored yet at this point, so the first unlock sets the password and range
		// rather than checking them.
		ActivityController<Key_manager> gate = Robolectric.buildActivity(Key_manager.class).setup();
		unlock(gate.get(), "pw", "7");
		return gate;
	}

	/**
	 * edittext1 takes the password, n_pass_1 the range, and button1 submits both.
	 */
	private static void unlock(Activity gate, String password, String range) {
		type(gate, R.id.edittext1, password);
		type(gate, R.id.n_pass_1, range);
		tap(gate, R.id.button1);
	}

	private static void comeBack(ActivityController<? extends Activity> controller) {
		controller.pause().stop();
		controller.restart().start().resume();
		Ui.idle();
	}

	@Test
	public void securedSetsItsPasswordThenChecksItAndChangeNeedsTheOldOne() {
		ActivityController<password> gate = Robolectric.buildActivity(password.class).setup();
		// An unset password shows the "Set New Password" hint; the first entry becomes the
		// password and opens Protect at once.
		assertEquals("Set New Password", gate.get().<EditText>findViewById(R.id.edittext1).getHint().toString());
		type(gate.get(), R.id.edittext1, "1234");
		tap(gate.get(), R.id.button1);
		assertEquals(Protect.class.getName(), Ui.started().getComponent().getClassName());

		comeBack(gate);
		Activity again = gate.get();
		type(again, R.id.edittext1, "0000");
		tap(again, R.id.button1);
		// A wrong password shows a message and starts nothing.
		assertEquals("Wrong Password", shown(again, R.id.passwordTextView1));
		assertNull(Ui.started());
		type(again, R.id.edittext1, "1234");
		tap(again, R.id.button1);
		assertEquals(Protect.class.getName(), Ui.started().getComponent().getClassName());

		tap(again, R.id.passwordButton3);
		// passwordButton3 shows the change panel, gridContainer1.
		assertEquals(View.VISIBLE, again.findViewById(R.id.gridContainer1).getVisibility());
		type(again, R.id.passwordEditText1, "9999");
		type(again, R.id.passwordEditText2, "5678");
		tap(again, R.id.passwordButton2);
		// With a wrong old password the new one is refused; the right old one saves it, and then
		// the new password opens Protect.
		assertEquals("Check Previous Password", shown(again, R.id.passwordTextView2));
		type(again, R.id.passwordEditText1, "1234");
		tap(again, R.id.passwordButton2);
		assertEquals("Saved", shown(again, R.id.passwordTextView2));
		type(again, R.id.edittext1, "5678");
		tap(again, R.id.button1);
		assertEquals(Protect.class.getName(), Ui.started().getComponent().getClassName());
	}

	@Test
	public void passwordsGateKeepsTheKeysBehindIt() {
		ActivityController<Key_manager> gate = gateSet();
		Intent opened = Ui.started();
		assertEquals(password_keys.class.getName(), opened.getComponent().getClassName());
		gate.pause().stop();
		// The keys screen is built from the intent the gate started, and the gate is stopped
		// meanwhile as it would be behind it.
		ActivityController<password_keys> keys = Robolectric.buildActivity(password_keys.class, opened).setup();
		type(keys.get(), R.id.keysEditText, "bank: 1111");
		keys.pause().stop().destroy();

		gate.restart().start().resume();
		Ui.idle();
		Activity again = gate.get();
		// Wrong password and wrong range each have their own message, and neither starts the keys
		// screen.
		unlock(again, "nope", "7");
		assertEquals("Wrong Password", shown(again, R.id.passwordTextView1));
		unlock(again, "pw", "8");
		assertEquals("Wrong Range", shown(again, R.id.passwordTextView1));
		assertNull(Ui.started());
		unlock(again, "pw", "7");
		keys = Robolectric.buildActivity(password_keys.class, Ui.started()).setup();
		// The text typed before is read back from storage by a new password_keys.
		assertEquals("bank: 1111", shown(keys.get(), R.id.keysEditText));
	}

	@Test
	public void changingTheGatesPasswordNeedsTheOldPasswordAndRange() {
		ActivityController<Key_manager> gate = gateSet();
		Ui.started();
		comeBack(gate);
		Activity again = gate.get();
		type(again, R.id.passwordEditText1, "pw");
		type(again, R.id.kpass_entryEditText1, "8");
		type(again, R.id.passwordEditText2, "new");
		type(again, R.id.kpass_entryEditText2, "9");
		// Old password right but old range 8 gives the range message; with both then wrong, the
		// password message wins, so the password is checked first.
		tap(again, R.id.passwordButton2);
		assertEquals("Check Previous Range", shown(again, R.id.passwordTextView2));
		type(again, R.id.passwordEditText1, "px");
		tap(again, R.id.passwordButton2);
		assertEquals("Check Previous Password", shown(again, R.id.passwordTextView2));
		type(again, R.id.passwordEditText1, "pw");
		type(again, R.id.kpass_entryEditText1, "7");
		tap(again, R.id.passwordButton2);
		// With the old "pw" and 7 the change is saved, and "new" with range 9 now opens the keys
		// screen.
		assertEquals("Saved", shown(again, R.id.passwordTextView2));
		unlock(again, "new", "9");
		assertEquals(password_keys.class.getName(), Ui.started().getComponent().getClassName());
	}
}
