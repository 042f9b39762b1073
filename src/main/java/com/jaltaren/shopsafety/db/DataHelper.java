/*
 * Stores products and a short list of recent category names in the two SQLite tables that
 * SqliteHelper creates. Writes go straight to the tables through ContentValues, and reads use raw
 * select queries whose column positions follow the table's create order. Only inertGuessForTen
 * combines other methods: it reads the guess list, then deletes and inserts so that adding through
 * it never pushes a list of ten or fewer past ten.
 */
package com.jaltaren.shopsafety.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaltaren.shopsafety.vo.CatBean;
import com.jaltaren.shopsafety.vo.ProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps SqliteHelper for the product table and the guess table. Every method opens a writable
 * database and closes it, and any cursor, before returning.
 */
public class DataHelper
{
  private SqliteHelper helper;

  /**
   * These names must match the ones in SqliteHelper, which is the only place the tables are
   * created.
   */
  private static final String TABLENAME = "menwardrobetable";
  private static final String TABLENAME_GUESS = "menwardrobeguesstable";
  
  public DataHelper(Context context)
  {
    helper = new SqliteHelper(context);
  }
  
  /**
   * Moves a stored name to the end or appends a new one, evicting the first row the select returns
   * when ten are already stored. Example: with ten stored and a new name, one is deleted and one
   * inserted, leaving ten; with a stored name, it is deleted and reinserted, so the count is
   * unchanged.
   */
  public void inertGuessForTen(String guesscat){
	  List<CatBean> data = selectGuessAll();
	  boolean flag = true;
	  // selectGuessAll returns null rather than an empty list for an empty table, so the else
	  // branch is the empty case.
	  if(data != null){
		  for(int i=0;i<data.size();i++){
			  if(guesscat.equals(data.get(i).getName())){
				 // deleteGuess removes every row with this name, so duplicates collapse into the
				 // one reinserted row.
				 deleteGuess(guesscat);
				 inertGuess(guesscat);
				 flag = false;
				 break;
			  }
		  }
		  if(flag){
			  if(data.size() < 10){
				  inertGuess(guesscat);
			  }else{
				  deleteGuess(data.get(0).getName());
			      inertGuess(guesscat);
			  }
		  }
	  }else{
		  inertGuess(guesscat);
	  }
  }
  
  public void inertGuess(String guesscat){
	  SQLiteDatabase db = helper.getWritableDatabase();
	  ContentValues cv = new ContentValues();
	  cv.put("guess_cat", guesscat);
	  db.insert(TABLENAME_GUESS, null, cv);
	  db.close();
  }
  
  /**
   * The table has no key or unique constraint, so inserting the same num_iid twice stores two
   * rows.
   */
  public void insert(String num_iid, String title, String pic_url, String now_price, String origin_price,String discount)
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    ContentValues cv = new ContentValues();
    cv.put("num_iid", num_iid);
    cv.put("title", title);
    cv.put("pic_url", pic_url);
    cv.put("now_price", now_price);
    cv.put("origin_price", origin_price);
    cv.put("discount", discount);
    db.insert(TABLENAME, null, cv);
    db.close();
  }

  public void delete(String num_iid)
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    String whereClause = "num_iid=?";
    String[] whereArgs = { num_iid };
    // Removes every row whose num_iid matches, duplicates included.
    db.delete(TABLENAME, whereClause, whereArgs);
    db.close();
  }
  
  public void deleteGuess(String guesscat)
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    String whereClause = "guess_cat=?";
    String[] whereArgs = { guesscat };
    db.delete(TABLENAME_GUESS, whereClause, whereArgs);
    db.close();
  }
  
  public void deleteAllRows()
  {
	SQLiteDatabase db = helper.getWritableDatabase();
    db.delete(TABLENAME, null, null);
    db.close();
  }

  /**
   * Indices 0 to 5 rely on select * returning columns in the order onCreate declares them. When
   * several rows share the num_iid, the loop keeps the last one; with none, null is returned.
   */
  public ProductBean select(String num_iid)
  {
	SQLiteDatabase db = helper.getWritableDatabase();
	ProductBean productBean = null;
    String sql = "select * from " + TABLENAME + " where num_iid=?";
    String[] agrs = { num_iid };
    Cursor result = db.rawQuery(sql, agrs);
    result.moveToFirst();
    while (!result.isAfterLast())
    {
      productBean = new ProductBean(result.getString(0), result.getString(1), result.getString(2), result.getString(3), result.getString(4), result.getString(5),null,null,null);
      result.moveToNext();
    }
    result.close();
    db.close();
    return productBean;
  }
  
  public List<CatBean> selectGuessAll()
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    List<CatBean> data = new ArrayList<CatBean>();
    CatBean catBean = null;
    String sql = "select * from " + TABLENAME_GUESS;
    Cursor result = db.rawQuery(sql, null);
    result.moveToFirst();
    while (!result.isAfterLast())
    {
      catBean = new CatBean(result.getString(0), "-1");
      data.add(catBean);
      result.moveToNext();
    }
    result.close();
    db.close();
    // catBean stays null only when no row was read, so callers get null for an empty table.
    if(catBean == null){
    	data = null;
    }
    return data;
  }
  public List<ProductBean> selectAll()
  {
    SQLiteDatabase db = helper.getWritableDatabase();
    List<ProductBean> data = new ArrayList<ProductBean>();
    ProductBean productBean = null;
    String sql = "select * from " + TABLENAME;
    Cursor result = db.rawQuery(sql, null);
    result.moveToFirst();
    while (!result.isAfterLast())
    {
      productBean = new ProductBean(result.getString(0), result.getString(1), result.getString(2), result.getString(3), result.getString(4), result.getString(5),null,null,null);
      data.add(productBean);
      result.moveToNext();
    }
    result.close();
    db.close();
    // Same rule as selectGuessAll: null, not an empty list, for an empty table.
    return productBean != null? data :null;
  }
}
