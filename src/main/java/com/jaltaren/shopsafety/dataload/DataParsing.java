/*
 * Fetches JSON from URLs through DataLoader and turns it into the app's value beans for product
 * lists, categories, ads, app recommendations, events and search words. Each public loader builds
 * a new DataLoader from the given Context, gets an InputStream, parses it with StreamTool into
 * org.json objects, then copies fields into beans; no state is kept between calls. Several product
 * loaders pack two consecutive JSON items into one bean, filling the primary fields from the first
 * item and the "2" setters from the second, with is2 telling whether the second slot was filled.
 * Many loaders report both a null stream and an empty result as null by testing the last bean
 * built; the product loaders that create their list before the request instead return an empty
 * list when the stream is null. Missing keys read with getString raise JSONException, which
 * propagates through the throws Exception clauses.
 */
package com.jaltaren.shopsafety.dataload;

import android.content.Context;

import com.jaltaren.shopsafety.db.DataHelper;
import com.jaltaren.shopsafety.util.HttpUrl;
import com.jaltaren.shopsafety.util.SomeUtil;
import com.jaltaren.shopsafety.util.StreamTool;
import com.jaltaren.shopsafety.vo.ADBean;
import com.jaltaren.shopsafety.vo.AppBean;
import com.jaltaren.shopsafety.vo.CatBean;
import com.jaltaren.shopsafety.vo.HuoDongDataBean;
import com.jaltaren.shopsafety.vo.HuodongBean;
import com.jaltaren.shopsafety.vo.ProductBean;
import com.jaltaren.shopsafety.vo.ProductInfo;
import com.jaltaren.shopsafety.vo.SearchBean;
import com.jaltaren.shopsafety.vo.SearchStyleBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataParsing {

	/**
	 * Reads the whole stream through StreamTool and decodes the bytes with the platform default
	 * charset before parsing, so non-ASCII text depends on that default; the two following helpers
	 * decode the same way. Within this class only getDapeiCatInfo calls it, while the other
	 * loaders use StreamTool's own parsing methods.
	 */
	public JSONObject inputStream2JSONObject(InputStream is) throws Exception {
		byte[] data = StreamTool.read(is);
		String json = new String(data);		
		return new JSONObject(json);
	}
		
	public JSONArray inputStream2JSONArray(InputStream is)throws Exception{
		byte[] data = StreamTool.read(is);
		String json = new String(data);	
		return new JSONArray(json);
	}

	public String inputStream2String(InputStream is)throws Exception{
		byte[] data = StreamTool.read(is);
		String json = new String(data);		
		return json;
	}
	
	/**
	 * Reads the "data" array and pairs items two per ProductBean, then reads paging from the
	 * "info" object. Returns null when the stream is null or "data" is empty. Example: three items
	 * a, b, c give two beans, a with b in its second slot and is2 true, then c alone with is2
	 * false.
	 */
	public ProductInfo getShoppingProductInfo(String url,Context context)throws Exception{
		ProductInfo productInfo = null;
		List<ProductBean> productBeans = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		int num = 0;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(url);
		if(is!=null){
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);		
			JSONArray jsonArray = jsonObject.getJSONArray("data");	
			for(int i = 0;i < jsonArray.length(); i++) {			    	   
				JSONObject subObject = jsonArray.getJSONObject(i);
				// num is 0 when the next item starts a new bean and 1 when it fills the second
				// slot of the bean just created.
				if(num==0){
					productBean = new ProductBean(subObject.getString("id"),subObject.getString("title"),subObject.getString("img"),subObject.getString("new_price"),subObject.getString("price"),subObject.getString("discount"),null,null,null);
					num = 1;
					// An odd last item has no partner, so it is added here alone; a first item
					// that is not last is added only once its partner arrives in the branch below.
					if(i+1 == jsonArray.length()){
						productBeans.add(productBean);
						productBean.setIs2(false);
					}
					
				}else if(num==1){
					productBean.setNum_iid2(subObject.getString("id"));
					productBean.setTitle2(subObject.getString("title"));
					productBean.setPic_url2(subObject.getString("img"));
					productBean.setNow_price2(subObject.getString("new_price"));
					productBean.setOrigin_price2(subObject.getString("price"));
					productBean.setDiscount2(subObject.getString("discount"));	
					productBean.setIs2(true);
					productBeans.add(productBean);
					num = 0;
				}
									
			}
			// productBean is null only when the loop never ran, so an empty "data" yields null
			// rather than a ProductInfo with no products, and "info" is then never read.
			if(productBean == null){
				productInfo = null;
			}else{
				// "page" and "total_page" are kept as strings and passed through unparsed.
				jsonObject = jsonObject.getJSONObject("info");
				productInfo = new ProductInfo(jsonObject.getString("page"),jsonObject.getString("total_page"),productBeans);
			}
		}
		return productInfo;
	}
	
	/**
	 * Expects a top-level JSON array whose elements are arrays taken two at a time, each pair
	 * merged into one inner list: four arrays A, B, C, D give two lists, A followed by B, then C
	 * followed by D. An odd count makes the read of element i+1 throw JSONException. Returns null
	 * only when the stream is null.
	 */
	public List<List<CatBean>> getShoppingCatInfo(String url,Context context)throws Exception{
		List<List<CatBean>> catBeans = new ArrayList<List<CatBean>>();
	
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(url);
		if(is==null){
			return null;
		}else{
			JSONArray jsonArray = StreamTool.inputStream2JSONArray(is);
			
			int num1 = jsonArray.length();
			CatBean catBean = null;
			for(int i = 0;i < num1;i=i+2){
				List<CatBean> catBeans2 = new ArrayList<CatBean>();
				JSONArray jsonArray2 = jsonArray.getJSONArray(i);				
				int num2 = jsonArray2.length();
				for(int j = 0;j<num2;j++){				
					JSONObject subObject = jsonArray2.getJSONObject(j);
					catBean = new CatBean(subObject.getString("name"),subObject.getString("vid"),subObject.getString("img"));
					catBeans2.add(catBean);
				}				
				jsonArray2 = jsonArray.getJSONArray(i+1);				
				num2 = jsonArray2.length();
				for(int j = 0;j<num2;j++){				
					JSONObject subObject = jsonArray2.getJSONObject(j);
					catBean = new CatBean(subObject.getString("name"),subObject.getString("vid"),subObject.getString("img"));
					catBeans2.add(catBean);
				}
				// catBean is still null only if both arrays of the pair were empty; that pair is
				// stored as a null entry, so positions in the result still match the pairs.
				if(catBean==null){
					catBeans2 = null;
				}
				catBeans.add(catBeans2);
				// Reset so the next pair's emptiness test is not masked by a bean left over from
				// this pair.
				catBean = null;
			}
		
		}	
		return catBeans;
	}
	
	/**
	 * Loads the recommendation list from the fixed tuijian path and keeps the apps to be offered.
	 * Returns null on a null stream, when "isNull" is anything but "0", or when no app passes the
	 * filters.
	 */
	public List<AppBean> getTuijianData(Context context)throws Exception{
		List<AppBean> appBeans = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(HttpUrl.tuijian_path);
		if(is ==null){
			return null;
		}else{
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);			
			String is_null = jsonObject.getString("isNull");			
			appBeans = new ArrayList<AppBean>();
			AppBean appBean = null;			
			if("0".equals(is_null)){
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for(int i= 0;i<jsonArray.length();i++){
					JSONObject jj = jsonArray.getJSONObject(i);
					String app_packagename = jj.getString("app_packagename");
					// An app is kept only if app_os is not "1", app_switch is not "0" and
					// SomeUtil.isInstalledOfApp reports its package as not installed.
					if(!"1".equals(jj.getString("app_os"))){
						if(!"0".equals(jj.getString("app_switch"))){
							if(!SomeUtil.isInstalledOfApp(context, app_packagename)){
								appBean = new AppBean(jj.getString("app_id"),jj.getString("app_name"),jj.getString("app_description"),app_packagename,jj.getString("app_url"),jj.getString("app_image"),jj.getString("app_switch"),jj.getString("app_points"));
								appBeans.add(appBean);
							}	
						}
					}
				}
				// appBean is assigned only inside the filters, so null here means every entry was
				// filtered out or "data" was empty.
				if(appBean == null){
					appBeans = null;
				}
			}else{
				appBeans = null;
			}
		}
		return appBeans;
	}

	/**
	 * Fetches the raw response for cid appended to the search-like path, stores it through
	 * DataHelper.inertGuessForTen and returns the same string. A null or empty cid skips the
	 * request and returns null, and a null stream returns null without writing anything.
	 */
	public String getProductCatData(Context context,String cid)throws Exception{
		String catData = null;
		if(cid!=null&&!"".equals(cid)){
			DataLoader dataLoader = new DataLoader(context);
			InputStream is = dataLoader.getData(HttpUrl.shopping_search_like_path+cid);		
			if(is==null){
				return null;
			}else{
				catData = StreamTool.inputStream2String(is);
				DataHelper dh = new DataHelper(context);
				dh.inertGuessForTen(catData);
			}
		}
		
		return catData;
	}

	/**
	 * Picks one ad from the "list" array of the adBPath response. A null or empty code returns
	 * null without loading anything.
	 */
	public ADBean getAdBlinkData(Context context,String code)throws Exception{
		ADBean adBean = null;
		if(code != null&&!"".equals(code)){
			DataLoader dataLoader = new DataLoader(context);
			InputStream is = dataLoader.getData(HttpUrl.adBPath);
			if(is==null){
				return null;
			}else{
				JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);
				
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				
					// First pass: the first entry whose app_id equals code and whose brand is "2";
					// the loop stops at that match, so later matches are ignored.
					for(int i = 0;i<jsonArray.length();i++){
						JSONObject subObject = jsonArray.getJSONObject(i);
							if(code.equals(subObject.getString("app_id"))){
								if("2".equals(subObject.getString("brand"))){
									adBean = new ADBean(subObject.getString("img"),subObject.getString("url"),subObject.getString("advertisement"),subObject.getString("packagename"));
									break;
								}
								
							}							
						
					}	
					
					// no ad for this app: fall back to the default entry
					if(adBean == null){
						// The second pass scans the same array for app_id "10086" with brand "2";
						// if neither pass matches, null is returned.
						for(int i = 0;i<jsonArray.length();i++){
							JSONObject subObject = jsonArray.getJSONObject(i);		
								if("10086".equals(subObject.getString("app_id"))){
									if("2".equals(subObject.getString("brand"))){
										adBean = new ADBean(subObject.getString("img"),subObject.getString("url"),subObject.getString("advertisement"),subObject.getString("packagename"));
										break;
									}	
									
								}
						}
					}
					
			}
		}
		return adBean;
	}
	
	/**
	 * Returns exactly two lists when the stream is non-null: index 0 built from the "today" array
	 * and index 1 from "week". Unlike most loaders here, empty arrays still give empty inner lists
	 * rather than null.
	 */
	public List<List<CatBean>> getPhData(Context context)throws Exception{
		List<List<CatBean>> catBeans = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(HttpUrl.shopping_search_ph_path);
		if(is==null){
			return null;
		}else{
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);					
			catBeans = new ArrayList<List<CatBean>>();			
			List<CatBean> catBeans2 = new ArrayList<CatBean>();
			JSONArray jsonArray1 = jsonObject.getJSONArray("today");
			JSONArray jsonArray2 = jsonObject.getJSONArray("week");
			
			int num1 = jsonArray1.length();						
			int num2 = jsonArray2.length();
			CatBean catBean = null;
			for(int i = 0;i<num1;i++){	
				// Each element is read as a plain string and paired with its position as a string,
				// so the third word gets "2".
				catBean = new CatBean(jsonArray1.getString(i),String.valueOf(i));					
				catBeans2.add(catBean);
			}
			catBeans.add(catBeans2);
			catBeans2 = new ArrayList<CatBean>();
			for(int i = 0;i<num2;i++){	
				catBean = new CatBean(jsonArray2.getString(i),String.valueOf(i));					
				catBeans2.add(catBean);
			}
			catBeans.add(catBeans2);
		}
		return catBeans;	
	}
	
	/**
	 * The typed text goes through SomeUtil.toUtf8String before being appended to the suggest path.
	 * "result" is an array of arrays; only element 0 of each inner array is kept, with the row
	 * index as the second CatBean value. Returns null on a null stream or when "result" is empty.
	 */
	public List<CatBean> getSearchSuggestWords(Context context,String litteral)throws Exception{
		List<CatBean> catBeans = null;			
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(HttpUrl.shopping_search_suggest_path+SomeUtil.toUtf8String(litteral));
		if(is==null){
			return null;
		}else{
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);					
			
			JSONArray jsonArray = jsonObject.getJSONArray("result");
			CatBean catBean = null;
			catBeans = new ArrayList<CatBean>();
			
			for(int i = 0;i<jsonArray.length();i++){	
				JSONArray subObject = jsonArray.getJSONArray(i);
				catBean = new CatBean(subObject.getString(0),String.valueOf(i));					
				catBeans.add(catBean);
			}
			if(catBean == null){
				catBeans = null;
			}
			
		}
		return catBeans;	
	}

	/**
	 * Builds one ADBean per "data" element from iphoneimg, link and title. A null stream or an
	 * empty "data" gives null. getMiNewAd does the same after checking a "flag" field.
	 */
	public List<ADBean> getNewAd(Context context,String path) throws Exception{
		List<ADBean> adBeans = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(path);
		if(is==null){
			return null;
		}else{
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);
			adBeans = new ArrayList<ADBean>();
			ADBean adBean = null;
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			int jsonArrayLength = jsonArray.length();
			for(int j = 0;j<jsonArrayLength;j++){
				JSONObject subObject =jsonArray.getJSONObject(j);
				adBean = new ADBean(subObject.getString("iphoneimg"),subObject.getString("link"),subObject.getString("title"));
				adBeans.add(adBean);
			}
			if(adBean==null){
				adBeans = null;
			}
		}
		return adBeans;
	}
	
	/**
	 * Copies nine string fields of each "data" element into a HuoDongDataBean in the order flag,
	 * img, title, huodong_id, time, timeout, dayout, click, link. Returns null on a null stream or
	 * an empty "data".
	 */
	public List<HuoDongDataBean> getChangeDataBean(Context context,String path) throws Exception{
		List<HuoDongDataBean> dataBeans = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(path);
		if(is==null){
			return null;
		}else{
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);
			dataBeans = new ArrayList<HuoDongDataBean>();
			HuoDongDataBean dataBean = null;
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			int jsonArrayLength = jsonArray.length();
			for(int j = 0;j<jsonArrayLength;j++){
				JSONObject subObject =jsonArray.getJSONObject(j);
				dataBean = new HuoDongDataBean(subObject.getString("flag"),subObject.getString("img"),subObject.getString("title"),subObject.getString("huodong_id"),subObject.getString("time"),subObject.getString("timeout"),subObject.getString("dayout"),subObject.getString("click"),subObject.getString("link"));
				dataBeans.add(dataBean);
			}
			if(dataBean==null){
				dataBeans = null;
			}
		}
		return dataBeans;
	}

	/**
	 * Unlike the paired loaders, every "list" item becomes its own ProductBean and is added, so
	 * the list length equals the item count. num still alternates, marking each second item with
	 * is2 true, and an odd final item gets is2 false. Example: items a, b, c give three beans, b
	 * with is2 true and c with is2 false. Returns an empty list on a null stream and null on an
	 * empty "list".
	 */
	public List<ProductBean> getProductBean(String url,Context context)throws Exception{
		List<ProductBean> productBeans = null;
		productBeans = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		int num = 0;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(url);
		if(is!=null){
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);		
			JSONArray jsonArray = jsonObject.getJSONArray("list");	
			for(int i = 0;i < jsonArray.length(); i++) {			    	   
				JSONObject subObject = jsonArray.getJSONObject(i);
				if(num==0){
					productBean = new ProductBean(subObject.getString("num_iid"),subObject.getString("title"),subObject.getString("pic_url"),subObject.getString("now_price"),subObject.getString("origin_price"),subObject.getString("discount"),subObject.getString("start_discount"),subObject.getString("is_onsale"),subObject.getString("total_love_number"));
					num = 1;
					if(i+1 == jsonArray.length()){
						productBean.setIs2(false);
					}
					
				}else {
					productBean = new ProductBean(subObject.getString("num_iid"),subObject.getString("title"),subObject.getString("pic_url"),subObject.getString("now_price"),subObject.getString("origin_price"),subObject.getString("discount"),subObject.getString("start_discount"),subObject.getString("is_onsale"),subObject.getString("total_love_number"));
					productBean.setIs2(true);
					num = 0;
				}
				productBeans.add(productBean);			
			}
			if(productBean == null){
				productBeans = null;
			}
		}
		return productBeans;
	}
	
