/*
 * Click handler that passes the clicked view to the owning TournamentListActivity's reload, which
 * returns to the launch screen.
 */
package com.telbeza.tournament;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {

	final TournamentListActivity owner;

	ReloadClickListener2(TournamentListActivity owner) { this.owner = owner; }

	@Override
	public void onClick(View v) {
		owner.reload(v);
	}

}
