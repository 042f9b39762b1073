/*
 * Lets the user type a product search or repeat one of up to six recent searches. Each search
 * opens WebActivity with the search flag, an encoded search url and a title. Recent searches
 * persist in the History_search preferences as a count under size and strings under p_0 upward,
 * newest first. getHistoryData reloads them into Lists and size and redraws the six history rows.
 * A new search is pushed to the front of Lists, at most six entries are written back, and the view
 * is refreshed from storage. init must run before getHistoryData and Listener, since both use the
 * views it looks up.
 */
package com.jaltaren.shopsafety;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltaren.shopsafety.util.HttpUrl;
import com.jaltaren.shopsafety.util.SomeFlagCode;
import com.jaltaren.shopsafety.util.SomeUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

public class SearchActivity extends Activity{
	private ImageView back,iv_search,iv_cancel;
	private EditText et_search;
	private TextView tv_his1,tv_his2,tv_his3,tv_his4,tv_his5,tv_his6;
	private TextView tv_close,tv_delate_hiss;
	private LinearLayout ll_search,ll_1,ll_2,ll_3,ll_4,ll_5,ll_6,ll;
	private RelativeLayout ll_no;
	private LinearLayout.LayoutParams llParams;
	/**
	 * In-memory copy of the history, newest first. After a search it can hold seven entries until
	 * getHistoryData rebuilds it from the six saved ones.
	 */
	private LinkedList<String> Lists = new LinkedList<String>();
	/**
	 * Count of saved entries last read from storage, from 0 to 6. The history row clicks do
	 * nothing while it is 0.
	 */
	private int size = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		init();//初始化组件
		getHistoryData();//显示历史记录
		Listener();//添加监听器
	}

	private void init_search() {
		
	}
	
	private void getHistoryData() {
		// Only keys p_0 to p_(size-1) are ever read, so size alone decides how much history
		// exists.
		SharedPreferences share = getSharedPreferences("History_search", MODE_PRIVATE);
		size = share.getInt("size",0);
		// rebuild the list from the saved history so entries are not duplicated
		Lists.clear();
		String s;
		// Walking from the last index down and adding each entry to the front leaves Lists in
		// saved order. For size 3 it reads p_2, p_1, p_0 and ends as [p_0, p_1, p_2]. A missing
		// key reads as an empty string.
		for(int i=size-1;i>=0;i--){
			s = share.getString("p_"+i, "");
			Lists.addFirst(s);
		}
		// The case values cover 0 to 6, because the saving code never stores a size above 6. Rows
		// past the count are hidden so that old text is not shown. Any history shows the list,
		// and case 0 hides it again.
		ll_no.setVisibility(View.GONE);
		ll.setVisibility(View.VISIBLE);
		switch(size){
		// Case 0 leaves ll_1 to ll_6 untouched, since their parent ll is hidden and the no-history
		// view is shown instead.
		case 0:
			ll_no.setVisibility(View.VISIBLE);
			ll.setVisibility(View.GONE);
			break;
		case 1:
			ll_1.setVisibility(View.VISIBLE);
			ll_2.setVisibility(View.GONE);
			ll_3.setVisibility(View.GONE);
			ll_4.setVisibility(View.GONE);
			ll_5.setVisibility(View.GONE);
			ll_6.setVisibility(View.GONE);
			// Row n shows Lists.get(n-1), so the top row is the newest search.
			tv_his1.setText(Lists.getFirst());
			break;
		case 2:
			ll_1.setVisibility(View.VISIBLE);
			ll_2.setVisibility(View.VISIBLE);
			ll_3.setVisibility(View.GONE);
			ll_4.setVisibility(View.GONE);
			ll_5.setVisibility(View.GONE);
			ll_6.setVisibility(View.GONE);
			tv_his1.setText(Lists.getFirst());
			tv_his2.setText(Lists.get(1));
			break;
		case 3:
			ll_1.setVisibility(View.VISIBLE);
			ll_2.setVisibility(View.VISIBLE);
			ll_3.setVisibility(View.VISIBLE);
			ll_4.setVisibility(View.GONE);
			ll_5.setVisibility(View.GONE);
			ll_6.setVisibility(View.GONE);
			tv_his1.setText(Lists.getFirst());
			tv_his2.setText(Lists.get(1));
			tv_his3.setText(Lists.get(2));
			break;
		case 4:
			ll_1.setVisibility(View.VISIBLE);
			ll_2.setVisibility(View.VISIBLE);
			ll_3.setVisibility(View.VISIBLE);
			ll_4.setVisibility(View.VISIBLE);
			ll_5.setVisibility(View.GONE);
			ll_6.setVisibility(View.GONE);
			tv_his1.setText(Lists.getFirst());
			tv_his2.setText(Lists.get(1));
			tv_his3.setText(Lists.get(2));
			tv_his4.setText(Lists.get(3));
			break;
		case 5:
			ll_1.setVisibility(View.VISIBLE);
			ll_2.setVisibility(View.VISIBLE);
			ll_3.setVisibility(View.VISIBLE);
			ll_4.setVisibility(View.VISIBLE);
			ll_5.setVisibility(View.VISIBLE);
			ll_6.setVisibility(View.GONE);
			tv_his1.setText(Lists.getFirst());
			tv_his2.setText(Lists.get(1));
			tv_his3.setText(Lists.get(2));
			tv_his4.setText(Lists.get(3));
			tv_his5.setText(Lists.get(4));
			break;
		case 6:
			ll_1.setVisibility(View.VISIBLE);
			ll_2.setVisibility(View.VISIBLE);
			ll_3.setVisibility(View.VISIBLE);
			ll_4.setVisibility(View.VISIBLE);
			ll_5.setVisibility(View.VISIBLE);
			ll_6.setVisibility(View.VISIBLE);
			tv_his1.setText(Lists.getFirst());
			tv_his2.setText(Lists.get(1));
			tv_his3.setText(Lists.get(2));
			tv_his4.setText(Lists.get(3));
			tv_his5.setText(Lists.get(4));
			tv_his6.setText(Lists.get(5));
			break;
		}
	}
	
	private void Listener() {
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		et_search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(SearchActivity.this, "click_search");//友盟
			
			}
		});
		tv_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iv_search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trimming makes input of only spaces count as empty. In that case only the toast
				// appears and nothing is saved or opened.
				String tips=et_search.getText().toString().trim();
				if(tips==null||tips.length()==0){
					Toast.makeText(getApplicationContext(), "请输入搜索商品...", Toast.LENGTH_LONG).show();
					return;
				}
				MobclickAgent.onEvent(SearchActivity.this, "click_search_text", tips);//友盟
				// Lists now holds the new query at index 0 ahead of the older entries.
				Lists.addFirst(tips);
				SharedPreferences shared = getSharedPreferences("History_search", MODE_PRIVATE);
				Editor edit = shared.edit();
				// With fewer than six entries all of them are written. Otherwise only the first
				// six are kept. For example, with [a..f] saved, searching g gives [g, a, b, c, d,
				// e, f], writes g to e into p_0 to p_5, and drops f.
				if(Lists.size()<6){
					for(int i=0;i<Lists.size();i++){
						edit.putString("p_"+i, Lists.get(i));
					}
					edit.putInt("size",Lists.size());
				}else{
					for(int i=0;i<6;i++){
						edit.putString("p_"+i, Lists.get(i));
					}
					edit.putInt("size", 6);
				}
				// commit writes synchronously, so getHistoryData on the next line reads the new
				// count and strings.
				edit.commit();
				// Rebuilds Lists from storage, which also drops the seventh in-memory entry, and
				// redraws the rows before the web page opens.
				getHistoryData();
				Intent intent = new Intent(SearchActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_SEARCH);
				// The query is run through SomeUtil.toUtf8String before it is appended to the
				// search url. Flag WEB_SEARCH marks this as a search for WebActivity.
				intent.putExtra("url", HttpUrl.shopping_search_path+SomeUtil.toUtf8String(tips));
				intent.putExtra("titleContent", "搜索："+tips);
				startActivity(intent);
			}
		});
	
		iv_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears only the text box, and the saved history stays as it is.
				et_search.setText("");
			}
		});
		tv_delate_hiss.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences sh = getSharedPreferences("History_search", MODE_APPEND);
				Editor edit = sh.edit();
				// Only the count is reset. The p_ strings stay stored, but reads stop at size so
				// the history shows empty, and the next search overwrites from p_0.
				edit.putInt("size", 0);
				edit.commit();
				Lists.clear();
				// Reads size 0 and switches to the no-history view.
				getHistoryData();
			}
		});
		tv_his1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Guards against clicks on a row while no history is loaded.
				if(size==0){
					return;
				}
				// The row text is copied into the box, so it is visible and trimmed the same way
				// as a typed query. Row clicks do not add to the history or reorder it.
				et_search.setText(tv_his1.getText());
				String tips=et_search.getText().toString().trim();
				Intent intent = new Intent(SearchActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_SEARCH);
				// Builds the url the same way as a typed search.
				intent.putExtra("url", HttpUrl.shopping_search_path+SomeUtil.toUtf8String(tips));
				intent.putExtra("titleContent", "搜索："+tips);
				startActivity(intent);
			}
		});
		// Same steps as the first row, using the second row's text.
		tv_his2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(size==0){
					return;
				}
				et_search.setText(tv_his2.getText());
				String tips=et_search.getText().toString().trim();
				Intent intent = new Intent(SearchActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_SEARCH);
				intent.putExtra("url", HttpUrl.shopping_search_path+SomeUtil.toUtf8String(tips));
				intent.putExtra("titleContent", "搜索："+tips);
				startActivity(intent);
			}
		});
		tv_his3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(size==0){
					return;
				}
				et_search.setText(tv_his3.getText());
				String tips=et_search.getText().toString().trim();
				Intent intent = new Intent(SearchActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_SEARCH);
				intent.putExtra("url", HttpUrl.shopping_search_path+SomeUtil.toUtf8String(tips));
				intent.putExtra("titleContent", "搜索："+tips);
				startActivity(intent);
			}
		});
		tv_his4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(size==0){
					return;
				}
				et_search.setText(tv_his4.getText());
				String tips=et_search.getText().toString().trim();
				Intent intent = new Intent(SearchActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_SEARCH);
				intent.putExtra("url", HttpUrl.shopping_search_path+SomeUtil.toUtf8String(tips));
				intent.putExtra("titleContent", "搜索："+tips);
				startActivity(intent);
			}
		});
		tv_his5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(size==0){
					return;
				}
				et_search.setText(tv_his5.getText());
				String tips=et_search.getText().toString().trim();
				Intent intent = new Intent(SearchActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_SEARCH);
				intent.putExtra("url", HttpUrl.shopping_search_path+SomeUtil.toUtf8String(tips));
				intent.putExtra("titleContent", "搜索："+tips);
				startActivity(intent);
			}
		});
		// Same steps as the first row, using the sixth and oldest row's text.
		tv_his6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(size==0){
					return;
				}
				et_search.setText(tv_his6.getText());
				String tips=et_search.getText().toString().trim();
				Intent intent = new Intent(SearchActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_SEARCH);
				intent.putExtra("url", HttpUrl.shopping_search_path+SomeUtil.toUtf8String(tips));
				intent.putExtra("titleContent", "搜索："+tips);
				startActivity(intent);
			}
		});
		
		
	}

	/**
	 * Looks up every view that getHistoryData and the listeners use. ll_no is the layout shown
	 * when there is no history.
	 */
	private void init() {
		back = (ImageView)findViewById(R.id.back);
		et_search = (EditText)findViewById(R.id.et_search);
		iv_cancel = (ImageView)findViewById(R.id.iv_cancel);
		iv_search = (ImageView)findViewById(R.id.iv_search);
		ll_search = (LinearLayout)findViewById(R.id.ll_search);
		ll = (LinearLayout)findViewById(R.id.ll);
		ll_1 = (LinearLayout)findViewById(R.id.ll_1);
		ll_2 = (LinearLayout)findViewById(R.id.ll_2);
		ll_3 = (LinearLayout)findViewById(R.id.ll_3);
		ll_4 = (LinearLayout)findViewById(R.id.ll_4);
		ll_5 = (LinearLayout)findViewById(R.id.ll_5);
		ll_6 = (LinearLayout)findViewById(R.id.ll_6);
		ll_no = (RelativeLayout)findViewById(R.id.ll_no_history);//没有历史记录是显示的
		tv_his1 = (TextView)findViewById(R.id.tv_history1);
		tv_his2 = (TextView)findViewById(R.id.tv_history2);
		tv_his3 = (TextView)findViewById(R.id.tv_history3);
		tv_his4 = (TextView)findViewById(R.id.tv_history4);
		tv_his5 = (TextView)findViewById(R.id.tv_history5);
		tv_his6 = (TextView)findViewById(R.id.tv_history6);
		tv_delate_hiss = (TextView)findViewById(R.id.tv_delete);
		tv_close = (TextView)findViewById(R.id.tv_back_cat);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		// This page name must match the one passed to onPageEnd in onPause, so the visit is
		// counted as one page.
		MobclickAgent.onPageStart("搜索页面");
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("搜索页面");
	}
}
