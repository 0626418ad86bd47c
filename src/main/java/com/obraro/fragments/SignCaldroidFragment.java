/*
 * Swaps the calendar's default month grid for a SignCalendarAdapter, passing it the month, year,
 * shared caldroid data and extraData that the base fragment holds.
 */
package com.obraro.fragments;

import com.obraro.adapter.SignCalendarAdapter;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

public class SignCaldroidFragment extends CaldroidFragment {

	@Override
	public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
		return new SignCalendarAdapter(getActivity(), month, year,
				getCaldroidData(), extraData);
	}
}
