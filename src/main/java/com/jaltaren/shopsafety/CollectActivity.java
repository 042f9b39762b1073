package com.jaltaren.shopsafety;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltaren.shopsafety.adapter.HomeContentListViewAdapter;
import com.jaltaren.shopsafety.db.DataHelper;
import com.jaltaren.shopsafety.util.AppFlag;
import com.jaltaren.shopsafety.vo.ProductBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的收藏：列出收藏的商品，点击打开商品页面。
 */
public class CollectActivity extends Activity {
	private TextView back, tv_no_collect;
	private ListView lv_collect;
	private DataHelper dataHelper;
	private LinearLayout.LayoutParams params_product;
	private String tit = "收藏页面";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		back = (TextView) findViewById(R.id.back);
		tv_no_collect = (TextView) findViewById(R.id.tv_no_collect);
		lv_collect = (ListView) findViewById(R.id.lv_collect);
		dataHelper = new DataHelper(this);
		// 行高与首页相同
		int wight = AppFlag.getPhoneWidth();
		params_product = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(wight - wight * 20 / 320) / 3);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 每次回到本页面都重新读取，在商品页面取消的收藏随即从列表中消失
	 */
	private void loadCollect() {
		List<ProductBean> productBeans = dataHelper.selectAll();
		lv_collect.setAdapter(new HomeContentListViewAdapter(this, productBeans, params_product));
		tv_no_collect.setVisibility(productBeans == null ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCollect();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(tit);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(tit);
	}
}