/**
 * Pairs "list" items two per SearchStyleBean, reading item_id, title, pic_path, price_with_rate,
 * price and discount into the first or second slot, with the second item's "sold" stored through
 * setTotal_love_number2. An odd last item is added alone with is2 false. Returns an empty list on
 * a null stream and null on an empty "list".
 */
public List<SearchStyleBean> getProductStyleBean(String url,Context context)throws Exception{
List<SearchStyleBean> productBeans = null;
		
		productBeans = new ArrayList<SearchStyleBean>();
		SearchStyleBean productBean = null;
		int num = 0;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(url);
		if(is!=null){
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);		
			JSONArray jsonArray = jsonObject.getJSONArray("list");	
			for(int i = 0;i < jsonArray.length(); i++) {			    	   
				JSONObject subObject = jsonArray.getJSONObject(i);
				if(num==0){
					productBean = new SearchStyleBean(subObject.getString("item_id"),subObject.getString("title"),subObject.getString("pic_path"),subObject.getString("price_with_rate"),subObject.getString("price"),subObject.getString("discount"),subObject.getString("sold"));
					num = 1;
					if(i+1 == jsonArray.length()){
						productBeans.add(productBean);
						productBean.setIs2(false);
					}
					
				}else if(num==1){
					productBean.setNum_iid2(subObject.getString("item_id"));
					productBean.setTitle2(subObject.getString("title"));
					productBean.setPic_url2(subObject.getString("pic_path"));
					productBean.setNow_price2(subObject.getString("price_with_rate"));
					productBean.setOrigin_price2(subObject.getString("price"));
					productBean.setDiscount2(subObject.getString("discount"));	
					productBean.setTotal_love_number2(subObject.getString("sold"));
					productBean.setIs2(true);
					productBeans.add(productBean);
					num = 0;
				}
									
			}
			if(productBean == null){
				productBeans = null;
			}
		}
		return productBeans;
	}


	
