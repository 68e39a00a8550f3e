/*
 * Lets the user place text over a square photo, style it, and save the composed result. onCreate
 * scales Utilsa.croppy to 720 by 720 and shows it. It stacks two text-drawing views on top of it,
 * and sizes the photo, both text views and the capture frame layout_save to the screen width.
 * Typing, size, font, color and shadow changes are all sent to both text views, while the shape
 * gallery decides which of the two is visible. The tool panels are toggled by the click methods,
 * each opening with slide_up and closing with slide_down, and several hide the other panels first.
 * onDone captures layout_save into the media store and publishes the Uri through the static
 * composedImageUri before finishing.
 */
package com.example.demodraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.example.builder.ColorPickerClickListener;
import com.example.builder.ColorPickerDialogBuilder;
import com.zalsadex.curvetext.CanvasViewDraw_free;
import com.zalsadex.curvetext.ColorPickerView;
import com.zalsadex.curvetext.EditImageAct;
import com.zalsadex.curvetext.OnColorChangedListener;
import com.zalsadex.curvetext.OnColorSelectedListener;
import com.zalsadex.curvetext.R;
import com.zalsadex.curvetext.Utilsa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Clicks on the font list and shape gallery go to the inner listener classes set on them in
 * onCreate, not to this class's own onItemClick.
 */
