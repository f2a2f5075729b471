package com.cyberex.ATMAPP;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cyberex.fragments.DsbFragment;
import com.cyberex.fragments.EmailFragment;
import com.cyberex.fragments.HakrinFragment;
import com.cyberex.fragments.OtherFragment;
import com.cyberex.fragments.RepublicFragment;

/**
 * Opens on the DSB Bank map; the options menu switches between the four map screens and the
 * contact screen.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			show(new DsbFragment());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.dsb:
			show(new DsbFragment());
			return true;
		case R.id.republic:
			show(new RepublicFragment());
			return true;
		case R.id.hakrin:
			show(new HakrinFragment());
			return true;
		case R.id.other:
			show(new OtherFragment());
			return true;
		case R.id.contact:
			show(new EmailFragment());
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/** The map screens ask for location through this activity; the shown screen hears the answer. */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		getFragmentManager().findFragmentById(android.R.id.content)
				.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void show(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}
}
