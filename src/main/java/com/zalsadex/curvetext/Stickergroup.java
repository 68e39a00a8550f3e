/*
 * Shows stickers from four asset folders in a grid and returns the chosen one to the image editor.
 * onCreate wires the back button and four category buttons, then loads category1 as the default.
 * Each category handler swaps the button drawables, lists its folder, decodes every file into
 * mBitArray through getBitmapFromAsset and installs a fresh GalleryAdapter. Tapping a cell's image
 * stores its Bitmap in the shared static Utilsa.pickedSticker, sets RESULT_OK and finishes. A grid
 * item click instead records its index in the static pos or pos2 and restarts EditImageAct.
 */
package com.zalsadex.curvetext;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Sticker picker: each category button loads every image in one asset folder into the grid. A
 * picked sticker is handed back through Utilsa.pickedSticker.
 */
public class Stickergroup extends ActionBarActivity
{
	AssetManager assetManager;
	/**
	 * File names from the most recently listed category folder; if listing throws, it keeps the
	 * previous folder's names.
	 */
	String[] images1;
	public static Bitmap bmp;

	/**
	 * Static index of the last grid item clicked, kept across activities until overwritten:
	 * category1 and funny picks write pos, category2 and words picks write pos2.
	 */
	public static int pos,pos2;
	Context context;
	GridView gridView;

	ImageButton classicButton;
	ImageButton kidsButton;
	ImageButton funnyButton;
	ImageButton wordsButton;
	ImageButton backbtn;
	int width,twidth;
	/**
	 * Decoded bitmaps of the current category, index-aligned with images1 and handed by reference
	 * to the adapter built from it.
	 */
	Bitmap mBitArray[];
	ArrayList<String> prgmName;
	public static int x = 0;

	private static final int CAMERA_PIC_REQUEST = 1;
	protected static final int PICK_CONTACT_REQUEST = 2;



