package com.telbeza.onlineentry.regulations;

import android.view.View;

class ButtonClickListener implements View.OnClickListener
{
	private final RegulationsFragment regulationsFragment;
	
	ButtonClickListener(RegulationsFragment regulationsFragment) {
		this.regulationsFragment =  regulationsFragment;
	}

	@Override
	public void onClick(View v) {
		
		if (regulationsFragment.isConfirmed()) {
			
			// The listener is the host activity, which ListenerFragment.onAttach assigns.
			regulationsFragment.listener.showNextPage();
		}
	}
}