@SuppressLint("NewApi") public class Text_Editor_Activity extends Activity implements
		AdapterView.OnItemClickListener {

	/**
	 * Static, so it points at the filter panel of whichever instance last ran onCreate.
	 */
	public static View View_filter;
	/**
	 * Set to this in onCreate.
	 */
	public static Activity activity;


	protected DrawingView mDrawingView;

	protected CanvasView mcanvasView;
	ImageView image, imgview;

	/**
	 * The text-entry panel: Text_add_Click toggles it, textedit_done hides it, and opening the
	 * size or style panel hides it too.
	 */
	public static RelativeLayout txtedit;
	EditText text;

	String str_Text;
	private Bitmap mBitmap;
	LinearLayout layoutfilter;

	/**
	 * Set by saveImg only after the file has been written.
	 */
	static String savedPath;
	
	// ---font typeface ---//
	public static LinearLayout layoutFont;
	ListView typefacelv;
	ImageView btcloseLay2;
	
	public static Gallery stickerGallery;
	
	private int googleadd_id;
	private int fbadd_id;

	private NEW_GalleryImageAdapter adapter;
	
	Bitmap bitmapx;
	/**
	 * relative_size is the panel toggled by Text_Size_Click; uperbottom is the panel toggled by
	 * onText.
	 */
	public static RelativeLayout relative_size , uperbottom;
	public static Gallery shapeGallery;
	Bitmap mainbits;
	boolean isPresent;
	/**
	 * Static; the save listeners refill it from layout_save only while flageffect is false,
	 * otherwise they save whatever it already holds.
	 */
	static Bitmap bitSave;
	
	Dialog localDialog;
	Typeface type;
	RelativeLayout mainbottom;
	
	/**
	 * draw draws text in a chosen shape and drawfree in the "free" shape; the shape listener shows
	 * one and hides the other, so every text property goes to both to keep them matched.
	 */
	CanvasViewDraw draw;
	CanvasViewDraw_free drawfree;
	
	private Bitmap mBitmapBackground;
	 /**
	  * Written by onDone after a successful media-store insert.
	  */
	 public static Uri composedImageUri;
	/**
	 * Screen size in pixels, read in onCreate; disW is used as the side of the square views.
	 */
	public static int disW;
	public static int disH;
	FrameLayout frameLayout;
	Display display;
	HorizontalScrollView scrlView;
	BitmapDrawable drawable;
	 RelativeLayout layout_save;
	
	String colormain = "255,255,000,000";
	/**
	 * While false, the save listeners capture layout_save afresh before writing.
	 */
	Boolean flageffect = false;
	
	static int position = 0;
	Typeface typeface1, typeface2, typeface3, typeface4, typeface5, typeface6,
	typeface7, typeface8, typeface9, typeface10, typeface11, typeface12,
	typeface13, typeface14, typeface15;
	static Typeface lastTypeface;
	ArrayList<Typeface> typefaces;
	String [] fonts = {"f1.ttf","f2.ttf","f3.ttf","f4.ttf","f5.ttf",
			"f6.ttf","f7.ttf","f8.ttf","f9.ttf","f10.ttf","f11.ttf","f12.ttf","f13.ttf",
			"f14.ttF","f15.ttf"};
	SeekBar sbSizeForText;

	Animation slide_down, slide_up;

	/**
	 * Every click method and listener uses the views looked up here, so none of them can run
	 * before this completes.
	 */
	@SuppressLint("WrongConstant") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main);

		ImageButton backy = (ImageButton) findViewById(R.id.backy);
		
		// The on-screen back button takes the same path as the system back key.
		backy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		display=getWindowManager().getDefaultDisplay();
		disH=display.getHeight();
		disW=display.getWidth();

		draw = (CanvasViewDraw)findViewById(R.id.drawingview);
		drawfree = (CanvasViewDraw_free)findViewById(R.id.drawingview_free);
		
		// The shaped view starts hidden; it only appears after a shape other than "free" is
		// picked.
		draw.setVisibility(View.GONE);
		text = (EditText) findViewById(R.id.etText);

		mBitmapBackground = Evergreen_AppConstant.squareBit;
		layoutfilter = (LinearLayout) findViewById(R.id.linearfilters);

		txtedit = (RelativeLayout) findViewById(R.id.txtedit);

		layout_save= (RelativeLayout) findViewById(R.id.layout_save);
		
		uperbottom=(RelativeLayout)findViewById(R.id.uper_bottom);
		
		scrlView = (HorizontalScrollView) findViewById(R.id.scrlView);
				
		View_filter = findViewById(R.id.view_filter);
		
		drawable=new BitmapDrawable(Evergreen_AppConstant.squareBit);
		
		// slide_up plays when a panel opens and slide_down when it closes.
		slide_up = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.slide_up_dialog);

		slide_down = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.slide_down_dialog);		
		
		// The cropped bitmap is scaled to 720 by 720 with filtering; this scaled copy is what
		// image displays and what mBitmap refers to.
		Bitmap res = Bitmap.createScaledBitmap(Utilsa.croppy,720,720, true);
		mBitmapBackground = res;
		
		image = (ImageView) findViewById(R.id.image);
		
		mBitmap = mBitmapBackground;

		mBitmap.getHeight();
		mBitmap.getWidth();
		ViewGroup.LayoutParams params1 = image.getLayoutParams();
		params1.height = disW;
		params1.width = disW;
		image.setImageBitmap(res);
		
		// Four LayoutParams, each widthPixels square and centered, so the photo, both text views
		// and the capture frame cover the same square and the capture lines up with the drawing.
		RelativeLayout.LayoutParams layoutParamsa = new RelativeLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().widthPixels);
		layoutParamsa.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout_save.setLayoutParams(layoutParamsa);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().widthPixels);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		draw.setLayoutParams(layoutParams);
		
		RelativeLayout.LayoutParams layoutParamsu = new RelativeLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().widthPixels);
		layoutParamsu.addRule(RelativeLayout.CENTER_IN_PARENT);
		drawfree.setLayoutParams(layoutParamsu);
		
		RelativeLayout.LayoutParams layoutParamsim = new RelativeLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().widthPixels);
		layoutParamsim.addRule(RelativeLayout.CENTER_IN_PARENT);
		image.setLayoutParams(layoutParamsim);

		ViewGroup.LayoutParams paramssave = layout_save.getLayoutParams();
		paramssave.height = disW;
		paramssave.width = disW;
		
		stickerGallery = (Gallery) findViewById(R.id.commonGallery);
		shapeGallery = (Gallery) findViewById(R.id.shapeGallery);
		// Must come after the shapeGallery lookup, because LoadShapes sets the adapter and
		// listener on that field.
		LoadShapes();
		relative_size=(RelativeLayout)findViewById(R.id.relative_size);

		mViews = new ArrayList<View>();
		// True only when external storage reports MEDIA_MOUNTED.
		isPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		text.addTextChangedListener(new TextChangeListener());
		sbSizeForText = (SeekBar) findViewById(R.id.sbYSizeForText);
		// Progress is set before the listener is attached, so the starting value of 40 neither
		// reaches the text views nor shows the toast.
		sbSizeForText.setProgress(40);
		sbSizeForText.setOnSeekBarChangeListener(new TextSizeSeekListener());

		// A 50 by 50 thumbnail of the square bitmap, center-cropped by extractThumbnail.
		thumbBitmap = ThumbnailUtils.extractThumbnail(Evergreen_AppConstant.squareBit, 50, 50);
		activity = this;
		// This must run before the adapter on the next lines is built, because the adapter takes
		// typefaces, and that list is only created here.
		initTypeFace();
		layoutFont = (LinearLayout) findViewById(R.id.layoutFont);
		adapter = new NEW_GalleryImageAdapter(this , typefaces);
		btcloseLay2 = (ImageView)findViewById(R.id.btcloseLay2);
		this.typefacelv = ((ListView) findViewById(R.id.typefacelv));
		typefacelv.setAdapter(adapter);
		// The clicked row's position is used as an index into typefaces, the same list the adapter
		// was built from.
		typefacelv.setOnItemClickListener(new FontItemClickListener());
		btcloseLay2.setOnClickListener(new FontLayoutCloseListener());

	}
	
	/**
	 * Opens a color picker that starts at white; only the ok button applies the chosen color, and
	 * it applies it to both text views. The change callback only logs the hex value.
	 */
	public void Text_Color_Click(View v) {
		ColorPickerDialogBuilder

				.with(this)

				.setTitle("Color picker")

				.initialColor(Color.parseColor("#ffffff"))

				.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)

				.density(12)

				.setOnColorChangedListener(new OnColorChangedListener() {

					@Override
					public void onColorChanged(int selectedColor) {

						// Handle on color change

						Log.d("ColorPicker",
								"onColorChanged: 0x"
										+ Integer.toHexString(selectedColor));

					}

				})

				.setOnColorSelectedListener(new OnColorSelectedListener() {

					@Override
					public void onColorSelected(int selectedColor) {

					}

				}

				)

				.setPositiveButton("ok", new ColorPickerClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int selectedColor, Integer[] allColors) {

						draw.set_text_color(selectedColor);
						
						drawfree.set_text_color(selectedColor);

						if (allColors != null) {

							StringBuilder sb = null;

							for (Integer color : allColors) {

								// Null slots are skipped and sb is created only when the first
								// real color arrives, so it stays null if allColors holds no
								// non-null entry.
								if (color == null)

									continue;

								if (sb == null)

									sb = new StringBuilder("Color List:");

								sb.append("\r\n#"

										+ Integer.toHexString(color)

												.toUpperCase());

							}

						}

					}

				})

				.setNegativeButton("cancel",

				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {

					}

				})

				.showColorEdit(true)

				.setColorEditTextColor(

				ContextCompat.getColor(this, android.R.color.holo_blue_bright))

				.build()

				.show();
	}
	
	/**
	 * Each focus change resizes both text views to a disW square; any exception here is printed
	 * and swallowed so focus handling carries on.
	 */
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try
        {
            super.onWindowFocusChanged(hasFocus);
            image.getHeight();
            image.getWidth();
            ViewGroup.LayoutParams params2 = draw.getLayoutParams();
            params2.height =  disW;
            params2.width =  disW;
            
            ViewGroup.LayoutParams params3 = drawfree.getLayoutParams();
            params3.height =  disW;
            params3.width =  disW;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	
	/**
	 * Back finishes without calling setResult, so the caller receives RESULT_CANCELED and
	 * composedImageUri keeps its previous value.
	 */
	@Override
	public void onBackPressed() {
		saveAlertDialog();
		finish();
	}


	/**
	 * Opening the size panel hides the text-entry and font panels; closing it hides the font panel
	 * as well.
	 */
	@SuppressLint("WrongConstant") public void Text_Size_Click( View v){

		if(relative_size.getVisibility() == View.VISIBLE)
		{
			layoutFont.setVisibility(View.GONE);
			relative_size.setVisibility(View.GONE);
			relative_size.bringToFront();
			relative_size.startAnimation(slide_down);
		}
		else
		{
			txtedit.setVisibility(View.GONE);
			layoutFont.setVisibility(View.GONE);
			relative_size.setVisibility(View.VISIBLE);
			relative_size.bringToFront();
			relative_size.startAnimation(slide_up);
		}
		
	}
	
	/**
	 * The same toggle as Text_Size_Click, with the font panel in place of the size panel.
	 */
	@SuppressLint("WrongConstant") public void Text_Style_Click( View v){

		if(layoutFont.getVisibility() == View.VISIBLE)
		{
			relative_size.setVisibility(View.GONE);
			layoutFont.setVisibility(View.GONE);
			layoutFont.bringToFront();
			layoutFont.startAnimation(slide_down);
		}
		else
		{
			txtedit.setVisibility(View.GONE);
			relative_size.setVisibility(View.GONE);
			layoutFont.setVisibility(View.VISIBLE);
			layoutFont.bringToFront();
			layoutFont.startAnimation(slide_up);
		}
		
	}
	
	
	/**
	 * Closing hides the keyboard using the EditText's window token; opening forces the keyboard up
	 * so typing can start at once.
	 */
	@SuppressLint("WrongConstant") public void Text_add_Click( View v){

		
		layoutFont.setVisibility(View.GONE);
		relative_size.setVisibility(View.GONE);
		
		if(txtedit.getVisibility() == View.VISIBLE)
		{
			txtedit.setVisibility(View.GONE);
			txtedit.bringToFront();
			txtedit.startAnimation(slide_down);
			txtedit.requestFocus();
			InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(text.getWindowToken(), 0);
		}
		else
		{		
		txtedit.setVisibility(View.VISIBLE);
		txtedit.bringToFront();
		txtedit.startAnimation(slide_up);
		txtedit.requestFocus();
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}
	
	
	/**
	 * Hides the text-entry panel and the keyboard; any exception is caught and ignored, so the
	 * button cannot crash the screen.
	 */
	@SuppressLint("WrongConstant") public void textedit_done(View v) {
		try{
			txtedit.setVisibility(View.GONE);
			InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(text.getWindowToken(), 0);
		}catch(Exception ex){
			ex.toString();
		}

	}

	/**
	 * One text item per entry of Evergreen_AppConstant.shapename; ShapeItemClickListener indexes
	 * the same array, so gallery positions and shape names stay aligned.
	 */
	private void LoadShapes() {
		shapeGallery.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_gallery_item, Evergreen_AppConstant.shapename));
		shapeGallery.setOnItemClickListener(new ShapeItemClickListener());
	}
	
	/**
	 * The font and size panels are hidden whether the shape gallery is opening or closing.
	 */
	@SuppressLint("WrongConstant") public void Text_Shape_Click( View v){

		layoutFont.setVisibility(View.GONE);
		relative_size.setVisibility(View.GONE);
		if(shapeGallery.getVisibility() == View.VISIBLE)
		{
			shapeGallery.setVisibility(View.GONE);
			shapeGallery.bringToFront();
			shapeGallery.startAnimation(slide_down);
		}
		else
		{
			shapeGallery.setVisibility(View.VISIBLE);
			shapeGallery.bringToFront();
			shapeGallery.startAnimation(slide_up);
		}
		
	}
	
	
	/**
	 * The order of loading fixes each font's index in typefaces, and that index is what a font list
	 * click selects. A new font must be added at the matching position.
	 */
	public void initTypeFace() {

		// The capacity matches the fifteen fonts loaded below.
		typefaces = new ArrayList<Typeface>(15);
		
		typeface1 = Typeface.createFromAsset(getAssets(), "fonts/f1.ttf");
    	typefaces.add(typeface1);
    	typeface2 = Typeface.createFromAsset(getAssets(), "fonts/f2.ttf");
    	typefaces.add(typeface2);
    	typeface3 = Typeface.createFromAsset(getAssets(), "fonts/f3.ttf");
    	typefaces.add(typeface3);
    	typeface4 = Typeface.createFromAsset(getAssets(), "fonts/f4.ttf");
    	typefaces.add(typeface4);
    	typeface5 = Typeface.createFromAsset(getAssets(), "fonts/f5.ttf");
    	typefaces.add(typeface5);
    	typeface6 = Typeface.createFromAsset(getAssets(), "fonts/f6.ttf");
    	typefaces.add(typeface6);
    	typeface7 = Typeface.createFromAsset(getAssets(), "fonts/f7.ttf");
    	typefaces.add(typeface7);
    	typeface8 = Typeface.createFromAsset(getAssets(), "fonts/f8.ttf");
    	typefaces.add(typeface8);
    	typeface9 = Typeface.createFromAsset(getAssets(), "fonts/f9.ttf");
    	typefaces.add(typeface9);
    	typeface10 = Typeface.createFromAsset(getAssets(), "fonts/f10.ttf");
    	typefaces.add(typeface10);
    	typeface11 = Typeface.createFromAsset(getAssets(), "fonts/f11.ttf");
    	typefaces.add(typeface11);
    	typeface12 = Typeface.createFromAsset(getAssets(), "fonts/f12.ttf");
    	typefaces.add(typeface12);
    	typeface13 = Typeface.createFromAsset(getAssets(), "fonts/f13.ttf");
    	typefaces.add(typeface13);
    	typeface14 = Typeface.createFromAsset(getAssets(), "fonts/f14.ttf");
    	typefaces.add(typeface14);
    	typeface15 = Typeface.createFromAsset(getAssets(), "fonts/f15.ttf");
    	typefaces.add(typeface15);
	
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {}
	
	/**
	 * Hides the text bar, the stickers, the shapes and the size and font panels before toggling
	 * the filter panel.
	 */
	@SuppressLint("WrongConstant") public void onEffect(View v){

    	uperbottom.setVisibility(View.GONE);
		stickerGallery.setVisibility(View.GONE);
		shapeGallery.setVisibility(View.GONE);
		relative_size.setVisibility(View.GONE);
		layoutFont.setVisibility(View.GONE);
		if(View_filter.getVisibility() == View.VISIBLE)
		{
			View_filter.setVisibility(View.GONE);
			View_filter.startAnimation(slide_down);
		}
		else
		{
			View_filter.setVisibility(View.VISIBLE);
			View_filter.bringToFront();
			View_filter.startAnimation(slide_up);
		}
    }
	
	/**
	 * Hides only the sticker gallery and the filter panel; the size and font panels keep their
	 * state.
	 */
	@SuppressLint("WrongConstant") public void onText(View v){											
		
		stickerGallery.setVisibility(View.GONE);
		View_filter.setVisibility(View.GONE);
		
		if(uperbottom.getVisibility() == View.VISIBLE )
		{
			uperbottom.setVisibility(View.GONE);
			uperbottom.startAnimation(slide_down);
		}
		else
		{
			uperbottom.setVisibility(View.VISIBLE);
			uperbottom.bringToFront();
			uperbottom.startAnimation(slide_up);
		}
		
	}
	
	/**
	 * Hides the text bar, the size, font and filter panels before toggling the sticker gallery.
	 */
	@SuppressLint("WrongConstant") public void onStickers(View v){
		
		
		fbadd_id=1;
		uperbottom.setVisibility(View.GONE);
	   	relative_size.setVisibility(View.GONE);
		layoutFont.setVisibility(View.GONE);
		uperbottom.setVisibility(View.GONE);
		View_filter.setVisibility(View.GONE);

			if(stickerGallery.getVisibility() == View.VISIBLE)
			{
				stickerGallery.setVisibility(View.GONE);
				stickerGallery.startAnimation(slide_down);
				
			}
			else
			{

			stickerGallery.setVisibility(View.VISIBLE);
			stickerGallery.bringToFront();
			stickerGallery.startAnimation(slide_up);
		
			}
	    }
	
	/**
	 * Captures what layout_save currently displays and inserts it into the media store. The
	 * resulting Uri goes into the static composedImageUri for the caller to read, because the
	 * result intent carries no data. When the insert fails, the editor stays open with its text.
	 */
	public void onDone(View v) {
		
		// The drawing cache bitmap belongs to layout_save, so it is handed straight to the media
		// store rather than kept for later.
		layout_save.setDrawingCacheEnabled(true);
		layout_save.buildDrawingCache();
		bitmapx = layout_save.getDrawingCache();
		
		composedImageUri = getImageUri(this, bitmapx);
		if (composedImageUri == null) {
			Toast.makeText(this, "Saved Failed", Toast.LENGTH_SHORT).show();
			return;
		}
		
			Intent in1 = new Intent(this, EditImageAct.class);

			setResult(Activity.RESULT_OK, in1);
			finish();
	}


	/**
	 * insertImage returns the new row's content Uri as a string, or null when the insert fails;
	 * then this returns null too. Only the bitmap passed in is stored; the byte stream is not.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		   inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		   // The image is stored with the title "Title" and no description.
		   String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		   return path == null ? null : Uri.parse(path);
		}

	   /**
	    * outputFile holds the file most recently written by saveImg.
	    */
	   File destination,outputFile;
	/**
	 * Compresses to JPEG at quality 40 in memory, then writes the bytes to name plus ".jpg" under
	 * destination. On success it records savedPath, asks for a media scan and finishes. On an
	 * IOException it prints the trace and stays open.
	 */
	public void saveImg(Bitmap bitmap, String name) {
		
		 ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteStream);
		    if (name != "forShare")
		      name = "WoP_" + name;
		    this.outputFile = new File(this.destination, name + ".jpg");
		    try
		    {
		      this.outputFile.createNewFile();
		      FileOutputStream fileStream = new FileOutputStream(this.outputFile);
		      fileStream.write(byteStream.toByteArray());
		      fileStream.close();
		      savedPath = this.outputFile.getPath();
		      RefreshGallery(savedPath);
		      finish();
		      return;
		    }
		    catch (IOException e)
		    {
		      e.printStackTrace();
		    }
		    
		  }    
				
	/**
	 * On API 19 and above, a scan broadcast is sent for the single file; below that, a
	 * MEDIA_MOUNTED broadcast is sent for the file's Uri.
	 */
	@SuppressLint("NewApi") public void RefreshGallery(String path) {
	      if (Build.VERSION.SDK_INT >= 19) {
	            Intent mediaScanIntent = new Intent(
	        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	            File file = new File(path);
	            Uri contentUri = Uri.fromFile(file);
	            mediaScanIntent.setData(contentUri);
	            this.sendBroadcast(mediaScanIntent);
	      } else {
	            this.sendBroadcast(new Intent(
	        Intent.ACTION_MEDIA_MOUNTED,
	        Uri.fromFile(new File(path))));
	      }
	}

	private void saveAlertDialog1() {}

	
	/**
	 * Called from onBackPressed; its body is empty, so back goes straight on to finish.
	 */
	private void saveAlertDialog() { }
	
	/**
	 * When the view has no measured height yet, it is measured and laid out at the measured size
	 * before drawing. Otherwise it is drawn at its current size. A 1080-pixel-square layout_save
	 * gives a 1080 by 1080 ARGB_8888 bitmap of 1080 × 1080 × 4 = 4,665,600 bytes.
	 */
	public static Bitmap loadBitmapFromView(View v) {

	    Bitmap b;
	    if (v.getMeasuredHeight() <= 0) {

	        v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(b);
	        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	        v.draw(c);
	    } else {
	        b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(b);
	        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
	        v.draw(c);
	    }
	    return b;
	}



	/**
	 * Each change sends the whole current text to both views, so deleting everything sends an
	 * empty string.
	 */
	class TextChangeListener implements TextWatcher {
		public void afterTextChanged(Editable editable) {
		}

		public void beforeTextChanged(CharSequence s,
				int start, int count, int after) {
		}

		public void onTextChanged(CharSequence text, int start,
				int before, int count) {

			draw.setTextDraw(text.toString());
			drawfree.setTextDraw(text.toString());
			
		}
	}

	/**
	 * localDialog must be assigned and showing before this listener runs.
	 */
	class DialogCancelClickListener implements View.OnClickListener {
		public void onClick(View view) {
			localDialog.dismiss();
		}
	}
	
	
	/**
	 * The file name is the current time in yyyyMMdd_HHmmss form. The bitmap is captured from
	 * layout_save unless flageffect is set, and it is also stored in
	 * Evergreen_AppConstant.finalBmp.
	 */
	class SaveImageClickListener implements View.OnClickListener {
		public void onClick(View view) {
			googleadd_id=0;
			localDialog.dismiss();
			 String timeStamp1 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			 if(flageffect == false){
			 bitSave = loadBitmapFromView(layout_save);
			 Evergreen_AppConstant.finalBmp = bitSave;
			 }
			saveImg(bitSave, timeStamp1);
		}
	}
	
	/**
	 * Does the same as SaveImageClickListener, apart from setting googleadd_id.
	 */
	class DialogSaveClickListener implements View.OnClickListener {
		public void onClick(View view) {
			localDialog.dismiss();
			 String timeStamp1 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			 if(flageffect == false){
			 bitSave = loadBitmapFromView(layout_save);
			 Evergreen_AppConstant.finalBmp = bitSave;
			 }
		saveImg(bitSave, timeStamp1);
	}
}
class DialogDismissClickListener implements View.OnClickListener {
	public void onClick(View view) {
		localDialog.dismiss();}
	}

	/**
	 * Values of 20 and below are ignored. Above 20, the value becomes the text size of both views
	 * when the EditText has text; otherwise a toast asks for text. Dragging to 35 with "Hi" typed
	 * sets size 35, while dragging to 15 changes nothing.
	 */
	class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
		@SuppressLint("WrongConstant") public void onProgressChanged(SeekBar seekBar, int currentval,
				boolean fromUser) {
			
			if (currentval > 20) {
				if (text.length() > 0) {
					draw.set_text_size(currentval);
					drawfree.set_text_size(currentval);				
					
				} else {
					Toast.makeText(getApplicationContext(),
							"Please add text first...", 2000).show();
				}
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	/**
	 * Both are set in onCreate.
	 */
	private Bitmap thumbBitmap;
	private ArrayList<View> mViews;
	/**
	 * 
	 * @category Text Shape
	 * 
	 */
	class ShapeItemClickListener implements AdapterView.OnItemClickListener {

		@SuppressLint("WrongConstant") public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

			String shapename = Evergreen_AppConstant.shapename[position];
			if(shapename.equalsIgnoreCase("free")){
				
				drawfree.setVisibility(View.VISIBLE);
				draw.setVisibility(View.GONE);
				draw.set_text_shape(shapename);
				
			} else {
				
				drawfree.setVisibility(View.GONE);
				draw.bringToFront();
				draw.setVisibility(View.VISIBLE);				
				draw.set_text_shape(shapename);

			}
			
		}
	}

/**
 * Applies the typeface at the clicked position to both views and closes the font panel, but only
 * when the EditText has text; otherwise it shows a toast and leaves the panel open.
 */
class FontItemClickListener implements AdapterView.OnItemClickListener {
		
		@SuppressLint("WrongConstant") public void onItemClick(AdapterView<?> adapterView,
				View view, int position, long id) {
			
			if (text.length() > 0) {
				
				Typeface type = typefaces.get(position);
				draw.set_typeface(type);
				drawfree.set_typeface(type);
				
				layoutFont.setVisibility(View.GONE);
			} else {
				
				Toast.makeText(getApplicationContext(), "Please add text first...",2000).show();
			}
		}
	}

/**
 * Closes the font panel with the slide-down animation.
 */
class FontLayoutCloseListener implements View.OnClickListener {
		
	@SuppressLint("WrongConstant") public void onClick(View view) {
		
			layoutFont.setVisibility(View.GONE);
			layoutFont.startAnimation(slide_down);
		}
	}

/**
 * Builds the shadow color from four 0–255 components and applies it to both views; for example,
 * (255, 0, 0, 255) gives opaque blue 0xFF0000FF.
 */
public void colorChanged(int a, int r, int g, int b) 
{
	
	shadowcolor = Color.argb(a, r, g, b);
	draw.set_shadow(shadowcolor);
	
	drawfree.set_shadow(shadowcolor);
}
/**
 * The shadow color starts as red until colorChanged replaces it.
 */
int shadowcolor=Color.RED;

}