	/**
	 * The click handlers are attached before gridView is looked up; this works because they read
	 * gridView only when clicked, and onCreate has assigned it by then.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_create);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		backbtn=(ImageButton)findViewById(R.id.backb);
		classicButton=(ImageButton)findViewById(R.id.classic);
		kidsButton=(ImageButton)findViewById(R.id.Kids);
		funnyButton=(ImageButton)findViewById(R.id.cat3);
		wordsButton=(ImageButton)findViewById(R.id.cat4);

		backbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		classicButton.setOnClickListener(new OnClickListener() {



			@Override
			public void onClick(View v)
			{
				// Each handler sets all four drawables, so exactly one category shows as pressed
				// and the previous selection is cleared.
				classicButton.setBackgroundResource(R.drawable.classic_presed);
				kidsButton.setBackgroundResource(R.drawable.kids_unpresed);
				funnyButton.setBackgroundResource(R.drawable.funny_unpress);
				wordsButton.setBackgroundResource(R.drawable.word_unpress);
				// If listing fails, the stack trace is printed and images1 keeps its old contents,
				// so the grid can show the previous category again.
				try {
					images1 = getResources().getAssets().list("category1");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				// Exceptions in the decode loop are swallowed after mBitArray is allocated: if the
				// third of five files fails, entries 2 to 4 stay null and the grid still has five
				// cells, the last three blank.
				try {

					mBitArray = new Bitmap[images1.length];
					for(int i=0;i<images1.length;i++)
					{
						mBitArray[i] = getBitmapFromAsset("category1/"+images1[i]);

					}



				} catch(Exception e) {

				}

				// A new adapter replaces the grid's contents, and the item listener is reset with
				// it.
				gridView.setAdapter(new GalleryAdapter (Stickergroup.this,mBitArray ));
				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

						// Category1 item clicks report their index through the static pos.
						pos = position;
						Intent i=new Intent(Stickergroup.this,EditImageAct.class);
						// The activity is started with clear-top and clear-task flags, and the
						// picker then finishes itself so it does not stay behind the editor.
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
								Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
						finish();
					}




				});
			}
		});

		kidsButton.setOnClickListener(new OnClickListener() {



			@Override
			public void onClick(View v)
			{
				classicButton.setBackgroundResource(R.drawable.classic_unpresed);
				kidsButton.setBackgroundResource(R.drawable.kids_presed);
				funnyButton.setBackgroundResource(R.drawable.funny_unpress);
				wordsButton.setBackgroundResource(R.drawable.word_unpress);
				try {
					images1 = getResources().getAssets().list("category2");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				try {

					mBitArray = new Bitmap[images1.length];
					for(int i=0;i<images1.length;i++)
					{
						mBitArray[i] = getBitmapFromAsset("category2/"+images1[i]);

					}



				} catch(Exception e) {

				}

				gridView.setAdapter(new GalleryAdapter (Stickergroup.this,mBitArray));
				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

						// Category2 writes pos2, leaving pos as a category1 or funny pick set it.
						pos2 = position;
						Intent i=new Intent(Stickergroup.this,EditImageAct.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
								Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
						finish();
					}




				});
			}
		});

		funnyButton.setOnClickListener(new OnClickListener() {



			@Override
			public void onClick(View v)
			{
				classicButton.setBackgroundResource(R.drawable.classic_unpresed);
				kidsButton.setBackgroundResource(R.drawable.kids_unpresed);
				funnyButton.setBackgroundResource(R.drawable.funny_press);
				wordsButton.setBackgroundResource(R.drawable.word_unpress);

				try {
					images1 = getResources().getAssets().list("funny");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				try {

					mBitArray = new Bitmap[images1.length];
					for(int i=0;i<images1.length;i++)
					{
						mBitArray[i] = getBitmapFromAsset("funny/"+images1[i]);

					}



				} catch(Exception e) {

				}

				gridView.setAdapter(new GalleryAdapter (Stickergroup.this,mBitArray));
				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

						// Funny picks share pos with category1, so the index alone does not tell
						// which of the two folders it came from.
						pos = position;
						Intent i=new Intent(Stickergroup.this,EditImageAct.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
								Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
						finish();
					}




				});
			}
		});

		wordsButton.setOnClickListener(new OnClickListener() {



			@Override
			public void onClick(View v)
			{
				classicButton.setBackgroundResource(R.drawable.classic_unpresed);
				kidsButton.setBackgroundResource(R.drawable.kids_unpresed);
				funnyButton.setBackgroundResource(R.drawable.funny_unpress);
				wordsButton.setBackgroundResource(R.drawable.word_press);
				try {
					images1 = getResources().getAssets().list("words");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				try {

					mBitArray = new Bitmap[images1.length];
					for(int i=0;i<images1.length;i++)
					{
						mBitArray[i] = getBitmapFromAsset("words/"+images1[i]);

					}



				} catch(Exception e) {

				}

				gridView.setAdapter(new GalleryAdapter (Stickergroup.this,mBitArray));
				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

						// Words picks share pos2 with category2.
						pos2 = position;
						Intent i=new Intent(Stickergroup.this,EditImageAct.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
								Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
						finish();
					}




				});
			}
		});
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		width = metrics.widthPixels;
		twidth = width/2;
		// The grid is looked up only here, after all handlers above are attached.
		gridView = (GridView) findViewById(R.id.gridView1);

		assetManager  = getAssets();
		try {
			// Category1 is the listing shown before any button is pressed.
			images1 = getResources().getAssets().list("category1");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {

			mBitArray = new Bitmap[images1.length];
			for(int i=0;i<images1.length;i++)
			{
				mBitArray[i] = getBitmapFromAsset("category1/"+images1[i]);

			}



		} catch(Exception e) {

		}

		gridView.setAdapter(new GalleryAdapter (Stickergroup.this,mBitArray));
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				pos = position;
				Intent i=new Intent(Stickergroup.this,EditImageAct.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
						Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
				finish();
			}




		});


	}
	/**
	 * Back starts a new EditImageAct and finishes this activity without setting a result, so this
	 * path leaves Utilsa.pickedSticker unchanged.
	 */
	@Override
	public void onBackPressed(){
		Intent in=new Intent(this,EditImageAct.class);
		startActivity(in);
		finish();
	}
	/**
	 * Opens a path relative to the assets root, such as "funny/" plus a listed name. BitmapFactory
	 * returns null for an undecodable file, which the grid shows as an empty cell. An IOException
	 * from open propagates to the caller's catch.
	 */
	private Bitmap getBitmapFromAsset(String strName) throws IOException {
		AssetManager assetManager = getAssets();

		InputStream istr = assetManager.open(strName);
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		istr.close();
		return bitmap;
	}

	/**
	 * Serves mImageArray by position; getItem returns the index itself, not the Bitmap.
	 */
	public class GalleryAdapter extends BaseAdapter {
		private Context mContext;
		private Bitmap mImageArray[];

		/**
		 * Keeps the given array reference, so its length fixes the cell count.
		 */
		public GalleryAdapter(Context c, Bitmap items[]) {
			mContext = c;
			mImageArray = items;
		}

		public int getCount() {
			return mImageArray.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ImageView imgview = new ImageView(mContext);
			imgview.setScaleType(ImageView.ScaleType.FIT_XY);
			imgview.setLayoutParams(new AbsListView.LayoutParams(150, 150));
			imgview.setImageBitmap(mImageArray[position]);
			RelativeLayout imgContainer = new RelativeLayout(mContext);
			imgContainer.setPadding(15, 5, 5, 5);
			imgContainer.addView(imgview);

			imgview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Position is captured as final when the cell is bound, so the tapped cell's
					// own Bitmap goes into the static field, which outlives this activity.
					Utilsa.pickedSticker = mImageArray[position];

					Intent in1 = new Intent(mContext,EditImageAct.class);
					// The intent carries no extras. The caller receives RESULT_OK only if it
					// started this activity for a result, and it must read the bitmap from Utilsa.
					setResult(RESULT_OK, in1);
					finish();
				}

			});
			return imgContainer;
		}
	}

}
