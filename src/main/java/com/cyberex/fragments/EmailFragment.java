/*
 * Shows a form with subject and comments fields. Pressing the button hands their text to an email
 * app the user picks, addressed to one fixed recipient.
 */
package com.cyberex.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.cyberex.ATMAPP.R;

public class EmailFragment extends Fragment {
	/**
	 * The subject and comments fields are read only when the button is pressed, so the latest
	 * typed text is sent.
	 */
	EditText et_subject, et_comments,et_email;
	Button sendEmail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View emailfragment = inflater.inflate(R.layout.fragment_email,
				container, false);
		et_subject = emailfragment.findViewById(R.id.et_subject);
		et_comments = emailfragment.findViewById(R.id.et_comments);
		sendEmail = emailfragment.findViewById(R.id.sendEmail);
		sendEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String subject=et_subject.getText().toString();
				String message=et_comments.getText().toString();
				// With type message/rfc822, the send intent is offered to apps that handle email.
				// EXTRA_EMAIL expects an array of addresses, and empty fields send empty strings.
				Intent emailAction=new Intent(Intent.ACTION_SEND);
				emailAction.putExtra(Intent.EXTRA_EMAIL,new String[]{"contact@mail.example"});
				emailAction.putExtra(Intent.EXTRA_SUBJECT,subject);
				emailAction.putExtra(Intent.EXTRA_TEXT,message);
				emailAction.setType("message/rfc822");
				// The chooser is shown on each press instead of a remembered default app.
				startActivity(Intent.createChooser(emailAction, "select email app"));
			}
		});
		return emailfragment;
	}
	
}
