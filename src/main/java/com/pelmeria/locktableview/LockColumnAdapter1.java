/*
 * Binds the frozen left column of a scrolling table, where each row shows a company label, a data
 * string and a round head image loaded with Glide. The three constructor lists are read in
 * parallel by position, and the row count comes from the data list, so the other two must be at
 * least as long. Setters hold the width, padding, colors, text size and listeners that every bind
 * reads, so they should be set before rows are bound.
 */
package com.pelmeria.locktableview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LockColumnAdapter1 extends RecyclerView.Adapter<LockColumnAdapter1.LockViewHolder> {
	private Context mContext;

	private ArrayList<String> mLockColumnDatas;

	/**
	 * True means the header row lives outside this list, so position 0 is ordinary content; false
	 * means position 0 is the header, drawn with head colors and left out of item click callbacks.
	 */
	private boolean isLockFristRow=true;

	/**
	 * Only index 0 is read, as the width of every row, so it must hold at least one entry before
	 * binding.
	 */
	private ArrayList<Integer> mColumnMaxWidths = new ArrayList<Integer>();
	private ArrayList<Integer> mRowMaxHeights = new ArrayList<Integer>();

	private int mCellPadding;
	/**
	 * These colors are resource ids resolved with ContextCompat.getColor at bind time, not packed
	 * ARGB values.
	 */
	private int mFristRowBackGroudColor;
	private int mTableHeadTextColor;
	private int mTableContentTextColor;
	private int mTextViewSize;

	private LockTableView1.OnItemClickListenter mOnItemClickListenter;
	private LockTableView1.OnItemLongClickListenter mOnItemLongClickListenter;
	private TableViewAdapter1.OnItemSelectedListenter mOnItemSelectedListenter;
    private ArrayList<String> headList;
    private ArrayList<String> companyList;


	public LockColumnAdapter1(Context mContext, ArrayList<String> headList, ArrayList<String> companyList, ArrayList<String> mDatas) {
		this.mContext = mContext;
		this.mLockColumnDatas=mDatas;
         this.headList = headList;
		this.companyList = companyList;

	}

	@Override
	public int getItemCount() {
		return mLockColumnDatas.size();
	}

	public void setCellPadding(int mCellPadding) {
		this.mCellPadding = mCellPadding;
	}

	public void setColumnMaxWidths(ArrayList<Integer> mColumnMaxWidths) {
		this.mColumnMaxWidths = mColumnMaxWidths;
	}

	public void setFristRowBackGroudColor(int mFristRowBackGroudColor) {
		this.mFristRowBackGroudColor = mFristRowBackGroudColor;
	}

	public void setLockFristRow(boolean isLockFristRow) {
		this.isLockFristRow = isLockFristRow;
	}

	public void setOnItemClickListenter(LockTableView1.OnItemClickListenter mOnItmeClickListenter) {
		this.mOnItemClickListenter = mOnItmeClickListenter;
	}

	public void setOnItemLongClickListenter(LockTableView1.OnItemLongClickListenter mOnItemLongClickListenter) {
		this.mOnItemLongClickListenter = mOnItemLongClickListenter;
	}

	public void setOnItemSelectedListenter(TableViewAdapter1.OnItemSelectedListenter onItemSelectedListenter) {
		this.mOnItemSelectedListenter = onItemSelectedListenter;
	}

	public void setRowMaxHeights(ArrayList<Integer> mRowMaxHeights) {
		this.mRowMaxHeights = mRowMaxHeights;
	}

	public void setTableContentTextColor(int mTableContentTextColor) {
		this.mTableContentTextColor = mTableContentTextColor;
	}

	public void setTableHeadTextColor(int mTableHeadTextColor) {
		this.mTableHeadTextColor = mTableHeadTextColor;
	}

	public void setTextViewSize(int mTextViewSize) {
		this.mTextViewSize = mTextViewSize;
	}

	@Override
	public void onBindViewHolder(LockViewHolder holder, final int position) {
		holder.codeText.setText(companyList.get(position));
		holder.dataText.setText(mLockColumnDatas.get(position));
		holder.dataText.setTextSize(mTextViewSize);
		// A value containing "--" means no head picture, so the local placeholder is shown;
		// otherwise every pair of backslashes is stripped from the address before Glide loads it,
		// with the same placeholder on failure.
		if (headList.get(position).contains("--")) {
			holder.headImage.setImageResource(R.mipmap.ic_no_head);
		} else {
			Glide.with(mContext).load(headList.get(position).replace("\\\\","")).error(R.mipmap.ic_no_head).into(holder.headImage);
		}
		// The cast requires rowLayout's parent in lock_head_item to be a LinearLayout; width comes
		// from the first column's dp width so all rows match, and height is fixed at 60 dp rather
		// than taken from mRowMaxHeights.
		LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) holder.rowLayout.getLayoutParams();
		Params.width=DisplayUtil.dip2px(mContext, mColumnMaxWidths.get(0));// 设置后宽始终相等，适应宽度

		Params.setMargins(mCellPadding, 0, mCellPadding, 0);

		Params.height= DisplayUtil.dip2px(mContext,60.0f);
		holder.rowLayout.setLayoutParams(Params);

		if (!isLockFristRow) {
			if (position == 0) {
				// The background is set only for position 0 and never reset; each position has its
				// own view type, so this holder is not reused for another row.
				holder.rowLayout.setBackgroundColor(ContextCompat.getColor(mContext, mFristRowBackGroudColor));
				holder.dataText.setTextColor(ContextCompat.getColor(mContext, mTableHeadTextColor));
			}else {
				holder.dataText.setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
			}
		} else {
			holder.dataText.setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
		}

		if (mOnItemClickListenter!=null) {
			holder.rowLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Selection is reported for every row, header included, before the item click,
					// which skips position 0 when that row is the header.
					if (mOnItemSelectedListenter!=null) {
						mOnItemSelectedListenter.onItemSelected(v, position);
					}
					if (isLockFristRow) {
						mOnItemClickListenter.onItemClick(v, position);
					}else {
						if (position!=0) {
							mOnItemClickListenter.onItemClick(v, position);
						}
					}
				}
			});
		}
		if (mOnItemLongClickListenter!=null) {
			holder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					if (mOnItemSelectedListenter!=null) {
						mOnItemSelectedListenter.onItemSelected(v, position);
					}
					if (isLockFristRow) {
						// With the first row locked, the long click reports position+1, so row 0
						// arrives as 1, while the click above passes the position unchanged.
						mOnItemLongClickListenter.onItemLongClick(v, position+1);
					}else {
						if (position!=0) {
							mOnItemLongClickListenter.onItemLongClick(v, position);
						}
					}
					// Returning true consumes the long press, so no click follows it.
					return true;
				}
			});
		}
		// Without item listeners, the row still reports selection on tap and long press.
		if (mOnItemClickListenter==null&&mOnItemLongClickListenter==null) {
			holder.rowLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mOnItemSelectedListenter!=null) {
						mOnItemSelectedListenter.onItemSelected(v, position);
					}
				}
			});
			holder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					if (mOnItemSelectedListenter!=null) {
						mOnItemSelectedListenter.onItemSelected(v, position);
					}
					return true;
				}
			});
		}
	}

	class LockViewHolder extends RecyclerView.ViewHolder {
		TextView dataText;
		TextView codeText;
		LinearLayout rowLayout;
		CircleImageView headImage;


		public LockViewHolder(View itemView) {
			super(itemView);
			dataText=(TextView) itemView.findViewById(R.id.lock_text);
			codeText=(TextView) itemView.findViewById(R.id.lock_code);
			headImage=(CircleImageView) itemView.findViewById(R.id.iv_head);
			rowLayout=(LinearLayout) itemView.findViewById(R.id.lock_linearlayout);
		}
	}

	@Override
	public LockViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		return new LockViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lock_head_item, null));
	}
	/**
	 * Returning the position makes every row its own view type; RecyclerView reuses holders only
	 * within one type, so the parameter named position in onCreateViewHolder is really this type,
	 * and state set for one row stays with that row.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

}
