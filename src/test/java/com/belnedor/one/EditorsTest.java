/*
 * Robolectric tests of AddActivity, ProtectAdd and organize_sub_add, driven through their shared
 * layout. Each test starts an editor with an "id" extra and, where given, an "id2" extra, then
 * edits edittext1 or the style spinners. It tears the activity down and reads the preferences or a
 * freshly opened editor to see what was kept. The checks cover per-id text and 30-character
 * previews, the clear button, looks and their reset to default, numbered lists from the enact
 * menu, and that clicking every shown control throws nothing.
 */
package com.belnedor.one;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnedor.one.organize.organize_sub_add;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The three note editors that share the main layout: AddActivity, ProtectAdd, organize_sub_add. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

	/**
	 * Forty characters, so the stored text and its 30-character preview differ and a cut preview
	 * is visible.
	 */
	private static final String LONG = "0123456789012345678901234567890123456789";

	/**
	 * A null id2 leaves the extra out entirely, as check does for AddActivity and ProtectAdd.
	 */
	private static ActivityController<? extends Activity> open(Class<? extends Activity> editor, String id, String id2) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("id", id);
		if (id2 != null) {
			intent.putExtra("id2", id2);
		}
		return Ui.open(editor, intent);
	}

	private static EditText text(ActivityController<? extends Activity> controller) {
		return controller.get().findViewById(R.id.edittext1);
	}

	/**
	 * Runs the whole teardown so anything an editor saves while leaving is in the preferences
	 * before the asserts read them.
	 */
	private static void close(ActivityController<? extends Activity> controller) {
		controller.pause().stop().destroy();
	}

	@Test
	public void eachEditorKeepsItsTextPerIdWithAPreviewAndClearRemovesIt() {
		check(AddActivity.class, null, "memo", "default");
		check(ProtectAdd.class, null, "lokmemo", "ldefault");
		check(organize_sub_add.class, "3", "orglokmemo", "orgldefault");
		// Entry 12 of list 3 and entry 1 of list 23 would both give "123" if the ids were simply
		// joined; the underscore makes them "12_3" and "1_23", so the second editor must open
		// empty.
		ActivityController<? extends Activity> entry12OfList3 = open(organize_sub_add.class, "12", "3");
		text(entry12OfList3).setText("in list 3");
		close(entry12OfList3);
		assertEquals("", text(open(organize_sub_add.class, "1", "23")).getText().toString());
	}

	/** Texts are kept in the store under id + "_" + id2, previews in the default preferences under preview + id + "_" + id2. */
	private void check(Class<? extends Activity> editor, String id2, String store, String preview) {
		// With id2 null the key is just "2" and the preview key is, say, "default2"; with id2 "3"
		// they become "2_3" and "orgldefault2_3".
		String suffix = id2 == null ? "" : "_" + id2;
		String key = "2" + suffix;
		String previewKey = preview + key;
		SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		SharedPreferences texts = RuntimeEnvironment.getApplication().getSharedPreferences(store, 0);
		ActivityController<? extends Activity> editing = open(editor, "2", id2);
		assertEquals("2", ((TextView) editing.get().findViewById(R.id.title)).getText().toString());
		text(editing).setText(LONG);
		close(editing);
		// The preview keeps only the first 30 characters, while the store keeps all 40.
		assertEquals(LONG.substring(0, 30), defaults.getString(previewKey, null));
		assertEquals(LONG, texts.getString(key, null));

		// A second id is written here so the clear below can be shown to touch id 2 alone: its
		// preview "short" must survive.
		ActivityController<? extends Activity> other = open(editor, "1", id2);
		assertEquals("", text(other).getText().toString());
		text(other).setText("short");
		close(other);

		ActivityController<? extends Activity> again = open(editor, "2", id2);
		assertEquals(LONG, text(again).getText().toString());
		again.get().findViewById(R.id.button3).performClick();
		// Clear leaves the preview key set to the empty string; the null default would come back
		// if the key were removed instead.
		assertEquals("", defaults.getString(previewKey, null));
		close(again);
		// Only a fresh editor shows whether the stored text itself was cleared, not just the view.
		assertEquals("", open(editor, "2", id2).get().<EditText>findViewById(R.id.edittext1).getText().toString());
		assertEquals("short", defaults.getString(preview + "1" + suffix, null));
	}

	@Test
	public void aNotesLookIsKeptForItsIdAndDefaultRemovesIt() {
		ActivityController<? extends Activity> styling = open(AddActivity.class, "4", null);
		Activity activity = styling.get();
		Ui.tap(activity.findViewById(R.id.button8));
		Ui.pick(activity.<Spinner>findViewById(R.id.Spinnersize), 3);
		Ui.pick(activity.<Spinner>findViewById(R.id.Spinneralign), 4);
		Ui.pick(activity.<Spinner>findViewById(R.id.Spinnercolor), 3);
		Ui.pick(activity.<Spinner>findViewById(R.id.Spinnerbacolor), 7);
		Ui.pick(activity.<Spinner>findViewById(R.id.Spinnerfont), 4);
		close(styling);

		// Reopening shows the look was stored per id: size position 3 gives 25, align 4
		// bottom-start, ink 3 a dark green, paper 7 the grda drawable and font 4 lite.ttf.
		ActivityController<? extends Activity> reopened = open(AddActivity.class, "4", null);
		EditText text = text(reopened);
		assertEquals(25f, text.getTextSize(), 0.01f);
		assertEquals(Gravity.BOTTOM | Gravity.START, text.getGravity());
		assertEquals(0xff1b5e20, text.getCurrentTextColor());
		assertEquals(R.drawable.grda, shadowOf(text.getBackground()).getCreatedFromResId());
		assertEquals("fonts/lite.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
		// Note 5 was never styled, so it keeps the default black ink.
		assertEquals(0xff000000, text(open(AddActivity.class, "5", null)).getCurrentTextColor());

		Ui.tap(reopened.get().findViewById(R.id.button8));
		// Position 1 of each spinner is its default entry, and picking it drops the stored choice
		// rather than saving it.
		for (int id : new int[] {R.id.Spinnersize, R.id.Spinneralign, R.id.Spinnercolor, R.id.Spinnerbacolor, R.id.Spinnerfont}) {
			Ui.pick(reopened.get().<Spinner>findViewById(id), 1);
		}
		close(reopened);
		// Once every default is picked, no key in "da1" may end in the id 4, and the size falls
		// back to 14.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("da1", 0).getAll().keySet().stream()
			.anyMatch(k -> k.endsWith("4")));
		assertEquals(14f, text(open(AddActivity.class, "4", null)).getTextSize(), 0.01f);
	}

	@Test
	public void eachEditorsEnactListAppendsNumberedItems() {
		for (Class<? extends Activity> editor : new Class[] {AddActivity.class, ProtectAdd.class, organize_sub_add.class}) {
			Activity activity = open(editor, "6", "6").get();
			activity.<EditText>findViewById(R.id.edittext1).setText("Do");
			Ui.tap(activity.findViewById(R.id.button6));
			// Enact entry 2 with a count of 2 must append a line break and the items "1. " and "2.
			// " after the existing text, the same way in all three editors.
			Ui.choose(activity.findViewById(R.id.button2), 2);
			Ui.answer("2");
			// The editor's class name is the failure message, so a failing editor is named.
			assertEquals(editor.getName(), "Do\n1. \n2. ", activity.<EditText>findViewById(R.id.edittext1).getText().toString());
		}
	}

	@Test
	public void noControlOfTheSharedLayoutCrashesAnEditor() {
		for (Class<? extends Activity> editor : new Class[] {AddActivity.class, ProtectAdd.class, organize_sub_add.class}) {
			Activity activity = open(editor, "1", "1").get();
			// Both panels are opened first so their controls are shown too; the test passes when
			// no tap throws.
			activity.findViewById(R.id.button6).performClick();
			activity.findViewById(R.id.button8).performClick();
			Ui.idle();
			List<View> shown = new ArrayList<>();
			collect(activity.getWindow().getDecorView(), shown);
			for (View view : shown) {
				Ui.tap(view);
			}
		}
	}

	/**
	 * Depth-first: a view is added before its children, and the children of hidden or unclickable
	 * views are still searched.
	 */
	private static void collect(View view, List<View> shown) {
		if (view.isShown() && view.isClickable()) {
			shown.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), shown);
			}
		}
	}
}
