/*
 * Shows service records in a RecyclerView, one item_historic row each with day of month, time,
 * origin and destination, and reports row taps to the listener given at construction. The list is
 * replaced as a whole by clearAllAndAddAll or emptied by clearAll, each followed by a full
 * refresh. Each bound row stores its position as a tag, and one shared click listener reads that
 * tag back to pick the record from the current list.
 */
package com.torbelor.tismartcab.client.presentation.historic.view.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tismartcab.client.domain.entities.ServiceEntity;
import com.torbelor.tismartcab.client.presentation.historic.view.adapter.recyclerview.interfaces.RVHistoricAdapterListener;
import com.torbelor.tsmviews.views.CustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RVHistoricAdapter extends
	RecyclerView.Adapter<RVHistoricAdapter.RVHistoricAdapterViewHolder> {

	private RVHistoricAdapterListener	mRVHistoricAdapterListener;
	/**
	 * The adapter's own list; addAll copies the caller's elements into it rather than keeping the
	 * caller's list.
	 */
	private List<ServiceEntity>			mLstService	= new ArrayList<>();

	static class RVHistoricAdapterViewHolder extends RecyclerView.ViewHolder {

		CustomTextView	tvHistoricItemDay;
		CustomTextView	tvHistoricItemTime;
		CustomTextView	tvHistoricItemOrigin;
		CustomTextView	tvHistoricItemDestination;

		public RVHistoricAdapterViewHolder(View itemView) {
			super(itemView);

			tvHistoricItemDay = (CustomTextView) itemView.findViewById(R.id.tvHistoricItemDay);
			tvHistoricItemTime = (CustomTextView) itemView.findViewById(R.id.tvHistoricItemTime);
			tvHistoricItemOrigin = (CustomTextView) itemView.findViewById(R.id.tvHistoricItemOrigin);
			tvHistoricItemDestination = (CustomTextView) itemView.findViewById(R.id.tvHistoricItemDestination);
		}
	}

	public RVHistoricAdapter(RVHistoricAdapterListener _rvHistoricAdapterListener) {

		mRVHistoricAdapterListener = _rvHistoricAdapterListener;
	}

	public void clearAllAndAddAll(List<ServiceEntity> _lstService) {

		mLstService.clear();
		mLstService.addAll(_lstService);
		notifyDataSetChanged();
	}

	public void clearAll() {

		mLstService.clear();
		notifyDataSetChanged();
	}

	@Override
	public RVHistoricAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return new RVHistoricAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(
			R.layout.item_historic,
			parent,
			false));
	}

	@Override
	public void onBindViewHolder(RVHistoricAdapterViewHolder rvHistoricAdapterViewHolder, int position) {

		ServiceEntity _serviceEntity = mLstService.get(position);
		// Dates are expected as dd/MM/yyyy; text that does not parse shows a dash as the day.
		SimpleDateFormat _sdf = new SimpleDateFormat("dd/MM/yyyy");
		String _stringDateService = _serviceEntity.getDateService();
		Calendar _calendar = Calendar.getInstance();
		try {
			_calendar.setTime(_sdf.parse(_serviceEntity.getDateService()));
			// Prefixing a zero and keeping the last two characters pads the day to two digits: 7
			// gives "07", and 15 gives "015", cut to "15".
			String _dayDate = "0" + _calendar.get(Calendar.DAY_OF_MONTH);
			rvHistoricAdapterViewHolder.tvHistoricItemDay.setText(_dayDate.substring(_dayDate.length() - 2));
		} catch (ParseException e) {
			e.printStackTrace();
			rvHistoricAdapterViewHolder.tvHistoricItemDay.setText("-");
		}

		rvHistoricAdapterViewHolder.tvHistoricItemTime.setText(_serviceEntity.getTimeService());
		rvHistoricAdapterViewHolder.tvHistoricItemOrigin.setText(_serviceEntity.getInitialAddress());
		rvHistoricAdapterViewHolder.tvHistoricItemDestination.setText(_serviceEntity.getFinalAddress());

		// The tag is rewritten on every bind, so a recycled row always carries the position of the
		// record it now shows.
		rvHistoricAdapterViewHolder.itemView.setTag(position);
		rvHistoricAdapterViewHolder.itemView.setOnClickListener(itemViewOnClickListener);
	}

	private View.OnClickListener	itemViewOnClickListener	=	new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											// The tag is the position stored in onBindViewHolder,
											// used to pick the record handed to the listener.
											int _itemPosition = (int) v.getTag();
											mRVHistoricAdapterListener.onHistoricServiceSelected(mLstService
												.get(_itemPosition));
										}
									};

	@Override
	public int getItemCount() {

		return mLstService.size();
	}
}
