/*
 * Builds a text logo: Glide loads an image into iconImage, and the name TextView beside it is
 * styled through a text dialog, a font list, a color list, a shadow color gallery and four seek
 * bars. onCreate looks up the views and then wires them in initListeners. When the icon loads, its
 * colors are quantized into swatches and one swatch colors the name. The done button renders
 * logoLayout through its drawing cache into Logo.png and returns RESULT_OK. The shadow controls
 * share shadowRadius, shadowOffset and shadowColor, so each one redraws with the others' latest
 * values.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obreno.flyermaker.postermaker.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.ColorAdapter;
import unnamed.ColorCutQuantizer;
import unnamed.ColorGalleryAdapter;
import unnamed.ColorItem;
import unnamed.ColorOption;
import unnamed.FontAdapter;
import unnamed.FontFamilyClickListener;
import unnamed.FontStyleClickListener;
import unnamed.OkClickListener;
import unnamed.Palette;
import unnamed.PaletteTarget;

public class LogoMakerActivity extends BaseActivity {

    public static final int defaultStyle = Typeface.NORMAL;
    /**
     * Holds the last size chosen on the size seek bar. The starting 30 is only stored and is never
     * applied to nameText in this class.
     */
    int textSize=30;
    private Activity activity;
    private ImageView doneButton;
    private LinearLayout logoLayout;
    private ImageView iconImage;
    public TextView nameText;

    private RecyclerView colorList;
    private ColorAdapter colorAdapter;

    private RecyclerView fontList;
    private FontAdapter fontAdapter;
    /**
     * Becomes the checked row of the Font Style dialog, so that dialog opens on row 0 unless this
     * public field is changed elsewhere.
     */
    public int fontIndex=0;

    private LinearLayout inputButton;
    private LinearLayout fontButton;
    private LinearLayout textColorButton;
    private LinearLayout textStyleButton;

    private LinearLayout fontLayout;
    private LinearLayout colorLayout;
    private LinearLayout textStyleLayout;

    private LinearLayout boldFontButton;
    private ImageView singleColorIcon,singleColorSelected;
    private ImageView multiColorIcon,multiColorSelected;

    /**
     * Holds at most one open dialog, because showTextDialog and the bold font button call
     * dismissDialog before they replace it.
     */
    AlertDialog dialog;
    /**
     * The same value is used for both the x and y shadow offset. It is set from the shadow seek
     * bar as progress/5 - 10.
     */
    int shadowOffset=0;
    /**
     * Set from the radius seek bar as progress/5 with integer division, so progress 42 gives 8 and
     * progress 0 to 4 gives 0.
     */
    int shadowRadius=0;
    /**
     * The shadow colour last chosen in the shadow colour list.
     */
    String shadowColor="#000000";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_maker);
        // Kept as the Context for Glide, the adapters and the dialogs, and compared in
        // onColorSelected.
        activity=this;
        AppUtils.setScreenName(this,"Logo Maker");

        // The order matters because initListeners reads every view field that initHeader and
        // initViews fill.
        initHeader();
        initViews();
        initListeners();

    }

    private void initHeader() {
        doneButton=findViewById(R.id.imgDone);
    }

    private void initViews() {

        logoLayout=findViewById(R.id.linearLayout);
        iconImage=findViewById(R.id.imgIcon);
        nameText=findViewById(R.id.tvName);
        colorList=findViewById(R.id.rvFontColor);

        fontList=findViewById(R.id.rvFont);
        inputButton=findViewById(R.id.inputKet);
        fontButton=findViewById(R.id.btn_font);
        textColorButton=findViewById(R.id.btn_textColor);
        textStyleButton=findViewById(R.id.btn_textStyle);
        fontLayout=findViewById(R.id.fontLayout);

        colorLayout=findViewById(R.id.colorLayout);
        textStyleLayout=findViewById(R.id.textStyleLayout);

        boldFontButton=findViewById(R.id.btn_normal_bold_font);
        singleColorIcon=findViewById(R.id.btn_singleColor);
        singleColorSelected=findViewById(R.id.btn_singleColor_seleted);
        multiColorIcon=findViewById(R.id.btn_multiColor);
        multiColorSelected=findViewById(R.id.btn_multiColor_seleted);

    }

    /**
     * Must run after initViews, since every view field is read here. Wires all controls, loads the
     * chosen logo (the launcher icon when it cannot be loaded) into iconImage and colors the name
     * from the icon's colors.
     */
    private void initListeners() {

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the logo, turns on its drawing cache and lays it out again at its last
                // measured width and height. getDrawingCache then renders from that layout.
                logoLayout.setVisibility(View.GONE);
                logoLayout.setDrawingCacheEnabled(true);
                logoLayout.layout(0,0,logoLayout.getMeasuredWidth(),logoLayout.getMeasuredHeight());
                Bitmap finalImage;

                try
                {
                    finalImage = logoLayout.getDrawingCache(true);
                    // FileOutputStream truncates the file, so any earlier Logo.png in the Logo
                    // directory is overwritten.
                    FileOutputStream fileOutputStream = new FileOutputStream(new File(AppUtils.getDirectory("Logo"), "Logo.png"));
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    finalImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                }
                catch (IOException e)
                {
                    // No Logo.png: the screen closes without a result.
                    e.printStackTrace();
                    finish();
                    return;
                }
                // The result Intent carries no data. The image reaches the caller only through
                // Logo.png in the Logo directory.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        });

        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextDialog();
            }
        });

        // One shared listener serves all seven controls and tells them apart by view identity.
        inputButton.setOnClickListener(clickListener);
        fontButton.setOnClickListener(clickListener);
        textColorButton.setOnClickListener(clickListener);
        textStyleButton.setOnClickListener(clickListener);
        boldFontButton.setOnClickListener(clickListener);
        singleColorIcon.setOnClickListener(clickListener);
        multiColorIcon.setOnClickListener(clickListener);

        try {
            singleColorIcon.setColorFilter(Color.parseColor(null));
            multiColorIcon.setColorFilter(Color.parseColor(null));
        } catch (Exception e) {
        }

        // The shadow color gallery is filled from the colorArray string resource, and each entry
        // becomes an unselected ColorOption. shadowColorListener later reads the chosen entry's
        // color string.
        Gallery shadowColorGallery = findViewById(R.id.shadowcolorGallery);
        shadowColorGallery.setOnItemClickListener(shadowColorListener);
        List<ColorOption> shadowColors = new ArrayList<>();
        for (String code : getResources().getStringArray(R.array.colorArray)) shadowColors.add(new ColorOption(code, false));
        shadowColorGallery.setAdapter(new ColorGalleryAdapter(activity, shadowColors));

        // All four seek bars share seekBarListener, which branches on the seek bar's view id.
        SeekBar textSizeSeekbar=findViewById(R.id.seekBar);
        textSizeSeekbar.setOnSeekBarChangeListener(seekBarListener);

        SeekBar textOpacitySeekBar=findViewById(R.id.textOpacitySeekBar);
        textOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);

        SeekBar shadowXYSeekBar=findViewById(R.id.shadwoXYSeekBar);
        shadowXYSeekBar.setOnSeekBarChangeListener(seekBarListener);

        SeekBar shadowRadiosSeekBar=findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiosSeekBar.setOnSeekBarChangeListener(seekBarListener);

        CheckBox colorCheckBox=findViewById(R.id.colorCheckBox);

        // The image model is AppUtils.requestOptions. DiskCacheStrategy.ALL caches both the source
        // data and the decoded result, and colorPrimary shows while the load runs.
        RequestBuilder<Bitmap> reqImg = Glide.with(activity)
                .asBitmap().load(AppUtils.requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.colorPrimary);
        RequestOptions iconOptions = new RequestOptions().centerInside();
        // The image is centered inside the view, and the launcher foreground drawable is shown if
        // the load fails. The listener runs before Glide sets the bitmap on iconImage.
        reqImg.apply(iconOptions.error(R.drawable.ic_launcher_foreground)).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (bitmap != null)
                {
                    ArrayList<PaletteTarget> targets = new ArrayList<>();
                    ArrayList<Palette.Filter> filters = new ArrayList<>();
                    // A recycled bitmap cannot have its pixels read, so it is rejected before any
                    // palette work starts.
                    if (bitmap.isRecycled()) {
                        throw new IllegalArgumentException("Bitmap is not valid");
                    }
                    filters.add(Palette.DEFAULT_FILTER);
                    // Six targets are scored in this order. Each target marks the swatch it picks
                    // as used, so earlier targets get first choice of the swatches.
                    targets.add(PaletteTarget.LIGHT_VIBRANT);
                    targets.add(PaletteTarget.VIBRANT);
                    targets.add(PaletteTarget.DARK_VIBRANT);
                    targets.add(PaletteTarget.LIGHT_MUTED);
                    targets.add(PaletteTarget.MUTED);
                    targets.add(PaletteTarget.DARK_MUTED);

                    // Scale the icon down to at most 12544 pixels before quantizing its colors
                    double scaleRatio = -1.0;
                    int width = bitmap.getWidth();
                    int area = bitmap.getHeight() * width;
                    if (area > 12544) {
                        scaleRatio = Math.sqrt((double) 12544 / area);
                    }
                    Bitmap scaledBitmap;
                    if (scaleRatio <= 0.0) {
                        scaledBitmap = bitmap;
                    } else {
                        scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scaleRatio),
                                (int) Math.ceil(bitmap.getHeight() * scaleRatio), false);
                    }
                    int scaledWidth = scaledBitmap.getWidth();
                    int scaledHeight = scaledBitmap.getHeight();
                    // The pixels are stored row by row, using the scaled width as the stride.
                    int[] pixels = new int[scaledWidth * scaledHeight];
                    scaledBitmap.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
                    // filters always holds DEFAULT_FILTER at this point, so the array passed on is
                    // never null here.
                    Palette.Filter[] filterArray = filters.isEmpty() ? null : filters.toArray(new Palette.Filter[filters.size()]);
                    ColorCutQuantizer quantizer = new ColorCutQuantizer(pixels, 16, filterArray);
                    // Only the scaled copy made here is recycled. The bitmap that Glide delivered
                    // is left untouched.
                    if (scaledBitmap != bitmap) {
                        scaledBitmap.recycle();
                    }
                    List<Palette.Swatch> swatches = quantizer.quantizedColors;
                    // Marks, by rgb value, the swatches already given to an earlier target.
                    SparseBooleanArray usedColors = new SparseBooleanArray();
                    SimpleArrayMap<PaletteTarget, Palette.Swatch> selectedSwatches = new ArrayMap<>();

                    // Find the swatch with the highest population
                    int swatchCount = swatches.size();
                    // Ties keep the earliest swatch. If there are no swatches, dominantSwatch
                    // stays null and the scoring below falls back to a population of 1.
                    int maxPopulation = Integer.MIN_VALUE;
                    Palette.Swatch dominantSwatch = null;
                    for (int i = 0; i < swatchCount; i++) {
                        Palette.Swatch swatch = swatches.get(i);
                        int population = swatch.population;
                        if (population > maxPopulation) {
                            dominantSwatch = swatch;
                            maxPopulation = population;
                        }
                    }

                    int targetCount = targets.size();
                    for (int i = 0; i < targetCount; i++) {
                        PaletteTarget paletteTarget = targets.get(i);

                        // Normalize the positive weights so they sum to 1
                        int weightCount = paletteTarget.weights.length;
                        // Each target's own weights array is divided in place, so the
                        // PaletteTarget constants keep the normalized values. Example: 2, 1, 1
                        // becomes 0.5, 0.25, 0.25. Weights of 0 or less are left as they are, and
                        // if no weight is positive nothing changes.
                        float weightSum = 0.0F;
                        for (int j = 0; j < weightCount; j++) {
                            float weight = paletteTarget.weights[j];
                            if (weight > 0.0F) {
                                weightSum += weight;
                            }
                        }
                        if (weightSum != 0.0F) {
                            for (int j = 0; j < weightCount; j++) {
                                float[] weights = paletteTarget.weights;
                                if (weights[j] > 0.0F) {
                                    weights[j] /= weightSum;
                                }
                            }
                        }

                        // Pick the best scoring unused swatch inside the target's ranges
                        int candidateCount = swatches.size();
                        Palette.Swatch bestSwatch = null;
                        float bestScore = 0.0F;
                        for (int j = 0; j < candidateCount; j++) {
                            Palette.Swatch swatch = swatches.get(j);
                            float[] hsl = swatch.getHsl();
                            float saturation = hsl[1];
                            float[] saturationRange = paletteTarget.saturationTargets;
                            boolean matches;
                            if (saturation >= saturationRange[0] && hsl[1] <= saturationRange[2]) {
                                float lightness = hsl[2];
                                float[] lightnessRange = paletteTarget.lightnessTargets;
                                matches = lightness >= lightnessRange[0] && hsl[2] <= lightnessRange[2]
                                        && !usedColors.get(swatch.rgb);
                            } else {
                                matches = false;
                            }
                            if (matches) {
                                float[] scoringHsl = swatch.getHsl();
                                int dominantPopulation;
                                if (dominantSwatch != null) {
                                    dominantPopulation = dominantSwatch.population;
                                } else {
                                    dominantPopulation = 1;
                                }
                                float[] weights = paletteTarget.weights;
                                float saturationScore;
                                // Score = w0*(1-|s-ideal s|) + w1*(1-|l-ideal l|) +
                                // w2*(population/dominant population). Example: weights 0.5, 0.25,
                                // 0.25 with s 0.4 against 0.5, l 0.5 against 0.5, and population
                                // 50 of 100 give 0.45 + 0.25 + 0.125 = 0.825.
                                if (weights[0] > 0.0F) {
                                    saturationScore = weights[0] * (1.0F - Math.abs(scoringHsl[1] - paletteTarget.saturationTargets[1]));
                                } else {
                                    saturationScore = 0.0F;
                                }
                                float lightnessScore;
                                if (weights[1] > 0.0F) {
                                    lightnessScore = (1.0F - Math.abs(scoringHsl[2] - paletteTarget.lightnessTargets[1])) * weights[1];
                                } else {
                                    lightnessScore = 0.0F;
                                }
                                float score = saturationScore + lightnessScore
                                        + (weights[2] > 0.0F ? weights[2] * ((float) swatch.population / dominantPopulation) : 0.0F);
                                // The first candidate is always taken, and later ones replace it
                                // only with a strictly higher score, so ties keep the earlier
                                // swatch.
                                if (bestSwatch == null || score > bestScore) {
                                    bestScore = score;
                                    bestSwatch = swatch;
                                }
                            }
                        }
                        if (bestSwatch != null) {
                            usedColors.append(bestSwatch.rgb, true);
                        }
                        // A target with no candidate is stored as null, which leads to the
                        // colorPrimary fallback below.
                        selectedSwatches.put(paletteTarget, bestSwatch);
                    }
                    usedColors.clear();

                    int defaultColor = ContextCompat.getColor(LogoMakerActivity.this.activity, R.color.colorPrimary);
                    Palette.Swatch mutedSwatch = selectedSwatches.get(PaletteTarget.MUTED);
                    // The swatch chosen for PaletteTarget.MUTED, the fifth target added, sets the name
                    // color. With no match, colorPrimary is used.
                    nameText.setTextColor(mutedSwatch != null ? mutedSwatch.rgb : defaultColor);
                }
                // Returning false lets Glide go on and set the bitmap on iconImage.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false lets Glide show the error drawable.
                return false;
            }
        }).into(iconImage);
        // The name starts as the value returned by SetProfileActivity.getName().
        nameText.setText(SetProfileActivity.getName());

        fontList.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false));
        List<String> fontFamily = new ArrayList<>();
        List<Typeface> fontTypeFace = new ArrayList<>();

        // The font names come from the FontFamily string array. FontFamilyClickListener is given
        // this activity so it can act on it when a font is picked.
        fontFamily.addAll(Arrays.asList(getResources().getStringArray(R.array.FontFamily)));

        fontAdapter = new FontAdapter(activity,fontFamily,new FontFamilyClickListener(this));
        fontList.setAdapter(fontAdapter);

        setupColorPalette();
    }

    /**
     * Field initializers run when the activity object is built, before onCreate. The view fields
     * are compared only at click time, after initViews has filled them.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view==inputButton) showTextDialog();
            else if (view==fontButton)
            {
                // Hiding all three panels first makes sure only one panel shows at a time.
                hidePanels();
                fontLayout.setVisibility(View.VISIBLE);
            }
            else if (view==textColorButton)
            {
                hidePanels();
                colorLayout.setVisibility(View.VISIBLE);
                // Marks single-color mode as selected but does not hide multiColorSelected.
                singleColorSelected.setVisibility(View.VISIBLE);
            }
            else if (view==textStyleButton)
            {
                hidePanels();
                textStyleLayout.setVisibility(View.VISIBLE);
            }
            else if (view==boldFontButton)
            {
                // Opens a single-choice Font Style dialog from the FontStyle array, and
                // FontStyleClickListener handles the pick. Any exception is swallowed, so on
                // failure nothing shows.
                try {
                    dismissDialog();
                    Context context = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Font Style");
                    builder.setSingleChoiceItems(R.array.FontStyle, fontIndex, new FontStyleClickListener(LogoMakerActivity.this));
                    dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {
                }
            }
            else if (view==singleColorIcon)
            {
                // The single-color and multi-color buttons are exclusive: each shows its own
                // selected mark and hover image and resets the other's.
                singleColorSelected.setVisibility(View.VISIBLE);
                multiColorSelected.setVisibility(View.GONE);
                singleColorIcon.setImageResource(R.drawable.btn_color1_hover);
                multiColorIcon.setImageResource(R.drawable.btn_color2);
            }
            else if (view==multiColorIcon)
            {
                multiColorSelected.setVisibility(View.VISIBLE);
                singleColorSelected.setVisibility(View.GONE);
                singleColorIcon.setImageResource(R.drawable.btn_color1);
                multiColorIcon.setImageResource(R.drawable.btn_color2_hover);
            }
        }
    };

    AdapterView.OnItemClickListener shadowColorListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The chosen color becomes the stored shadow color and also the text color, so the
            // text and its shadow match. The shader is cleared first so the plain color shows.
            String value = ((ColorOption) adapterView.getItemAtPosition(i)).color;
            shadowColor = value;

            nameText.getPaint().setShader(null);
            // The radius and offset stored from the seek bars are reused. Until the radius bar
            // passes 4, shadowRadius is 0, and a radius of 0 removes the shadow layer.
            nameText.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(value));
            nameText.setTextColor(Color.parseColor(value));
            nameText.invalidate();
        }
    };

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            switch (seekBar.getId()) {
                case R.id.seekBar:
                    // setTextSize(float) takes scaled pixels, so progress 40 gives 40sp and
                    // progress 0 gives size 0.
                    textSize = i;
                    nameText.setTextSize(i);
                    break;
                case R.id.shadowRadiosSeekBar:
                    shadowRadius = i / 5;
                    nameText.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    nameText.invalidate();
                    // This return ends the method just as break would, since nothing follows the
                    // switch.
                    return;
                case R.id.shadwoXYSeekBar:
                    // Progress 0 gives -10, so the shadow moves up and left; 50 gives 0; 75 gives
                    // 5, moving it down and right.
                    shadowOffset = (i / 5) - 10;
                    nameText.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    nameText.invalidate();
                    break;
                case R.id.textOpacitySeekBar:
                    try {
                        // Alpha is set on the whole view, so the text and its shadow fade
                        // together. Example: progress 40 gives 0.4.
                        nameText.setAlpha(((float) i) / 100.0f);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                default:

                    break;
            }
        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Closes the panels and any open dialog, then offers the current name in a one-line EditText.
     * OkClickListener gets the field and this activity to apply the text. Any failure is swallowed
     * and no dialog shows.
     */
    private void showTextDialog()
    {
        try {
            colorLayout.setVisibility(View.GONE);
            fontLayout.setVisibility(View.GONE);
            textStyleLayout.setVisibility(View.GONE);
            dismissDialog();
            Context context = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Enter Text");
            builder.setCancelable(true);
            EditText editText = new EditText(activity);
            editText.setHint("Enter Your Text");
            editText.setTextColor(Color.BLACK);
            editText.setText(nameText.getText().toString());
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(editText);
            OkClickListener listener = new OkClickListener(this,editText);
            builder.setPositiveButton("Ok", listener);
            CancelClickListener cancelListener = new CancelClickListener(this);
            builder.setNegativeButton("Cancel", cancelListener);
            dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
        }
    }

    private void hidePanels()
    {
        colorLayout.setVisibility(View.GONE);
        fontLayout.setVisibility(View.GONE);
        textStyleLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the text color list with twenty fixed named colors. A tap parses the code at the
     * tapped position and sets it as the name color. Unlike the shadow gallery, this leaves the
     * shadow and the shader unchanged.
     */
    public void setupColorPalette()
    {
        colorList.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false));
        List<ColorItem> colors = new ArrayList<>();
        colors.add(new ColorItem("Black", "#000000"));
        colors.add(new ColorItem("White", "#FFFFFF"));
        colors.add(new ColorItem("Red", "#FF0000"));
        colors.add(new ColorItem("Cyan", "#00FFFF"));
        colors.add(new ColorItem("Blue", "#0000FF"));
        colors.add(new ColorItem("Dark Blue", "#00008B"));
        colors.add(new ColorItem("Light Blue", "#ADD8E6"));
        colors.add(new ColorItem("Purple", "#800080"));
        colors.add(new ColorItem("Yellow", "#FFFF00"));
        colors.add(new ColorItem("Lime", "#00FF00"));
        colors.add(new ColorItem("Magenta", "#FF00FF"));
        colors.add(new ColorItem("Pink", "#FFC0CB"));
        colors.add(new ColorItem("Silver", "#C0C0C0"));
        colors.add(new ColorItem("Gray or Grey", "#808080"));
        colors.add(new ColorItem("Orange", "#FFA500"));
        colors.add(new ColorItem("Brown", "#A52A2A"));
        colors.add(new ColorItem("Maroon", "#800000"));
        colors.add(new ColorItem("Green", "#008000"));
        colors.add(new ColorItem("Olive", "#808000"));
        colors.add(new ColorItem("Aquamarine", "#7FFFD4"));

        colorAdapter = new ColorAdapter(activity, colors, new ColorAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int position) {
                String color = colors.get(position).getCode();
                TextView textView=nameText;
                if(textView!=null)
                    textView.setTextColor(Color.parseColor(color));
                else Toast.makeText(activity,"Null",Toast.LENGTH_SHORT).show();

            }
        });
        colorList.setAdapter(colorAdapter);

        try {
            singleColorIcon.setColorFilter(Color.parseColor(null));
            multiColorIcon.setColorFilter(Color.parseColor(null));
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses the dialog if it is showing, cancels it and clears the field, so the next dialog
     * starts from null. Exceptions are ignored.
     */
    private void dismissDialog() {
        try {
            if (this.dialog != null) {
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }

                this.dialog.cancel();
                this.dialog = null;
            }
        } catch (Exception unused) {
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Rebinds the font and color rows on every resume. The null checks keep this safe if the
        // adapters were not created.
        if (fontAdapter != null) {
            fontAdapter.notifyDataSetChanged();
        }
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without setResult, so the caller receives the default RESULT_CANCELED and no
        // Logo.png is written.
        finish();
    }
}
