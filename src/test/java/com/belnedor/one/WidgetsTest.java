/*
 * Checks the note widgets end to end on Robolectric's shadow widget host. A widget is created and
 * its showNote view tapped to capture the editor intent. EditNote is then run with that intent to
 * save text, and the result is read back from the widget's showNoteText and from the notes
 * database. Notes are kept per widget id, so separate widgets hold separate notes.
 */
package com.belnedor.one;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belnedor.one.widget.EditNote;
import com.belnedor.one.widget.HandyNotes;
import com.belnedor.one.widget.HandyNotes22;
import com.belnedor.one.widget.NotesDbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen note widgets under Robolectric's app-widget host. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Widgets are created and inflated through this shadow, and getViewFor returns the views it
	 * currently shows for an id.
	 */
	private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

	private String shown(int widgetId) {
		return host.getViewFor(widgetId).<TextView>findViewById(R.id.showNoteText).getText().toString();
	}

	/**
	 * Taps the widget, idles so the click's intent goes out, and returns that started intent for
	 * the editor to be built from.
	 */
	private Intent tap(int widgetId) {
		host.getViewFor(widgetId).findViewById(R.id.showNote).performClick();
		Ui.idle();
		return Ui.started();
	}

	/**
	 * Destroying the editor and idling afterwards lets the save and the widget refresh it triggers
	 * finish before the caller reads the widget.
	 */
	private static void save(Intent edit, String text) {
		ActivityController<EditNote> editor = Robolectric.buildActivity(EditNote.class, edit).setup();
		editor.get().<EditText>findViewById(R.id.editNoteText).setText(text);
		editor.get().findViewById(R.id.updateButton).performClick();
		editor.pause().stop().destroy();
		Ui.idle();
	}

	@Test
	public void aTapOpensTheEditorWhoseSaveRefreshesThatWidget() {
		int widget = host.createWidget(HandyNotes22.class, R.layout.show_note);
		assertEquals("", shown(widget));
		Intent edit = tap(widget);
		assertEquals(EditNote.class.getName(), edit.getComponent().getClassName());
		// The editor intent must carry the tapped widget's id; -1 is only the fallback for a
		// missing extra.
		assertEquals(widget, edit.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		save(edit, "Buy milk");
		assertEquals("Buy milk", shown(widget));
		assertEquals("Buy milk", Robolectric.buildActivity(EditNote.class, tap(widget)).setup().get()
			.<EditText>findViewById(R.id.editNoteText).getText().toString());
	}

	@Test
	public void twoWidgetsKeepTwoNotesAndRemovingOneDeletesOnlyItsNote() {
		int first = host.createWidget(HandyNotes.class, R.layout.show_note);
		int second = host.createWidget(HandyNotes.class, R.layout.show_note);
		save(tap(first), "one");
		save(tap(second), "two");
		save(tap(first), "one again");
		assertEquals("one again", shown(first));
		assertEquals("two", shown(second));

		// Removal arrives as the system's APPWIDGET_DELETED broadcast for the first id alone; read
		// straight from the database, that id must then give an empty note while the second keeps
		// "two".
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, HandyNotes.class)
			.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, first));
		Ui.idle();
		NotesDbAdapter notes = new NotesDbAdapter(app);
		notes.open();
		assertEquals("", notes.showNoteText(first));
		assertEquals("two", notes.showNoteText(second));
		notes.close();
	}
}
