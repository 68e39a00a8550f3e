/*
 * Runs a square photo editor: onCreate scales the static Utilsa.croppy bitmap to 720 by 720,
 * inserts it into the media store and loads that Uri into a GPUImageView. The user picks a GPU
 * filter and tunes it with the seek bar, and adds stickers and text made by Text_Editor_Activity;
 * both results arrive in onActivityResult through static fields. Stickers live in addframe and the
 * static sticker_Views list, with mCurrentView the one in edit mode. Saving shows the filtered
 * frame in displayImage, then a second later writes the whole savelay layout as a JPEG and opens
 * SaveShow.
 */
package com.zalsadex.curvetext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demodraw.Text_Editor_Activity;
import com.example.sticker.BubbleInputDialog;
import com.example.sticker.BubbleTextView;
import com.example.sticker.StickerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class EditImageAct extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, GPUImageView.OnPictureSavedListener {

    private static final int REQUEST_PICK_IMAGE = 1;
   public static int cc;
    public  static int ef =0;
    public static Uri savedPictureUri;
    public static String savedPictureName;
    private GPUImageFilter mFilter;
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    private GPUImageView mGPUImageView;
    public static Drawable dn;
    public static Drawable[] rcb;
    ImageButton sticker ,addtext;
    int j,i;
    public static Bitmap bx,bp;
    Bitmap textBitmap;
    public static int spos;
    /**
     * Static, so it is shared by every instance of this activity; setCurrentEdit and onEdit move
     * it to the newly added or edited sticker.
     */
    public static StickerView mCurrentView;
    public static Bitmap stickbit;
    SeekBar sick;
    RelativeLayout savelay;
    private BubbleTextView mCurrentEditTextView;
    private BubbleInputDialog mBubbleInputDialog;
    /**
     * Static, so entries outlive this activity instance; onDeleteClick removes them and onTop
     * reorders them.
     */
    static ArrayList<View> sticker_Views = new ArrayList<View>();
    ImageView displayImage;
    public static Bitmap[] csk;
    Button done;
    public static int rampaige;
    TextView tv;
    EditText et;
    public static int s = 0;
    public static int bla = 0;
    /**
     * Set to 1 by the first add-text tap and, being static, stays 1 for later instances;
     * onActivityResult reloads the base image when it is above 0.
     */
    public static int count =0;

    String[] dena,stick,effect;
    FrameLayout addframe;
    Uri baseImageUri;
    public static Bitmap bmc;
    File myDir;
    String path,fileName,Mydir,folder_name;
    Context activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        addframe= (FrameLayout) findViewById(R.id.addframe);
        ((SeekBar) findViewById(R.id.seekBar)).setOnSeekBarChangeListener(this);
        findViewById(R.id.button_choose_filter).setOnClickListener(this);
        findViewById(R.id.button_save).setOnClickListener(this);
        sticker=(ImageButton)findViewById(R.id.sticker);
        addtext=(ImageButton)findViewById(R.id.addtxt);
        savelay=(RelativeLayout)findViewById(R.id.savelay);
        displayImage = (ImageView) findViewById(R.id.disimg);

        activity=EditImageAct.this;
        ImageButton backy = (ImageButton) findViewById(R.id.backy);
        backy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();

            }
        });
        mGPUImageView = (GPUImageView) findViewById(R.id.gpuimage);
        // Each of savelay, the GPU view, displayImage and addframe gets its own centered square as
        // wide as the screen, so the layers overlap exactly.
        RelativeLayout.LayoutParams layoutParamssd = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().widthPixels);
        layoutParamssd.addRule(RelativeLayout.CENTER_IN_PARENT);
        savelay.setLayoutParams(layoutParamssd);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().widthPixels);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mGPUImageView.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutPara = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().widthPixels);
        layoutPara.addRule(RelativeLayout.CENTER_IN_PARENT);
        displayImage.setLayoutParams(layoutPara);
        RelativeLayout.LayoutParams layoutParamsa = new RelativeLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().widthPixels);
        layoutParamsa.addRule(RelativeLayout.CENTER_IN_PARENT);
        addframe.setLayoutParams(layoutParamsa);
        // Needs Utilsa.croppy set before this activity starts, as Experminet does; the source is
        // stretched to 720 by 720 whatever its aspect ratio.
        Bitmap b=Bitmap.createScaledBitmap(Utilsa.croppy, 720, 720, true);
         // Each onCreate adds a new media-store entry, and if insertion fails the Uri is null.
         baseImageUri =getImageUri(activity , b);
                handleImage(baseImageUri);

        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(EditImageAct.this,Stickergroup.class);
                // Request code 69 marks a sticker pick in onActivityResult.
                startActivityForResult(in, 69);
            }
        });
        addtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if(count==0)
                {
                    count++;
                }
                Intent in=new Intent(EditImageAct.this, Text_Editor_Activity.class);
                // Request code 6162 marks composed text in onActivityResult.
                startActivityForResult(in, 6162);
            }
        });
        mGPUImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the image takes the current sticker out of edit mode.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }

            }
        });



    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sticker bitmap comes from Utilsa.pickedSticker, not from the result intent.
        if (requestCode == 69 && resultCode == RESULT_OK) {
                stickbit=Utilsa.pickedSticker;
                addStickerView();
        }
        // The text image is decoded into textBitmap and passed on through Utilsa.newbittu. The
        // base image is set first and the text image last, so the view ends on the text image.
        if (requestCode == 6162 && resultCode == RESULT_OK && null != data) {
            // The result intent only has to be non-null; the image itself is read from the static
            // composedImageUri.
            uriToBitmap(Text_Editor_Activity.composedImageUri);
            Utilsa.newbittu=textBitmap;
            if(count>0) {
                handleImage(baseImageUri);
            }

            handleImage(Text_Editor_Activity.composedImageUri);
        }
    }
    /**
     * On an IOException textBitmap keeps whatever it held before.
     */
    private void uriToBitmap(Uri selectedFileUri) {

        try {
            // A missing file throws FileNotFoundException, which is an IOException, and is caught
            // below.
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(selectedFileUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            // decodeFileDescriptor returns null for data it cannot decode, which sets textBitmap
            // and then Utilsa.newbittu to null.
            textBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();

        } catch (IOException e) {
            e.printStackTrace();
        }


    }
    /**
     * Wraps stickbit in a new StickerView and wires its delete, edit and bring-to-top callbacks.
     * It then adds the view full-frame to addframe and to sticker_Views, and makes it the sticker
     * in edit mode.
     */
    private void addStickerView() {
        final StickerView stickerView = new StickerView(this);
        stickerView.SetStickBitmap(stickbit);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removing the sticker from both the list and the frame keeps them in step.
                sticker_Views.remove(stickerView);
                addframe.removeView(stickerView);

            }

            @Override
            public void onEdit(StickerView stickerView) {
                // spos is the sticker's index in sticker_Views, or -1 if it is not there.
                spos=sticker_Views.indexOf(stickerView);
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of sticker_Views: with [A, B, C], onTop(A) gives
                // [B, C, A], and onTop(C) leaves the list as is. Only the list changes; the views
                // in addframe are not reordered here.
                int position = sticker_Views.indexOf(stickerView);
                if (position == sticker_Views.size() - 1) {
                } else {
                    View stickerTemp = sticker_Views.remove(position);
                    sticker_Views.add(sticker_Views.size(), stickerTemp);
                }
            }
        });

        try {
            // MATCH_PARENT makes every sticker view span the whole square frame.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addframe.addView(stickerView, lp);
            sticker_Views.add(stickerView);
            setCurrentEdit(stickerView);
        } catch (Exception e) {
            // An exception while adding is caught and not reported.
            e.toString();
        }

    }

    /**
     * Clears edit mode on the previous sticker and on the text view before marking the new
     * sticker, so only one of them is in edit mode at a time.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.button_choose_filter:
                // The dialog hands back the chosen filter, and requestRender redraws the GL view
                // with it.
                GPUImageFilterTools.showDialog(this, new GPUImageFilterTools.OnGpuImageFilterChosenListener() {

                    @Override
                    public void onGpuImageFilterChosenListener(final GPUImageFilter filter) {
                        switchFilterTo(filter);
                        mGPUImageView.requestRender();
                    }

                });
                break;

            case R.id.button_save:
                try {

                    // Takes the current sticker out of edit mode before anything is captured.
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    displayImage.setVisibility(View.VISIBLE);
                    // capture renders the filtered frame to a bitmap. A GL surface's pixels are
                    // not part of a view drawing cache, so the frame is shown in displayImage and
                    // the GL view is hidden before savelay is captured.
                    Bitmap bmpd = mGPUImageView.capture();
                    mGPUImageView.setVisibility(View.GONE);
                    displayImage.setImageBitmap(bmpd);
                    // This toast shows before the file is written; the delayed task shows its own
                    // result.
                    Toast.makeText(EditImageAct.this, "Saved Successfully", Toast.LENGTH_SHORT).show();


                // The Handler posts to the main thread, and the 1000 ms delay gives displayImage
                // time to draw.
                Handler h=new Handler();
                    // capture the composed layout once the filtered image has been swapped in
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                    savelay.setDrawingCacheEnabled(true);
                    savelay.buildDrawingCache();


                    // The name is precise to the second, as Img_ plus a 14-digit stamp plus .jpg.
                    // Two saves in the same second share a name, and the first file is deleted.
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    String formattedDate = df.format(c.getTime());
                    savelay.setDrawingCacheEnabled(true);
                    savelay.buildDrawingCache();
                    // If the cache is null, compress below throws and the catch reports failure.
                    bmc = savelay.getDrawingCache();
                    fileName = "Img_" + formattedDate + ".jpg";
                    // mkdirs returns false when the folder exists or cannot be made; in the second
                    // case opening the stream throws and failure is reported.
                    myDir = new File("/sdcard/Kamlapasand");
                    myDir.mkdirs();


                    File file1 = new File(myDir, fileName);
                    if (file1.exists()) file1.delete();


                    try {
                        FileOutputStream out = new FileOutputStream(file1);
                        // JPEG at quality 100, the highest setting.
                        bmc.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        Toast.makeText(EditImageAct.this, "Saved Successfully", Toast.LENGTH_SHORT).show();


                    } catch (Exception e) {
                        Toast.makeText(EditImageAct.this, "Saved Failed", Toast.LENGTH_SHORT).show();
                        return;

                    }

                    // SaveShow starts only when the write succeeded, and gets the file name as
                    // "name".
                    Intent in =new Intent(EditImageAct.this,SaveShow.class);
                    in.putExtra("name",fileName);
                    startActivity(in);


                        }
                    }, 1000);


                    }catch (Exception e) {
                         // This catch covers only the synchronous part; the delayed task runs
                         // later, outside this try.
                         Toast.makeText(EditImageAct.this, "Saved Failed", Toast.LENGTH_SHORT).show();

                    }

                break;


            default:
                break;
        }
    }

    @Override
    public void onPictureSaved(final Uri uri) {
        savedPictureUri=uri;

    }

    /**
     * GPUImage writes the file in the background and reports its Uri later to onPictureSaved;
     * SaveShow1 starts right away, so savedPictureUri may not be set yet.
     */
    private void saveImage() {
        final String fileName = System.currentTimeMillis() + ".jpg";
        mGPUImageView.saveToPictures("GPUImage", fileName,
                this);
        savedPictureName=fileName;
        Intent in =new Intent(EditImageAct.this,SaveShow1.class);
        startActivity(in);

    }

     /**
      * Installs a filter only when none is set or its class differs from the current one. Choosing
      * the same filter type again keeps the current instance and its seek-bar setting. Each
      * installed filter gets a new FilterAdjuster, and the seek bar is shown only if that filter
      * can be adjusted.
      */
     private void switchFilterTo(final GPUImageFilter filter) {
        if (mFilter == null
                || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            mGPUImageView.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
            findViewById(R.id.seekBar).setVisibility(
                    mFilterAdjuster.canAdjust() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (mFilterAdjuster != null) {
            mFilterAdjuster.adjust(progress);
        }
        mGPUImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }

    /**
     * CENTER_INSIDE fits the whole image inside the square view without cropping.
     */
    private void handleImage(final Uri selectedImage) {
        mGPUImageView.setImage(selectedImage);
        mGPUImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

    }
    /**
     * Each call adds an image titled "Title" to the media store; insertImage returns null on
     * failure, and then so does this.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }
}
