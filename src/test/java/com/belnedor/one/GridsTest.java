/*
 * Robolectric tests of the five button grids, all run through one check. A fresh grid shows one
 * numbered button, and each add makes another that survives recreating the grid. A button opens
 * its editor with its number as an extra, and the editor's text comes back as the button's label.
 * Button1 resets the count. The grids differ in the preferences file and key holding their count,
 * and in the extra and field of the editor they start.
 */
package com.belnedor.one;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

import com.belnedor.one.organize.organize_main;
import com.belnedor.one.organize.organize_sub;
import com.belnedor.one.organize.organize_sub_add;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The grids of buttons, each opening its editor: notes, secure notes, lists, a list's entries, schedules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridsTest {

	private static int buttons(Activity grid) {
		// The add button is the grid's first child.
		return grid.<GridLayout>findViewById(R.id.gridContainer).getChildCount() - 1;
	}

	@Test
	public void notes() {
		check(LayoutAnimationsByDefault.class, null, "click", "c", AddActivity.class, "id", R.id.edittext1, "A note long enough to be cut at thirty");
	}

	@Test
	public void secureNotes() {
		check(Protect.class, null, "lokclick", "c", ProtectAdd.class, "id", R.id.edittext1, "Secret");
	}

	@Test
	public void lists() {
		check(organize_main.class, null, "orgclick", "c", organize_sub.class, "id1", R.id.layoutEditText, "Shopping");
	}

	@Test
	public void entriesOfAList() {
		check(organize_sub.class, "7", "orglokclick", "c7", organize_sub_add.class, "id", R.id.edittext1, "Milk, eggs, bread and a pound of butter");
	}

	@Test
	public void schedules() {
		check(time_add.class, null, "nclick_tt", "c", timetab.class, "id1", R.id.timetabTitle, "Monday");
	}

	/**
	 * counts and countKey name the preferences file and key of the grid's count; extra is the
	 * editor's extra that must carry the button number, and field is the editor view whose text
	 * labels the button.
	 */
	private void check(Class<? extends Activity> gridClass, String id1, String counts, String countKey,
			Class<? extends Activity> editorClass, String extra, int field, String text) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), gridClass).putExtra("id1", id1);
		ActivityController<? extends Activity> grid = Ui.open(gridClass, intent);
		// A fresh grid has one numbered button; after two adds a recreated activity must show
		// three, so the count is stored, not only drawn.
		assertEquals(1, buttons(grid.get()));
		grid.get().findViewById(R.id.addNewButton).performClick();
		grid.get().findViewById(R.id.addNewButton).performClick();
		grid.pause().stop().destroy();
		grid = Ui.open(gridClass, intent);
		assertEquals(3, buttons(grid.get()));

		// Numbered buttons are looked up by their number as view id, so id 2 is the second one.
		grid.get().findViewById(2).performClick();
		Intent opened = Ui.started();
		assertEquals(editorClass.getName(), opened.getComponent().getClassName());
		assertEquals("2", opened.getStringExtra(extra));
		// A list's entries also pass the list id as "id2", so each entry is opened within its
		// list.
		if (id1 != null) {
			assertEquals(id1, opened.getStringExtra("id2"));
		}
		// The grid is only stopped while the editor runs and then restarted, so the label must be
		// refreshed on return, not only at creation.
		grid.pause().stop();
		ActivityController<? extends Activity> editor = Robolectric.buildActivity(editorClass, opened).setup();
		editor.get().<EditText>findViewById(field).setText(text);
		editor.pause().stop().destroy();
		grid.restart().start().resume();
		Ui.idle();
		String label = grid.get().<Button>findViewById(2).getText().toString();
		// The label begins with at most 30 characters of the text and a line break: "Secret" is
		// used whole, the 38-character note only up to its thirtieth character.
		assertTrue(label, label.startsWith(text.substring(0, Math.min(30, text.length())) + "\n"));
		GridLayout buttons = Ui.open(gridClass, intent).get().findViewById(R.id.gridContainer);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			assertTrue(((Button) buttons.getChildAt(i)).getText().toString(), Ui.fitsAcross(buttons.getChildAt(i)));
		}

		// Button1 sets the count back to 1 under countKey ("c7" for list 7's entries); the
		// top-level grids then restart themselves, while a list's entry grid starts nothing.
		grid.get().findViewById(R.id.Button1).performClick();
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences(counts, 0).getInt(countKey, 0));
		Intent restarted = Ui.started();
		if (id1 == null) {
			assertEquals(gridClass.getName(), restarted.getComponent().getClassName());
		} else {
			assertNull(restarted);
		}
		// Reopened after the reset, the grid again shows a single numbered button.
		assertEquals(1, buttons(Ui.open(gridClass, intent).get()));
	}
}