/**
 * Pairs "list" items two per ProductBean with all nine fields, so start_discount, is_onsale and
 * total_love_number are also copied into the second slot. Example: five items give three beans,
 * the last holding only the fifth item with is2 false. Returns an empty list on a null stream and
 * null on an empty "list".
 */
public List<ProductBean> getProducttwenty_Bean(String url,Context context)throws Exception{
List<ProductBean> productBeans = null;
		productBeans = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		int num = 0;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(url);
		if(is!=null){
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);		
			JSONArray jsonArray = jsonObject.getJSONArray("list");	
			for(int i = 0;i < jsonArray.length(); i++) {			    	   
				JSONObject subObject = jsonArray.getJSONObject(i);
				if(num==0){
					productBean = new ProductBean(subObject.getString("num_iid"),subObject.getString("title"),subObject.getString("pic_url"),subObject.getString("now_price"),subObject.getString("origin_price"),subObject.getString("discount"),subObject.getString("start_discount"),subObject.getString("is_onsale"),subObject.getString("total_love_number"));
					num = 1;
					if(i+1 == jsonArray.length()){
						productBeans.add(productBean);
						productBean.setIs2(false);
					}
					
				}else {
					productBean.setNum_iid2(subObject.getString("num_iid"));
					productBean.setTitle2(subObject.getString("title"));
					productBean.setPic_url2(subObject.getString("pic_url"));
					productBean.setNow_price2(subObject.getString("now_price"));
					productBean.setOrigin_price2(subObject.getString("origin_price"));
					productBean.setDiscount2(subObject.getString("discount"));	
					productBean.setStart_discount2(subObject.getString("start_discount"));
					productBean.setIs_onsale2(subObject.getString("is_onsale"));
					productBean.setTotal_love_number2(subObject.getString("total_love_number"));
					productBean.setIs2(true);
					productBeans.add(productBean);
					num = 0;
				}
				
			}
			if(productBean == null){
				productBeans = null;
			}
		}
		return productBeans;
	}

	/**
	 * Same pairing as getProducttwenty_Bean, but items whose "qiangpai" is "1" are skipped before
	 * pairing, so partners are the next kept items, not the next array positions. Example: items
	 * a, b (qiangpai "1"), c give one bean holding a and c. If every item is skipped, productBean
	 * stays null and null is returned.
	 */
	public List<ProductBean> getProducttwenty_Bean_no(String url,Context context)throws Exception{
		List<ProductBean> productBeans = null;
		productBeans = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		int num = 0;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(url);
		if(is!=null){
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);		
			JSONArray jsonArray = jsonObject.getJSONArray("list");	
			for(int i = 0;i < jsonArray.length(); i++) {			    	   
				JSONObject subObject = jsonArray.getJSONObject(i);
				// Skipped items leave num unchanged, so the pairing state carries across them.
				if(!"1".equals(subObject.getString("qiangpai"))){
					if(num==0){
						productBean = new ProductBean(subObject.getString("num_iid"),subObject.getString("title"),subObject.getString("pic_url"),subObject.getString("now_price"),subObject.getString("origin_price"),subObject.getString("discount"),subObject.getString("start_discount"),subObject.getString("is_onsale"),subObject.getString("total_love_number"));
						num = 1;
						
					}else {
						productBean.setNum_iid2(subObject.getString("num_iid"));
						productBean.setTitle2(subObject.getString("title"));
						productBean.setPic_url2(subObject.getString("pic_url"));
						productBean.setNow_price2(subObject.getString("now_price"));
						productBean.setOrigin_price2(subObject.getString("origin_price"));
						productBean.setDiscount2(subObject.getString("discount"));	
						productBean.setStart_discount2(subObject.getString("start_discount"));
						productBean.setIs_onsale2(subObject.getString("is_onsale"));
						productBean.setTotal_love_number2(subObject.getString("total_love_number"));
						productBean.setIs2(true);
						productBeans.add(productBean);
						num = 0;
					}
				}
				
			}
			// A bean still waiting for its pair, whether the last item or items skipped after it,
			// is added alone.
			if(num == 1){
				productBean.setIs2(false);
				productBeans.add(productBean);
			}
			if(productBean == null){
				productBeans = null;
			}
		}
		return productBeans;
	}
	
	/**
	 * Reads the "class" array of a JSON object and maps each element's "class" and "cla_num" into
	 * a CatBean, parsing through this class's own inputStream2JSONObject. Returns null on a null
	 * stream or an empty array.
	 */
	public List<CatBean> getDapeiCatInfo(String url,Context context)throws Exception{
		List<CatBean> catBeans = null;

		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(url);
		if(is==null){
			return null;
		}else{	
			
			JSONArray jsonArray = inputStream2JSONObject(is).getJSONArray("class");
			
			int num1 = jsonArray.length();
			CatBean catBean = null;
			catBeans = new ArrayList<CatBean>();
			for(int i = 0;i < num1;i++){
				JSONObject subObject = jsonArray.getJSONObject(i);
				catBean = new CatBean(subObject.getString("class"),subObject.getString("cla_num"));
				catBeans.add(catBean);
			}
			if(catBean==null){
				catBeans = null;
			}
		}
		return catBeans;
	}
		
	/**
	 * Uses optString throughout, so missing keys become empty strings instead of throwing. Each
	 * "data" element becomes one ProductBean through the eleven-argument constructor, with title_B
	 * and discribe concatenated into a single value. Returns an empty list on a null stream and
	 * null on an empty "data".
	 */
	public List<ProductBean> getZhideimai(Context context,String url)throws Exception{
		List<ProductBean> productBeans = null;
		productBeans = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(url);
		if(is!=null){
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);		
			JSONArray jsonArray = jsonObject.getJSONArray("data");	
			int num1 = jsonArray.length();
			 
			for(int i = 0;i < num1; i++) {			    	   
				JSONObject subObject = jsonArray.getJSONObject(i);
					productBean = new ProductBean(subObject.optString("num_iid"),subObject.optString("title"),subObject.optString("pic_url"),subObject.optString("now_price"),subObject.optString("old_price"),subObject.optString("sold"),subObject.optString("time"),subObject.optString("type"),subObject.optString("title_B")+subObject.optString("discribe"),subObject.optString("more"),subObject.optString("source") );
					productBeans.add(productBean);
			}
			if(productBean == null){
				productBeans = null;
			}
						
		}
		return productBeans;
	}

	/**
	 * Reads one array per key in group, in the given order, and returns one list of name/cid
	 * SearchBeans per key, so result index i matches group[i]. A key absent from the response
	 * makes getJSONArray throw. Empty arrays give empty inner lists.
	 */
	public List<List<SearchBean>> getSearchBean(Context context,String url,String[] group)throws Exception{
		List<List<SearchBean>> catBeans = null;			
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(url);
		if(is==null){
			return null;
		}else{
	
			catBeans = new ArrayList<List<SearchBean>>();	
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);
			for(int i = 0;i < group.length;i++){
				List<SearchBean> searchBeans  = new ArrayList<SearchBean>();
				JSONArray jsonArray = jsonObject.getJSONArray(group[i]);
				int arrayLength = jsonArray.length();
				for(int j = 0;j<arrayLength;j++){
					JSONObject subObject = jsonArray.getJSONObject(j);
					SearchBean searchBean = new SearchBean(subObject.getString("name"),subObject.getString("cid"));
					searchBeans.add(searchBean);
					if(searchBean==null){
						searchBeans = null;
					}
				}
				catBeans.add(searchBeans);
				if(searchBeans==null){
					catBeans = null;
				}
			}			
		}
		return catBeans;	
	}

	/**
	 * Maps each "data" element into a ProductBean through the seven-argument constructor with
	 * time, num_iid, title, discount, now_price, old_price and pic_url in that order; optString
	 * turns missing keys into empty strings. Returns an empty list on a null stream and null on an
	 * empty "data".
	 */
	public List<ProductBean> getProduct_brandBean(Context context,String url)throws Exception{
		List<ProductBean> productBeans = null;
		productBeans = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(url);
		if(is!=null){
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);		
			JSONArray jsonArray = jsonObject.getJSONArray("data");	
			int num1 = jsonArray.length();
			 
			for(int i = 0;i < num1; i++) {			    	   
				JSONObject subObject = jsonArray.getJSONObject(i);
				productBean = new ProductBean(subObject.optString("time"),subObject.optString("num_iid"),subObject.optString("title"),subObject.optString("discount"),subObject.optString("now_price"),subObject.optString("old_price"),subObject.optString("pic_url") );
					productBeans.add(productBean);
			}
			if(productBean == null){
				productBeans = null;
			}
						
		}
		return productBeans;
	}

	/**
	 * Same shape as getProduct_brandBean, but the first and fourth constructor slots receive
	 * "timeOn" and "care" in place of "time" and "discount".
	 */
	public List<ProductBean> getProduct_foreshowBean(Context context,String url)throws Exception{
		List<ProductBean> productBeans = null;
		productBeans = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(url);
		if(is!=null){
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);		
			JSONArray jsonArray = jsonObject.getJSONArray("data");	
			int num1 = jsonArray.length();
			 
			for(int i = 0;i < num1; i++) {			    	   
				JSONObject subObject = jsonArray.getJSONObject(i);
				productBean = new ProductBean(subObject.optString("timeOn"),subObject.optString("num_iid"),subObject.optString("title"),subObject.optString("care"),subObject.optString("now_price"),subObject.optString("old_price"),subObject.optString("pic_url") );
					productBeans.add(productBean);
			}
			if(productBean == null){
				productBeans = null;
			}
						
		}
		return productBeans;
	}
	
	/**
	 * Fetches through getDataNoCacahe rather than getData. A HuodongBean is built only when "flag"
	 * exists and its optString is "true", which matches both a JSON boolean true and the string
	 * "true"; otherwise null is returned.
	 */
	public HuodongBean getHuodongFlag(Context context,String url)throws Exception{
		HuodongBean huodongBean = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getDataNoCacahe(url);
		if(is==null){
			return null;
		}else{
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);
			if(jsonObject.has("flag")){
				if("true".equals(jsonObject.optString("flag"))){
					huodongBean = new HuodongBean(jsonObject.optString("huodong_id"),jsonObject.optString("huodong_url"));
				}
			}
		}
		return huodongBean;
	}

	/**
	 * Like getNewAd, but returns null when "flag" is the string "false", and getString throws
	 * JSONException if "flag" is absent. Any other flag value goes on to build one ADBean per
	 * "data" element, returning null when "data" is empty.
	 */
	public List<ADBean> getMiNewAd(Context context,String path)throws Exception{
		List<ADBean> adBeans = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream is = dataLoader.getData(path);
		if(is==null){
			return null;
		}else{
			JSONObject jsonObject = StreamTool.inputStream2JSONObject(is);
			adBeans = new ArrayList<ADBean>();
			ADBean adBean = null;
			if("false".equals(jsonObject.getString("flag"))){
				return null;
			}else{
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				int jsonArrayLength = jsonArray.length();
				for(int j = 0;j<jsonArrayLength;j++){
					JSONObject subObject =jsonArray.getJSONObject(j);
					adBean = new ADBean(subObject.getString("iphoneimg"),subObject.getString("link"),subObject.getString("title"));
					adBeans.add(adBean);
				}
				if(adBean==null){
					adBeans = null;
				}
			}	
		}
		return adBeans;
	}
	
}
