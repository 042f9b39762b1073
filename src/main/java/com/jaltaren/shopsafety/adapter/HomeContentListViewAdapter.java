/*
 * Binds a list of ProductBean items to product rows, one row per item. Each row shows the title,
 * the current price and the original price with one decimal place, and an image fetched through
 * ImageLoader. Every row gets the same layout params that were passed in. Tapping a row checks the
 * connection at that moment and, if online, opens WebActivity with that product's details;
 * otherwise it shows a toast. Rows are recycled by storing a ViewHolder in each view's tag.
 */
package com.jaltaren.shopsafety.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltaren.shopsafety.R;
import com.jaltaren.shopsafety.WebActivity;
import com.jaltaren.shopsafety.dataload.ImageLoader;
import com.jaltaren.shopsafety.util.ConnectInternet;
import com.jaltaren.shopsafety.util.HttpUrl;
import com.jaltaren.shopsafety.util.SomeFlagCode;
import com.jaltaren.shopsafety.vo.ProductBean;

import java.text.DecimalFormat;
import java.util.List;

public class HomeContentListViewAdapter extends BaseAdapter {

	/**
	 * May be null; getCount then reports 0, so getView, which reads the list without a null check,
	 * is not called.
	 */
	List<ProductBean> list = null;
	Activity context = null;
	private String imageScale = "_300x300.jpg";// 默认
	private String imageScale2 = "_400x400";
	private int imageSize = 330;

	/**
	 * One shared instance applied to every row's outer layout on each bind.
	 */
	private LinearLayout.LayoutParams params = null;
	private int flag = 0;
	
	public ImageLoader imageLoader;

	public HomeContentListViewAdapter(Activity context, List<ProductBean> list,
			LinearLayout.LayoutParams params) {
		this.context = context;
		this.list = list;
		imageLoader = new ImageLoader(context.getApplicationContext());
		this.params = params;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows.
		return (list != null && list.size() != 0) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, boxed, not the bean, so code that needs the product must read
		// the list directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Overwritten on every getView call with the holder of the row being bound.
	 */
	ViewHolder viewHolder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated only when there is no recycled view; the holder saved as the tag
		// lets recycled rows skip the findViewById lookups.
		if (convertView == null) {
			
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(
					R.layout.home_mylist_content_item, null);
			viewHolder = new ViewHolder();
			viewHolder.ll = (LinearLayout) convertView
					.findViewById(R.id.ll);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.ll.setLayoutParams(params);
		
		viewHolder.tv1.setText(list.get(position).getTitle());
		// Example: a now_price of "59" is shown as "￥59.0".
		viewHolder.tv2.setText("￥"+toDoubleString(list.get(position).getNow_price()));
		viewHolder.tv3.setText("原价:"+toDoubleString(list.get(position).getOrigin_price()));

		// The image URL is pic_url with "_400x400" appended; 330 is passed as the size and
		// R.drawable.stub as the placeholder.
		imageLoader.DisplayImage((list.get(position).getPic_url() + imageScale2), 
				context, viewHolder.iv, imageSize, R.drawable.stub, "0");

		
		// The listener is replaced on every bind, so a recycled row opens the product at its
		// current position, not the one it showed before.
		viewHolder.ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Connectivity is checked when the row is tapped, not when it is bound.
				Boolean connect = ConnectInternet.isConnectInternet(context);
				if(connect){
					Intent intent = new Intent(context,WebActivity.class);
					// The WebActivity extras are flag WEB_PRODUCT, the title, the item URL built from
					// num_iid, and a copy of the bean.
					intent.putExtra("flag", SomeFlagCode.WEB_PRODUCT);
					intent.putExtra("titleContent", list.get(position).getTitle());
					intent.putExtra("url", HttpUrl.pItem+list.get(position).getNum_iid());
					
					// The copy is built field by field from the bean at this position.
					intent.putExtra("bean",new ProductBean(
							list.get(position).getNum_iid(),
							list.get(position).getTitle(), 
							list.get(position).getPic_url(),
							list.get(position).getNow_price(),
							list.get(position).getOrigin_price(),
							list.get(position).getDiscount(),
							list.get(position).getStart_discount(),
							list.get(position).getIs_onsale(),
							list.get(position).getTotal_love_number()));
					context.startActivity(intent);
				}else{
					Toast.makeText(context, "网络未打开！请检查网络情况...", Toast.LENGTH_LONG).show();
				}
				
			}
		});

		return convertView;
	}

	/**
	 * Formats with one decimal digit and no forced leading zero: "12.36" gives "12.4", "59" gives
	 * "59.0", "0.5" gives ".5". Non-numeric text throws NumberFormatException, and null throws
	 * NullPointerException.
	 */
	public String toDoubleString(String text) {
		double pri = Double.parseDouble(text);
		DecimalFormat df = new DecimalFormat("#.0");
		String result = df.format(pri);
		return result;
	}

	/**
	 * Caches the child views of one inflated row; tv4 is declared but never bound.
	 */
	static class ViewHolder {
		private LinearLayout ll = null;
		private ImageView iv = null;
		private TextView tv1 = null;
		private TextView tv2 = null;
		private TextView tv3 = null;
		private TextView tv4;
	}

}
