/*
 * Shows the member card layout and adds nothing else to the lifecycle; onResume only calls through
 * to the parent.
 */
package com.telbeza.myprofile;

import android.app.Activity;
import android.os.Bundle;

import app.res.LayoutIds;

public class MemberCardActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);		
		setContentView(LayoutIds.membercardactivity);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
	}
}
