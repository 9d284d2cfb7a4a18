/*
 * Drives each single-purpose screen through Robolectric and checks what a user would see
 * afterwards. Every test opens screens with Ui.open, which sets the activity up and runs the main
 * looper. It then reads views by id, taps them, and asserts on text, ticks, the clipboard, started
 * intents or the text-to-speech shadow. Saving is checked by destroying one controller and opening
 * a fresh activity of the same class, so whatever a screen stores while it winds down must be read
 * back on the next open.
 */
package com.belnedor.one;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnedor.one.dawn.EditActivity;
import com.belnedor.one.manager.Key_manager;
import com.belnedor.one.manager.password_keys;
import com.belnedor.one.organize.organize_sub;
import com.belnedor.one.organize.organize_sub_add;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single screens: text-to-speech, the repeat editor, compare, to-do, a schedule, and the dark theme on each. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Reads the text of the view with this id, which must be an EditText or the call throws.
	 */
	private static String text(Activity activity, int id) {
		return activity.<EditText>findViewById(id).getText().toString();
	}

	@Test
	public void textToSpeechSpeaksTheTextAgainStopsAndCloses() {
		Intent given = new Intent().putExtra("spc", "hello there");
		// With no language registered on the shadow, a successful init must speak nothing and
		// leave the replay button (button6) disabled.
		Activity mute = Ui.open(ttspc.class, given).get();
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(null, tts.getLastSpokenText());
		assertFalse(mute.findViewById(R.id.button6).isEnabled());

		// Registering the default locale makes it available, so the second open speaks the "spc"
		// extra as soon as init reports success.
		ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
		ActivityController<ttspc> speaking = Ui.open(ttspc.class, given);
		tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("hello there", tts.getLastSpokenText());
		Button replay = speaking.get().findViewById(R.id.button6);
		assertTrue(replay.isEnabled());
		// Clearing first makes the next assertion prove that the replay click spoke again, rather
		// than the speech from start-up.
		tts.clearLastSpokenText();
		replay.performClick();
		assertEquals("hello there", tts.getLastSpokenText());
		// With QUEUE_FLUSH, the replay replaces anything still queued instead of appending to it.
		assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
		speaking.get().findViewById(R.id.stop).performClick();
		assertEquals("", tts.getLastSpokenText());
		speaking.get().findViewById(R.id.ttspcButton).performClick();
		assertTrue(speaking.get().isFinishing());
		// Shutdown is asserted only after the controller has run through pause, stop and destroy.
		speaking.pause().stop().destroy();
		assertTrue(tts.isShutdown());
	}

	@Test
	public void editorRepeatsTheFragmentsCopiesAndClears() {
		Activity editor = Ui.open(EditActivity.class, null).get();
		// An empty count field must raise the toast and leave the output empty.
		editor.findViewById(R.id.button1).performClick();
		assertEquals("Enter number value for list", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(editor, R.id.edittext2));
		// A lone dot is not a number, so it must also produce no output.
		editor.<EditText>findViewById(R.id.edittext1).setText(".");
		editor.findViewById(R.id.button1).performClick();
		assertEquals("", text(editor, R.id.edittext2));
		editor.<EditText>findViewById(R.id.edittext1).setText("3");
		editor.<EditText>findViewById(R.id.edittext3).setText("ab");
		editor.<EditText>findViewById(R.id.edittext4).setText("-");
		// Worked case: count 3, fragment "ab" and separator "-" give the fragment and separator
		// three times, trailing separator kept, so the output is "ab-ab-ab-".
		editor.findViewById(R.id.button1).performClick();
		assertEquals("ab-ab-ab-", text(editor, R.id.edittext2));
		editor.findViewById(R.id.button3).performClick();
		ClipboardManager clipboard = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("ab-ab-ab-", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// button2 must blank all four fields, the output as well as the three inputs.
		editor.findViewById(R.id.button2).performClick();
		for (int id : new int[] {R.id.edittext1, R.id.edittext2, R.id.edittext3, R.id.edittext4}) {
			assertEquals("", text(editor, id));
		}
	}

	@Test
	public void compareKeepsItsThreeFieldsAndClearEmptiesThem() {
		ActivityController<CompareActivity> comparing = Ui.open(CompareActivity.class, null);
		comparing.get().<EditText>findViewById(R.id.edittext1).setText("left");
		comparing.get().<EditText>findViewById(R.id.edittext2).setText("right");
		comparing.get().<EditText>findViewById(R.id.edittext3).setText("what");
		// Destroying the controller and then opening a new instance checks that the three texts
		// are stored on the way down and restored on open.
		comparing.pause().stop().destroy();
		Activity again = Ui.open(CompareActivity.class, null).get();
		assertEquals("left", text(again, R.id.edittext1));
		assertEquals("right", text(again, R.id.edittext2));
		assertEquals("what", text(again, R.id.edittext3));
		Spinner spinner = again.findViewById(R.id.compareSpinner);
		// Picking entry 1 acts as clear: all three fields empty, and the spinner returns to entry
		// 0 so the same entry can be picked again.
		Ui.pick(spinner, 1);
		assertEquals("", text(again, R.id.edittext1) + text(again, R.id.edittext2) + text(again, R.id.edittext3));
		assertEquals(0, spinner.getSelectedItemPosition());
	}

	@Test
	public void todoKeepsRowsTextAndTicksThenClearsAndResets() {
		ActivityController<TodoActivity> todo = Ui.open(TodoActivity.class, null);
		// One tap on addNewButton adds a second row, so ids 0 to 3 exist, and idling lets layout
		// run before fitsAcross measures positions.
		todo.get().findViewById(R.id.addNewButton).performClick();
		Ui.idle();
		assertTrue(Ui.fitsAcross(todo.get().findViewById(0)) && Ui.fitsAcross(todo.get().findViewById(2)));
		// Row n has its tick under id 2n-2 and its text under id 2n-1.
		todo.get().<EditText>findViewById(3).setText("milk");
		todo.get().<CheckBox>findViewById(2).setChecked(true);
		todo.pause().stop().destroy();

		Activity again = Ui.open(TodoActivity.class, null).get();
		// The expected counts match two children per row plus one: two rows give 2×2+1 = 5, and
		// after reset one row gives 3.
		assertEquals(5, again.<GridLayout>findViewById(R.id.gridContainer).getChildCount());
		assertEquals("milk", text(again, 3));
		assertTrue(again.<CheckBox>findViewById(2).isChecked());
		assertFalse(again.<CheckBox>findViewById(0).isChecked());

		again.findViewById(R.id.button4).performClick();
		assertEquals(TodoActivity.class.getName(), Ui.started().getComponent().getClassName());
		Activity cleared = Ui.open(TodoActivity.class, null).get();
		assertEquals("", text(cleared, 3));
		assertFalse(cleared.<CheckBox>findViewById(2).isChecked());

		cleared.findViewById(R.id.reset).performClick();
		assertEquals(TodoActivity.class.getName(), Ui.started().getComponent().getClassName());
		assertEquals(3, Ui.open(TodoActivity.class, null).get().<GridLayout>findViewById(R.id.gridContainer).getChildCount());
	}

	@Test
	public void aScheduleKeepsItsTitleAndTextAndLabelsItsButton() {
		ActivityController<time_add> grid = Ui.open(time_add.class, null);
		grid.get().findViewById(1).performClick();
		Intent opened = Ui.started();
		// The grid is only paused and stopped, not destroyed, so restarting it shows whether it
		// relabels its buttons on return.
		grid.pause().stop();
		ActivityController<timetab> schedule = Ui.open(timetab.class, opened);
		schedule.get().<EditText>findViewById(R.id.timetabTitle).setText("Monday");
		schedule.get().<EditText>findViewById(R.id.timetabText).setText("9:00 gym");
		schedule.pause().stop().destroy();
		grid.restart().start().resume();
		Ui.idle();
		// The label must begin with the saved title and a newline; whatever follows the newline is
		// not checked.
		assertTrue(grid.get().<Button>findViewById(1).getText().toString().startsWith("Monday\n"));

		grid.get().findViewById(1).performClick();
		Activity reopened = Ui.open(timetab.class, Ui.started()).get();
		assertEquals("Monday", text(reopened, R.id.timetabTitle));
		assertEquals("9:00 gym", text(reopened, R.id.timetabText));
	}

	/** The best that one ink can read on both the light page and the black one is about 4.3 to 1. */
	@Test
	public void theEditorsTitleAndCompareFieldsReadInBothThemes() {
		Intent ids = new Intent().putExtra("id", "1").putExtra("id2", "1");
		// The empty string and "t1" are the two theme values, and commit() writes synchronously so
		// the value is in place before the screens open.
		for (String theme : new String[] {"", "t1"}) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("theme", theme).commit();
			for (Class<? extends Activity> editor : new Class[] {AddActivity.class, ProtectAdd.class, organize_sub_add.class}) {
				TextView title = Ui.open(editor, ids).get().findViewById(R.id.title);
				assertEquals("1", title.getText().toString());
				// Ui.contrast measures the ink against the first opaque colour behind the text, or
				// the theme's window colour, and 4 is the floor in both themes.
				assertTrue(editor.getName() + theme, Ui.contrast(title) >= 4);
			}
			Activity compare = Ui.open(CompareActivity.class, null).get();
			for (int id : new int[] {R.id.edittext1, R.id.edittext2, R.id.edittext3}) {
				assertTrue(Ui.contrast(compare.findViewById(id)) + theme, Ui.contrast(compare.findViewById(id)) >= 4);
			}
		}
	}

	@Test
	public void theDarkThemeDarkensEveryScreen() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("theme", "t1").commit();
		// One intent carries every extra any screen in the table reads, including an empty "spc"
		// for the speech screen.
		Intent ids = new Intent().putExtra("id", "1").putExtra("id1", "1").putExtra("id2", "1").putExtra("spc", "");
		// Each row holds the screen class, the id of the view whose background is checked, and
		// that background's expected opaque ARGB colour.
		Object[][] screens = {
			{AddActivity.class, R.id.mainLayout, 0xff607d8b},
			{CompareActivity.class, R.id.compareScrollView, 0xff000000},
			{ttspc.class, R.id.ttspcLinearLayout, 0xff455a64},
			{password.class, R.id.passwordRelativeLayout, 0xff455a64},
			{Key_manager.class, R.id.passwordRelativeLayout, 0xff455a64},
			{password_keys.class, R.id.keysLayout, 0xff455a64},
			{TodoActivity.class, R.id.todoScrollView, 0xff455a64},
			{LayoutAnimationsByDefault.class, R.id.scroll, 0xff000000},
			{organize_sub.class, R.id.scroll, 0xff000000},
			{time_add.class, R.id.scroll, 0xff000000},
			{timetab.class, R.id.timetabLayout, 0xff000000},
		};
		for (Object[] screen : screens) {
			// The cast is unchecked because the table holds plain Objects, and
			// screen[0].toString() names the failing class in the message; a background that is
			// not a ColorDrawable makes the cast throw.
			@SuppressWarnings("unchecked")
			Activity activity = Ui.open((Class<? extends Activity>) screen[0], ids).get();
			assertEquals(screen[0].toString(), (int) screen[2],
				((ColorDrawable) activity.findViewById((int) screen[1]).getBackground()).getColor());
		}
	}
}
