/*
 * Base fragment that binds its host activity as an OnButtonClickedListener when it is attached, so
 * subclasses can ask the host to show the next page.
 */
package com.telbeza.onlineentry.regulations;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class ListenerFragment extends Fragment {

	protected OnButtonClickedListener listener;

	public interface OnButtonClickedListener {
		public void showNextPage();
		

   }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			listener = (OnButtonClickedListener) activity;

		} catch (ClassCastException e) {
			// Rethrows with the activity's name in the message, so a host that lacks the interface
			// fails as soon as the fragment attaches.
			throw new ClassCastException(activity.toString()
					+ " must implement OnButtonClickedListener");
		}
	}

}
