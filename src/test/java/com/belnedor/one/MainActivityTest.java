/*
 * Robolectric tests of MainActivity, the note screen. Each test builds it through setup, works its
 * buttons, spinners and dialogs, and often destroys and rebuilds it to prove that what it changed
 * was stored. The note's text and look are read from edittext1, and the colour behind it through
 * page, which looks past a transparent note background. Other tests check the intents it starts:
 * share, store pages, the screens of its menu spinner, the drawer's editor entry and text to
 * speech.
 */
package com.belnedor.one;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.belnedor.one.dawn.EditActivity;
import com.belnedor.one.manager.Key_manager;
import com.belnedor.one.organize.organize_main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Set by start; a test must call start before any helper below.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	private void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		Ui.idle();
	}

	/**
	 * A full pause, stop and destroy, so what the activity writes on leaving is what the new
	 * instance reads.
	 */
	private void restart() {
		controller.pause().stop().destroy();
		start();
	}

	/**
	 * Looked up on each call because restart swaps in a new activity, and views found earlier
	 * belong to the destroyed one.
	 */
	private EditText note() {
		return activity.findViewById(R.id.edittext1);
	}

	private Spinner spinner(int id) {
		return activity.findViewById(id);
	}

	private void tap(int id) {
		Ui.tap(activity.findViewById(id));
	}

	@Test
	public void noteIsKeptAcrossRestartAndHintShowsOnce() {
		start();
		// The first start shows a dialog titled "Hint"; after restart the latest dialog must still
		// be this same one, so the hint is not shown again.
		AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Hint", shadowOf(hint).getTitle().toString());
		note().setText("groceries");
		restart();
		assertEquals("groceries", note().getText().toString());
		assertSame(hint, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void timestampIsAppendedAndClearEmptiesTheNote() {
		start();
		note().setText("Met ");
		// button1 appends the date and time in brackets, checked only by its digit pattern since
		// the clock varies.
		tap(R.id.button1);
		assertTrue(note().getText().toString(),
			note().getText().toString().matches("Met \\[ \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d \\]"));
		tap(R.id.button3);
		assertEquals("", note().getText().toString());
		// Clearing also leaves no empty-named key in the "da" preferences.
		assertFalse(activity.getSharedPreferences("da", 0).contains(""));
	}

	@Test
	public void enactSharesTheText() {
		start();
		note().setText("hello");
		tap(R.id.button6);
		// Enact position 1 sends the note as plain text with ACTION_SEND, and the spinner is back
		// at position 0 afterwards.
		Ui.choose(activity.findViewById(R.id.button2), 1);
		Intent share = Ui.started();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("hello", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(0, spinner(R.id.Spinner_enact).getSelectedItemPosition());
	}

	@Test
	public void listsAppendNumberedAndBulletedItems() {
		start();
		note().setText("List");
		tap(R.id.button6);
		// Numbering continues across runs: 3 items give 1 to 3, a further 2 give 4 and 5, each on
		// a new line after "List".
		Ui.choose(activity.findViewById(R.id.button2), 2);
		Ui.answer("3");
		Ui.choose(activity.findViewById(R.id.button2), 2);
		Ui.answer("2");
		assertEquals("List\n1. \n2. \n3. \n4. \n5. ", note().getText().toString());
		note().setText("");
		Ui.choose(activity.findViewById(R.id.button2), 3);
		Ui.answer("2");
		// Position 3 appends bullets instead; on an empty note the text starts with the line
		// break.
		assertEquals("\n\u2022. \n\u2022. ", note().getText().toString());
	}

	@Test
	public void anEmptyCountShowsAToastAndChangesNothing() {
		start();
		note().setText("a");
		tap(R.id.button6);
		Ui.choose(activity.findViewById(R.id.button2), 2);
		// An empty count is refused with a toast and the note stays as it was.
		Ui.answer("");
		assertEquals("Enter number value for list", ShadowToast.getTextOfLatestToast());
		assertEquals("a", note().getText().toString());
	}

	@Test
	public void lookIsAppliedKeptAndDefaultRemovesIt() {
		start();
		tap(R.id.button8);
		Ui.pick(spinner(R.id.Spinnersize), 2);
		Ui.pick(spinner(R.id.Spinneralign), 2);
		Ui.pick(spinner(R.id.Spinnercolor), 2);
		Ui.pick(spinner(R.id.Spinnerbacolor), 2);
		Ui.pick(spinner(R.id.Spinnerfont), 2);
		// Position 2 of each spinner gives size 20, top and centred, red ink, light red paper and
		// serene.ttf; the loop checks this now and once more after a restart.
		for (int run = 0; run < 2; run++) {
			assertEquals(20f, note().getTextSize(), 0.01f);
			assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, note().getGravity());
			assertEquals(0xffb71c1c, note().getCurrentTextColor());
			assertEquals(0xffff8a80, ((ColorDrawable) note().getBackground()).getColor());
			assertEquals("fonts/serene.ttf", shadowOf(note().getTypeface()).getFontDescription().getFamilyName());
			restart();
		}
		tap(R.id.button8);
		// Paper position 6 is a drawable, bl, rather than a plain colour.
		Ui.pick(spinner(R.id.Spinnerbacolor), 6);
		restart();
		assertEquals(R.drawable.bl, shadowOf(note().getBackground()).getCreatedFromResId());
		tap(R.id.button8);
		// Position 1 is the default, and the spinner itself shows position 0 after picking it.
		for (int id : new int[] {R.id.Spinnersize, R.id.Spinneralign, R.id.Spinnercolor, R.id.Spinnerbacolor, R.id.Spinnerfont}) {
			Ui.pick(spinner(id), 1);
			assertEquals(0, spinner(id).getSelectedItemPosition());
		}
		// With all five looks at default only the empty key is left in "da", so no look choice
		// remains stored.
		assertTrue(activity.getSharedPreferences("da", 0).getAll().toString(),
			activity.getSharedPreferences("da", 0).getAll().keySet().equals(java.util.Collections.singleton("")));
		restart();
		assertEquals(14f, note().getTextSize(), 0.01f);
		assertEquals(Gravity.TOP | Gravity.START, note().getGravity());
		assertEquals(0xff000000, note().getCurrentTextColor());
		// Defaults after restart: size 14, top-start, black ink and white under the note.
		assertEquals(0xffffffff, page());
	}

	@Test
	public void darkThemeIsKeptKeepsAChosenInkAndNormalUndoesIt() {
		start();
		tap(R.id.button6);
		// theme_b position 2 is the dark theme: blue-grey ink on black.
		Ui.choose(activity.findViewById(R.id.theme_b), 2);
		assertEquals(0xff607d8b, note().getCurrentTextColor());
		assertEquals(0xff000000, page());
		tap(R.id.button8);
		Ui.pick(spinner(R.id.Spinnercolor), 4);
		restart();
		// After restart the ink chosen with position 4 wins over the theme's ink, while the page
		// stays black and mainLayout turns blue-grey.
		assertEquals(0xff0d47a1, note().getCurrentTextColor());
		assertEquals(0xff000000, page());
		assertEquals(0xff607d8b, ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
		tap(R.id.button6);
		Ui.choose(activity.findViewById(R.id.theme_b), 1);
		// Position 1 returns to the normal theme by starting MainActivity again; only the rebuilt
		// activity shows the light colours.
		assertEquals(MainActivity.class.getName(), Ui.started().getComponent().getClassName());
		restart();
		assertEquals(0xffeceff1, ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
		assertEquals(0xffffffff, page());
	}

	/** The colour the note is written on: its own paper, or the page's behind a clear one. */
	private int page() {
		ColorDrawable paper = (ColorDrawable) note().getBackground();
		// An alpha of 255 means the paper is fully opaque; any other alpha means
		// mainLinearLayout's colour is what shows through.
		return paper.getAlpha() == 255 ? paper.getColor()
			: ((ColorDrawable) activity.findViewById(R.id.mainLinearLayout).getBackground()).getColor();
	}

	@Test
	public void proAndDonateOpenTheStoreListingOrItsWebPage() {
		start();
		Ui.pick(spinner(R.id.mainSpinner), 1);
		// Position 1 of mainSpinner and, below, the donate button open store listings with the
		// market scheme.
		assertEquals(Uri.parse("market://details?id=com.belnedor.onepro"), Ui.started().getData());
		tap(R.id.button6);
		tap(R.id.donate);
		assertEquals(Uri.parse("market://details?id=com.chron.donate"), Ui.started().getData());

		// From here a start that no activity can take fails, and only the https page has a
		// handler, so donate must fall back to the web address.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.chron.donate"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		tap(R.id.donate);
		assertEquals(web.getData(), Ui.started().getData());
	}

	@Test
	public void eachActivitiesEntryOpensItsScreen() {
		start();
		Class<?>[] screens = {CompareActivity.class, time_add.class, Key_manager.class, password.class,
			organize_main.class, TodoActivity.class, LayoutAnimationsByDefault.class};
		// Positions 2 to 8 map to screens[position - 2], from CompareActivity at 2 to
		// LayoutAnimationsByDefault at 8; the spinner is back at 0 after each, and nothing further
		// is started at the end.
		for (int position = 2; position <= 8; position++) {
			Ui.pick(spinner(R.id.mainSpinner), position);
			assertEquals(screens[position - 2].getName(), Ui.started().getComponent().getClassName());
			assertEquals(0, spinner(R.id.mainSpinner).getSelectedItemPosition());
		}
		assertNull(Ui.started());
	}

	@Test
	public void toolsOpensTheDrawerWhoseEditorEntryOpensTheEditor() {
		start();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		View left = activity.findViewById(R.id.whatYouWantInLeftDrawer);
		tap(R.id.left_b);
		View root = activity.getWindow().getDecorView();
		// Drawing thirty frames lets the drawer's opening animation advance before isDrawerOpen is
		// checked.
		for (int frame = 0; frame < 30; frame++) {
			root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
			Ui.idle();
		}
		assertTrue(drawer.isDrawerOpen(left));
		ListView list = activity.findViewById(R.id.listView);
		// The first item in the drawer's list opens EditActivity.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(EditActivity.class.getName(), Ui.started().getComponent().getClassName());
	}

	@Test
	public void speakHandsTheNoteToTextToSpeech() {
		start();
		note().setText("read me");
		// button7 hands the note to ttspc as its "spc" extra.
		tap(R.id.button7);
		Intent speak = Ui.started();
		assertEquals(ttspc.class.getName(), speak.getComponent().getClassName());
		assertEquals("read me", speak.getStringExtra("spc"));
	}
}
