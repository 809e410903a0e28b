/*
 * Feeds a grid of image cells from a byte array. Slot 0 holds the number of the highlighted cell,
 * and the other slots hold per-cell states. Each cell is colored red, green, gray or blue from
 * those states.
 */
package com.braladex.polyglot.engine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.polyglot.base.R;

public class CellAdapter extends BaseAdapter{

	private byte[] cellStates;
	private Context context;
	private int cellSize;
	
	CellAdapter(Context context, int cellSize){
		this.context = context;
		this.cellSize = cellSize;
	}
	
	public void setCellStates(byte[] cellStates){
		this.cellStates = cellStates;
	}
	
	@Override
	public int getCount() {
		// Slot 0 is the highlight marker, not a cell, so a four-byte array yields three cells.
		return cellStates == null ? 0 : cellStates.length - 1;
	}

	@Override
	public Object getItem(int position) {
		return (cellStates == null || cellStates.length <= position + 1) ? null : Byte.valueOf(cellStates[position + 1]);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cellView;
		if(convertView == null){
			cellView = new ImageView(context);
			// New cells fill the column width and take the fixed cellSize height; recycled views
			// keep these settings.
			cellView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellSize));
			cellView.setAdjustViewBounds(false);
			cellView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		else
			cellView = (ImageView)convertView;
		int cellBackgroundResource = R.drawable.cell_gray; 
		if(cellStates[position + 1] == 0)
			cellBackgroundResource = R.drawable.cell_red;
		else if (cellStates[position + 1] == 1)
			cellBackgroundResource = R.drawable.cell_green;
		// Blue overrides the state color. For example, states {2,1,0,5} make position 0 green,
		// position 1 blue (cell 2 matches slot 0) and position 2 gray.
		if(position + 1 == cellStates[0])
			cellBackgroundResource = R.drawable.cell_blue;
		cellView.setImageResource(cellBackgroundResource);
		return cellView;
	}

}
