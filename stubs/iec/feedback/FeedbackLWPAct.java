/*
 * Stand-in for the maker's feedback screen, which can't be had: a text field and a send button
 * that hands the text to the mail app.
 */
package iec.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import iec.mychatsticker2.wechat.R;

public class FeedbackLWPAct extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText text = new EditText(this);
		text.setHint("Your feedback");
		Button send = new Button(this);
		send.setText("Send");
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:YOUR_FEEDBACK_ADDRESS"));
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				intent.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
				startActivity(intent);
			}
		});
		layout.addView(text);
		layout.addView(send);
		setContentView(layout);
	}
}
