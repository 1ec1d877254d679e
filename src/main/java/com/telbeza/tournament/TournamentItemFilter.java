/*
 * Declares a single predicate that decides whether a RemoteMessage item is accepted.
 */
package com.telbeza.tournament;

import com.telbeza.common.RemoteMessage;

public interface TournamentItemFilter {

    boolean accepts(final RemoteMessage item);
}
