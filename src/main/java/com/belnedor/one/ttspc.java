/*
 * Speaks the text passed in the spc intent extra with the platform text-to-speech engine, in the
 * device's default locale. The engine is created in onCreate with the activity as its listener,
 * and speech starts from onInit once the engine reports success and the language is usable; the
 * replay button speaks the text again, stop cuts it off, and close finishes the screen. onDestroy
 * stops and shuts down the engine.
 */
package com.belnedor.one;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class ttspc extends Activity implements TextToSpeech.OnInitListener
{

	private static final String TAG = "TextToSpeechDemo";

	private LinearLayout ttspcLinearLayout;
	private TextToSpeech mTts;

	private Button mAgainButton;
	private Button ttspcButton;
	private Button stop;

	private TextView ttspcTextView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ttspc);

		// The engine starts up asynchronously and calls onInit later, so nothing is spoken here.
		mTts = new TextToSpeech(this, this);

		mAgainButton = (Button) findViewById(R.id.button6);
		ttspcButton = (Button) findViewById(R.id.ttspcButton);
		stop = (Button) findViewById(R.id.stop);
		ttspcTextView = (TextView) findViewById(R.id.ttspcTextView);
		ttspcLinearLayout = (LinearLayout) findViewById(R.id.ttspcLinearLayout);
		
		final SharedPreferences ttspctheme = PreferenceManager.getDefaultSharedPreferences(this);
		final String ttspcc = ttspctheme.getString("theme", "");
		if (ttspcc.equals("t1")) {
			ttspcLinearLayout.setBackgroundColor(0xff455a64);
		}

		// The extra becomes the displayed text, and speakText reads it back from this view rather
		// than from the intent.
		ttspcTextView.setText(getIntent().getStringExtra("spc"));

		mAgainButton.setOnClickListener(new ReplayClickListener(this));
		ttspcButton.setOnClickListener(new CloseClickListener(this));
		stop.setOnClickListener(new StopClickListener(this));
	}

	@Override
	public void onDestroy()
	{

		if (mTts != null)
		{
			// stop ends any current speech before shutdown releases the engine.
			mTts.stop();
			mTts.shutdown();
		}

		super.onDestroy();
	}

	@Override
	public void onInit(int status)
	{

		if (status == TextToSpeech.SUCCESS)
		{

			int result = mTts.setLanguage(Locale.getDefault());

			// With a missing or unsupported language the replay button is not enabled here and
			// nothing is spoken; the error is only logged.
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
			{
				Log.e(TAG, "Language is not available.");
			} else
			{
				mAgainButton.setEnabled(true);
				speakText();
			}

		} else
		{
			Log.e(TAG, "Could not initialize TextToSpeech.");
		}
	}

	private void speakText()
	{
		String text = ttspcTextView.getText().toString();
		// QUEUE_FLUSH drops anything still queued or speaking, so repeated replay clicks restart
		// the text instead of queuing copies.
		mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	}


	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
		
	}

	class ReplayClickListener implements View.OnClickListener
	{

		private final ttspc activity;

		ReplayClickListener(ttspc activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			activity.speakText();
		}
	}
	
	class CloseClickListener implements View.OnClickListener
	{

		private final ttspc activity;

		CloseClickListener(ttspc activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			activity.finish();
		}
	}
	class StopClickListener implements View.OnClickListener
	{

		private final ttspc activity;

		StopClickListener(ttspc activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			// Speaking an empty text with QUEUE_FLUSH interrupts the current speech
			activity.mTts.speak("", TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	

}
