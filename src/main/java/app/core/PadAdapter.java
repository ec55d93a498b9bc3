/*
 * Shows a list of PadEntity items in a RecyclerView, one device_pad_item row each. The selected
 * item gets a check mark, every row but the last gets a divider, and display mode 1 shows an
 * expiry line instead of the check mark. PadViewHolder.bind fills each row from the shared pads
 * list, and a tap reports the row index to OnPadClickListener. selectPad moves the check mark and
 * redraws every row.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

import java.util.List;

public class PadAdapter extends RecyclerView.Adapter {

	public Context context;
	public List<PadEntity> pads;
	/**
	 * Stays 0 unless set by the four-argument constructor; only the value 1 changes how rows look.
	 */
	public int displayMode;
	public OnPadClickListener listener;
	/**
	 * Holds only the most recently created holder. Holders are reused, so it is not tied to any
	 * position.
	 */
	public PadViewHolder lastHolder;

	public interface OnPadClickListener {
		void onPadClick(int position);
	}

	public PadAdapter(Context context, List<PadEntity> pads, OnPadClickListener listener) {
		this.context = context;
		this.pads = pads;
		this.listener = listener;
	}

	public PadAdapter(Context context, List<PadEntity> pads, OnPadClickListener listener, int displayMode) {
		this(context,pads,listener);
		this.displayMode = displayMode;
	}

	@Override
	public int getItemCount() {
		return pads == null ? 0 : pads.size();
	}

	public List<PadEntity> getPadList() {
		return pads;
	}

	/**
	 * Clears the check flag on every pad and then sets it on padEntity, so at most one pad is
	 * checked; passing null clears the selection. padEntity must be an element of the list for its
	 * check mark to show.
	 */
	public void selectPad(PadEntity padEntity) {
		for (int i = 0; i < getPadList().size(); i++) {
			PadEntity entity = getPadList().get(i);
			if (entity.isCheck()) {
				entity.setCheck(false);
			}
		}
		if (padEntity != null) {
			padEntity.setCheck(true);
		}

		// Rebinds everything because any row may have gained or lost its check mark.
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		AppLogger3.log("rv_log", "执行1111");
		View view = LayoutInflater.from(context).inflate(R.layout.device_pad_item, parent, false);
		lastHolder = new PadViewHolder(view);
		return lastHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AppLogger3.log("rv_log", "执行1111");
		PadViewHolder padHolder = (PadViewHolder) holder;
		padHolder.bind(position);

		AppLogger3.log("rv_log", "执行1111:"+padHolder.itemView.getHeight());
	}

	public class PadViewHolder extends RecyclerView.ViewHolder {
		public ImageView typeView;
		public TextView codeView;
		public ImageView checkView;
		public TextView expireView;
		public View lineView;

		public PadViewHolder(View itemView) {
			super(itemView);
			checkView = itemView.findViewById(R.id.imv_check);
			typeView = itemView.findViewById(R.id.imv_pad_type);
			codeView = itemView.findViewById(R.id.tv_pad_code);
			lineView = itemView.findViewById(R.id.bg_view_line);
			expireView = itemView.findViewById(R.id.tv_pad_expire);
		}

		public void bind(final int position) {
			PadEntity padEntity = pads.get(position);
			if (!padEntity.isCheck()) {
				checkView.setVisibility(View.GONE);
			} else {
				checkView.setVisibility(View.VISIBLE);
			}

			String padCode = padEntity.getPadCode();
			String padName = padEntity.getPadName();

			// A non-empty pad name is shown in place of the pad code.
			if (!StringUtils.isEmpty(padName)) {
				codeView.setText(padName);
			} else {
				codeView.setText(padCode);
			}

			String padClassify = padEntity.getPadClassify();
			String padGrade = padEntity.getPadGrade();
			PadTimeFormatter.loadImage(typeView, padGrade, padClassify);

			// The last row gets a transparent divider. The color is set again on every bind
			// because holders are recycled.
			if (position == pads.size() - 1) {
				lineView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			}else{
				lineView.setBackgroundColor(context.getResources().getColor(R.color.color_ebebeb));
			}

			// Mode 1 hides the check mark even for a checked pad, overriding the visibility set
			// earlier.
			if (displayMode == 1){
				expireView.setVisibility(View.VISIBLE);
				PadTimeFormatter.bindExpireText(expireView,padEntity);
				checkView.setVisibility(View.GONE);
			}else{
				expireView.setVisibility(View.GONE);
			}

			// The listener captures position from this bind, so the reported index is the one
			// current when the row was last bound.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onPadClick(position);
					}
				}
			});
		}
	}
}
