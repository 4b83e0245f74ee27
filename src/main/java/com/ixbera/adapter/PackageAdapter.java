/*
 * Renders each package as a row with a title, up to four description lines, a price and an
 * optional coupon note. Rows are recycled through a ViewHolder kept in the view's tag, so each
 * bind must reset any visibility it relies on. The description is split on '+' into separate
 * lines, while price and coupon display read static state in Contants (isCode, isGoInputCode,
 * couponsPrice), so one discount applies alike to all rows.
 */
package com.ixbera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixmevan.ixbera.R;
import com.ixbera.ui.model.PackageModel;
import com.ixbera.util.Contants;
import com.ixbera.util.Util;

import java.util.List;

public class PackageAdapter extends ArrayAdapter<PackageModel>{
	LayoutInflater layoutInflater;
    /**
     * Rows come from this list, not from ArrayAdapter's own storage: the constructor passes no
     * objects to super, so getCount and getView both read dataList.
     */
    List<PackageModel> dataList;
    public PackageAdapter(Context context, List<PackageModel> dataList) {
        super(context, R.layout.usercenteritem_layout);
        layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    public PackageAdapter(Context context, int resource) {
		super(context, resource);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}
    
	/**
	 * Caches the seven TextViews of one inflated row so that a recycled row skips findViewById.
	 */
	class ViewHolder {
		public TextView title;
		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
		public TextView price;
		public TextView couponsPrice;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The holder is created once per inflated row and travels with it through setTag and
		// getTag.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.usercenteritem_layout, parent, false);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tx1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tx2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tx3);
			viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tx4);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.couponsPrice = (TextView) convertView.findViewById(R.id.coupons_price);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PackageModel model = dataList.get(position);
		viewHolder.title.setText(model.Title);
		// When Util.isEmpty reports the description empty, tv1 to tv4 are left untouched.
		if (!Util.isEmpty(model.Description))
		{
			// split takes a regex, so the plus is escaped; for example "A+B+C" gives three parts,
			// filling tv1 to tv3 and hiding tv4.
			String[] des = model.Description.split("\\+");
			// A recycled row may have hidden lines that this package needs.
			viewHolder.tv2.setVisibility(View.VISIBLE);
			viewHolder.tv3.setVisibility(View.VISIBLE);
			viewHolder.tv4.setVisibility(View.VISIBLE);
			// More than four parts matches no case, so no text is set and all four lines stay
			// visible.
			switch (des.length)
			{
			case 1:
				viewHolder.tv1.setText(des[0]);
				viewHolder.tv2.setVisibility(View.GONE);
				viewHolder.tv3.setVisibility(View.GONE);
				viewHolder.tv4.setVisibility(View.GONE);
				break;
			case 2:
				viewHolder.tv1.setText(des[0]);
				viewHolder.tv2.setText(des[1]);
				viewHolder.tv3.setVisibility(View.GONE);
				viewHolder.tv4.setVisibility(View.GONE);
				break;
			case 3:
				viewHolder.tv1.setText(des[0]);
				viewHolder.tv2.setText(des[1]);
				viewHolder.tv3.setText(des[2]);
				viewHolder.tv4.setVisibility(View.GONE);
				break;
			case 4:
				viewHolder.tv1.setText(des[0]);
				viewHolder.tv2.setText(des[1]);
				viewHolder.tv3.setText(des[2]);
				viewHolder.tv4.setText(des[3]);
				break;
			}
		}
		
		// isCode only shows or hides the coupon note; the price itself changes only in the branch
		// below.
		if(Contants.isCode){
			viewHolder.couponsPrice.setVisibility(View.VISIBLE);
			viewHolder.couponsPrice.setText("已优惠" + Contants.couponsPrice + "元");
		}else{
			viewHolder.couponsPrice.setVisibility(View.GONE);
		}
		// "-1" stands for no coupon. Any other couponsPrice must parse as an integer, or parseInt
		// throws. The coupon comes off the price shown on every row; the package keeps its price.
		if(!"-1".equals(Contants.couponsPrice) && Contants.isGoInputCode){
			viewHolder.couponsPrice.setVisibility(View.VISIBLE);
			// Example: Price 100 with couponsPrice "20" shows ￥80.
			int price = model.Price - Integer.parseInt(Contants.couponsPrice);
			viewHolder.couponsPrice.setText("已优惠"+ Contants.couponsPrice + "元");
			viewHolder.price.setText("￥" + price);
			viewHolder.price.setText("￥" + price);
		}else{
			// Without a coupon the package's own Price is shown unchanged.
			viewHolder.price.setText("￥" + model.Price);
		}
		return convertView;
	}
}
