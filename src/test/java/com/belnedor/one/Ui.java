package com.belnedor.one;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on a screen under Robolectric: let it draw, pick, answer a dialog, see what reads and what is in reach. */
public final class Ui {

	private Ui() {
	}

	/** Starts a screen with the intent its caller puts, and lets it draw. */
	public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		idle();
		return controller;
	}

	/** Runs what the main thread has queued, frames included. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Picks an entry of a spinner that is on screen, as a tap in its list does, and lets the pick through. */
	public static void pick(Spinner spinner, int position) {
		assertTrue("the spinner is not on screen", spinner.isShown());
		spinner.setSelection(position);
		idle();
	}

	/** Taps a view and lets what it starts run. */
	public static void tap(View view) {
		view.performClick();
		idle();
	}

	/** Taps a button on screen that opens a list dialog (a dialog spinner's), then that list's entry. */
	public static void choose(View button, int position) {
		assertTrue("the button is not on screen", button.isShown());
		tap(button);
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		idle();
	}

	/** Whether a view lies within its window's width, in reach where nothing scrolls sideways. */
	public static boolean fitsAcross(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return at[0] >= 0 && at[0] + view.getWidth() <= view.getRootView().getWidth();
	}

	/** The contrast ratio (1 to 21, as WCAG counts it) of a text's ink against the first opaque colour behind it, else the window's. */
	public static double contrast(TextView text) {
		int page = 0;
		for (View view = text; page == 0 && view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
			if (view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getAlpha() == 255) {
				page = ((ColorDrawable) view.getBackground()).getColor();
			}
		}
		if (page == 0) {
			TypedValue window = new TypedValue();
			text.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, window, true);
			page = window.data;
		}
		double ink = luminance(text.getCurrentTextColor()) + 0.05;
		double paper = luminance(page) + 0.05;
		return Math.max(ink, paper) / Math.min(ink, paper);
	}

	private static double luminance(int colour) {
		double sum = 0;
		double[] weights = {0.2126, 0.7152, 0.0722};
		for (int channel = 0; channel < 3; channel++) {
			double value = ((colour >> (16 - 8 * channel)) & 0xff) / 255.0;
			sum += weights[channel] * (value <= 0.03928 ? value / 12.92 : Math.pow((value + 0.055) / 1.055, 2.4));
		}
		return sum;
	}

	/** Types into the latest dialog's field and presses its positive button. */
	public static void answer(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		field(dialog.getWindow().getDecorView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static EditText field(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = field(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The next screen the app started, or null. */
	public static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

}
