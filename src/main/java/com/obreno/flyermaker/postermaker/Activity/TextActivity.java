/*
 * Lets the user build a single text sticker by editing a TextView inside textLayout. The controls
 * are a text dialog, font and shadow-colour galleries, a font-colour strip, a gradient checkbox
 * and four seek bars. All of them change that TextView and a few shared fields: textSize,
 * shadowOffset, shadowRadius, solidColor, fontIndex and the selection flags in fontList and
 * colorList. The three option panels share one area, and optionsClickListener switches between
 * them through hideOptionPanels. Only one AlertDialog is tracked in dialog, and each new dialog
 * first goes through dismissDialog. The Done button saves textLayout's drawing cache as a PNG in
 * the .Sticker folder and returns its absolute path as the "path" extra with RESULT_OK.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obreno.flyermaker.postermaker.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ColorAdapter;
import unnamed.ColorItem;
import unnamed.AppUtils;
import unnamed.TextColorListener;
import unnamed.TextDialogOkListener;
import unnamed.FontItem;
import unnamed.TextDialogCancelListener;
import unnamed.PremiumHelper;
import unnamed.FontStyleSelectListener;
import unnamed.ColorOption;
import unnamed.ColorGalleryAdapter;
import unnamed.FontAdapter;
import unnamed.FontGalleryAdapter;

public class TextActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public LinearLayout colorLayout;
    public LinearLayout fontLayout;
    public LinearLayout textStyleLayout;
    /**
     * Set to this in onCreate. Listeners, dialogs and adapters use it as their Context, so it is
     * null until onCreate has run.
     */
    public Activity activity;
    /**
     * The PNG target, chosen when Done is tapped. Its name comes from System.currentTimeMillis(),
     * so each export gets a new file.
     */
    public File outputFile;
    /**
     * The one dialog currently tracked. dismissDialog closes and clears it before a new one is
     * assigned.
     */
    public AlertDialog dialog;

    public LinearLayout textInputButton, fontButton, textColorButton, textStyleButton, normalBoldButton;
    public ImageView singleColorButton, singleColorSelected, multiColorSelected, multiColorButton;
    /**
     * Filled from R.array.FontFamily in onCreate, where entry 0 starts selected. After a gallery
     * click, exactly one entry has isSelected set.
     */
    public ArrayList<FontItem> fontList = new ArrayList<>();
    /**
     * Filled from R.array.colorArray in onCreate, where entry 0 starts selected. Its selection
     * flags decide what shadowColor() returns.
     */
    public ArrayList<ColorOption> colorList = new ArrayList<>();
    public Gallery fontGallery;
    /**
     * The item shown as checked in the Font Style single-choice dialog. It starts at 0.
     */
    public int fontIndex = 0;
    public ColorAdapter colorAdapter;
    /**
     * Mirrors the size seek bar. applyGradient uses it as the gradient's start y and twice its
     * value as the end y.
     */
    public int textSize = 30;
    /**
     * Shared x and y shadow offset, set by the offset seek bar as progress / 5 - 10.
     */
    public int shadowOffset = 0;
    /**
     * Shadow blur radius, set by the radius seek bar as progress / 5. Both shadow values are
     * reapplied whenever either shadow seek bar moves or a shadow colour is picked.
     */
    public int shadowRadius = 0;
    /**
     * False while the gradient checkbox is checked, true otherwise.
     */
    public boolean solidColor = true;
    public RelativeLayout textLayout;
    public TextView textView;

    /**
     * Hides all three option panels. Callers then show exactly one, so at most one panel is
     * visible at a time.
     */
    public static void hideOptionPanels(final TextActivity host) {
        host.colorLayout.setVisibility(View.GONE);
        host.fontLayout.setVisibility(View.GONE);
        host.textStyleLayout.setVisibility(View.GONE);
    }

    /**
     * Opens a single-line edit dialog that starts with the current text. OK is handled by
     * TextDialogOkListener, which gets the EditText; Cancel is handled by
     * TextDialogCancelListener. If building or showing the dialog throws, the exception is ignored
     * and no dialog appears.
     */
    public static void showTextDialog(final TextActivity host) {
        try {
            // Closes any earlier dialog so that only one is ever tracked in dialog.
            host.dismissDialog();

            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(host.activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar));

            builder.setTitle("Enter Text");
            builder.setCancelable(true);

            final EditText text = new EditText(host.activity);
            text.setHint("Enter Your Text");
            text.setTextColor(Color.BLACK);
            text.setText(host.textView.getText().toString());
            // With no multi-line flag, the entry is single-line plain text.
            text.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(text);
            TextDialogOkListener okListener = new TextDialogOkListener(host, text);
            builder.setPositiveButton("Ok", okListener);
            TextDialogCancelListener cancelListener = new TextDialogCancelListener(host);
            builder.setNegativeButton("Cancel", cancelListener);
            // Kept in the field so that a later dismissDialog can close it.
            host.dialog = builder.create();
            host.dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses the tracked dialog if it is showing, cancels it, then clears the field. A second
     * call therefore does nothing, and any exception is ignored.
     */
    public final void dismissDialog() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Chooses an action by comparing the clicked view's identity with the seven buttons wired in
     * onCreate. A view that matches none of them does nothing.
     */
    public View.OnClickListener optionsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == textInputButton) {

                showTextDialog(TextActivity.this);
            } else if (v == fontButton) {
                // Hiding all panels first leaves only the font panel visible afterwards.
                hideOptionPanels(TextActivity.this);

                fontLayout.setVisibility(View.VISIBLE);
            } else if (v == textColorButton) {
                hideOptionPanels(TextActivity.this);

                colorLayout.setVisibility(View.VISIBLE);
                // Opening the colour panel always resets it to the single-colour tab, in the same
                // way as the singleColorButton branch below.
                singleColorSelected.setVisibility(View.VISIBLE);
                multiColorSelected.setVisibility(View.GONE);
                singleColorButton.setImageResource(R.drawable.btn_color1_hover);
                multiColorButton.setImageResource(R.drawable.btn_color2);
            } else if (v == textStyleButton) {
                hideOptionPanels(TextActivity.this);

                textStyleLayout.setVisibility(View.VISIBLE);
            } else if (v == normalBoldButton) {
                try {
                    dismissDialog();
                    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
                    builder.setTitle("Font Style");

                    // The dialog marks the style at fontIndex as checked. FontStyleSelectListener
                    // receives this activity when an item is chosen.
                    builder.setSingleChoiceItems(R.array.FontStyle, fontIndex, new FontStyleSelectListener(TextActivity.this));

                    dialog = builder.create();
                    dialog.show();
                } catch (Exception e) {
                    return;
                }
            } else if (v == singleColorButton) {

                // Tab switch: the selected indicator and the hover drawable move to the
                // single-colour button. The multi-colour branch does the reverse.
                singleColorSelected.setVisibility(View.VISIBLE);
                multiColorSelected.setVisibility(View.GONE);
                singleColorButton.setImageResource(R.drawable.btn_color1_hover);
                multiColorButton.setImageResource(R.drawable.btn_color2);
            } else if (v == multiColorButton) {

                multiColorSelected.setVisibility(View.VISIBLE);
                singleColorSelected.setVisibility(View.GONE);
                singleColorButton.setImageResource(R.drawable.btn_color1);
                multiColorButton.setImageResource(R.drawable.btn_color2_hover);
            }
        }
    };

    /**
     * When checked, the text gets a gradient from the current text colour to the selected shadow
     * colour. When unchecked, both gradient stops are the text colour, so the same shader paints
     * the text in one colour.
     */
    public View.OnClickListener colorCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((CheckBox) v).isChecked()) {
                solidColor = false;
                // textColor() still returns the colour last set with setTextColor, because a
                // shader does not change getCurrentTextColor.
                applyGradient(textColor(), shadowColor());
                return;
            }
            solidColor = true;
            applyGradient(textColor(), textColor());
        }
    };

    /**
     * Installs a vertical two-stop linear shader on the TextView's paint, running from y =
     * textSize to y = 2 * textSize. CLAMP extends the end colours beyond that band; for example,
     * textSize 30 gives a gradient from y 30 to y 60. Both arguments must be strings that
     * Color.parseColor accepts, or it throws.
     */
    public void applyGradient(String firstColor, String secondColor) {
        TextPaint paint = textView.getPaint();
        float startY = (float) textSize;
        float endY = (float) textSize * 2;
        float[] positions = new float[]{0.0f, 1.0f};
        paint.setShader(new LinearGradient(0.0f, startY, 0.0f, endY, new int[]{Color.parseColor(firstColor), Color.parseColor(secondColor)}, positions, Shader.TileMode.CLAMP));
        // The paint's stroke width is set to 5 before the view is redrawn.
        textView.getPaint().setStrokeWidth(5.0f);
        textView.invalidate();
    }

    /**
     * The colour chosen in the shadow colour list.
     */
    public String shadowColor() {
        // Returns the colour of the first entry with isSelected set. If none is selected, it falls
        // back to the current text colour.
        for (ColorOption option : colorList) {
            if (option.isSelected) {
                return option.color;
            }
        }
        return textColor();
    }

    public String textColor() {
        // Formats the current colour as eight upper-case hex digits with alpha first, so opaque
        // red becomes #FFFF0000, which Color.parseColor can read back.
        return String.format("#%08X", textView.getCurrentTextColor());
    }

    /**
     * The first two fonts are always usable. Any other position is applied only when
     * PremiumHelper.isPremium() is true; otherwise ProActivity opens and the selection stays as it
     * was.
     */
    public AdapterView.OnItemClickListener fontItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (PremiumHelper.isPremium() || position == 0 || position == 1) {
                // Clears every flag before marking the clicked entry, so exactly one font is
                // selected for the gallery adapter.
                for (int i = 0; i < fontList.size(); i++) {
                    fontList.get(i).isSelected = false;
                }
                fontList.get(position).isSelected = true;
                // The typeface is looked up by the font's name through FontAdapter.getTypeface.
                textView.setTypeface(FontAdapter.getTypeface(activity, fontList.get(position).name));
                return;
            }
            activity.startActivity(new Intent(activity, ProActivity.class));
        }
    };
    /**
     * Follows the same free-first-two rule as the font gallery. A chosen colour removes any
     * gradient shader, then becomes both the shadow colour and the text colour, using the current
     * radius and offset.
     */
    public AdapterView.OnItemClickListener shadowColorClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (PremiumHelper.isPremium() || position == 0 || position == 1) {
                for (int i = 0; i < colorList.size(); i++) {
                    colorList.get(i).isSelected = false;
                }
                colorList.get(position).isSelected = true;
                // Clearing the shader is needed because a leftover gradient would paint over the
                // new text colour.
                textView.getPaint().setShader(null);
                textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(colorList.get(position).color));
                textView.setTextColor(Color.parseColor(colorList.get(position).color));
                textView.invalidate();
                return;
            }
            activity.startActivity(new Intent(activity, ProActivity.class));
        }
    };
    /**
     * One listener serves all four seek bars and chooses its action by the bar's view id. Touch
     * start and stop are ignored.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekBar:
                    // The progress value becomes the text size directly and is also stored for
                    // applyGradient.
                    textSize = progress;
                    textView.setTextSize((float) progress);
                    return;
                case R.id.shadowRadiosSeekBar:
                    // Uses integer division, so progress 0 to 4 gives radius 0 and progress 50
                    // gives radius 10.
                    shadowRadius = progress / 5;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor()));
                    textView.invalidate();
                    return;
                case R.id.shadwoXYSeekBar:
                    // Centres the offset on zero: progress 50 gives 0, progress 0 gives -10, and
                    // progress 100 gives 10. The same value is used for x and y, so the shadow
                    // moves diagonally.
                    shadowOffset = (progress / 5) - 10;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor()));
                    textView.invalidate();
                    return;
                case R.id.textOpacitySeekBar:
                    try {
                        // Progress is read as a percentage: 100 gives alpha 1.0 and 40 gives 0.4.
                        textView.setAlpha(((float) progress) / 100.0f);

                    } catch (Exception e) {
                    }
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    /**
     * Horizontal strip of named font colours, bound to colorAdapter at the end of onCreate.
     */
    public RecyclerView fontColorListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // Set first because the dialogs, listeners and adapters created later use activity as
        // their Context.
        activity = this;

        AppUtils.setupToolbar(this, "Add Text");

        ImageView done = findViewById(R.id.imgDone);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file name is the current time in milliseconds plus .png, added by plain
                // string joining to the path from AppUtils.getFolderPath(".Sticker").
                outputFile = new File(AppUtils.getFolderPath(".Sticker") + System.currentTimeMillis() + ".png");
                Intent intent = new Intent();
                textLayout.setVisibility(View.GONE);
                textLayout.setDrawingCacheEnabled(true);
                // Lays the container out at its measured size so that the drawing cache has its
                // dimensions before it is compressed to PNG.
                textLayout.layout(0,
                        0,
                        textLayout.getMeasuredWidth(),
                        textLayout.getMeasuredHeight());
                try {
                    // An IOException while writing, including a file that cannot be opened, is
                    // ignored, and the path is returned anyway.
                    FileOutputStream anImage = new FileOutputStream(outputFile);
                    textLayout.getDrawingCache(true)
                            .compress(Bitmap.CompressFormat.PNG,
                                    100,
                                    anImage);
                    anImage.close();
                } catch (IOException e) {
                }
                // The caller receives the absolute PNG path in the "path" extra.
                intent.putExtra("path", outputFile.getAbsolutePath());

                setResult(RESULT_OK, intent);
                finish();

            }
        });

        textLayout = findViewById(R.id.textviewLayout);
        textView = findViewById(R.id.textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog(TextActivity.this);
            }
        });
        fontColorListView = findViewById(R.id.rvFontColor);

        textInputButton = findViewById(R.id.inputKet);
        fontButton = findViewById(R.id.btn_font);
        textColorButton = findViewById(R.id.btn_textColor);
        textStyleButton = findViewById(R.id.btn_textStyle);
        fontLayout = findViewById(R.id.fontLayout);
        colorLayout = findViewById(R.id.colorLayout);
        textStyleLayout = findViewById(R.id.textStyleLayout);
        normalBoldButton = findViewById(R.id.btn_normal_bold_font);
        singleColorButton = findViewById(R.id.btn_singleColor);
        singleColorSelected = findViewById(R.id.btn_singleColor_seleted);
        multiColorButton = findViewById(R.id.btn_multiColor);
        multiColorSelected = findViewById(R.id.btn_multiColor_seleted);
        textInputButton.setOnClickListener(optionsClickListener);
        fontButton.setOnClickListener(optionsClickListener);
        textColorButton.setOnClickListener(optionsClickListener);
        textStyleButton.setOnClickListener(optionsClickListener);
        normalBoldButton.setOnClickListener(optionsClickListener);
        singleColorButton.setOnClickListener(optionsClickListener);
        multiColorButton.setOnClickListener(optionsClickListener);

        // Clearing first means each list holds exactly one item per resource string.
        fontList.clear();
        for (String name : getResources().getStringArray(R.array.FontFamily)) {
            fontList.add(new FontItem(name, false));
        }
        colorList.clear();
        for (String color : getResources().getStringArray(R.array.colorArray)) {
            colorList.add(new ColorOption(color, false));
        }

        fontGallery = findViewById(R.id.fontGallery);

        // The size check means an empty font array leaves nothing selected instead of throwing.
        if (fontList.size() > 0) {
            fontList.get(0).isSelected = true;
        }
        // Each Gallery gets its click listener and its adapter here.
        fontGallery.setOnItemClickListener(fontItemClickListener);
        fontGallery.setAdapter(new FontGalleryAdapter(this, fontList));
        if (colorList.size() > 0) {
            colorList.get(0).isSelected = true;
        }
        try {
            singleColorButton.setColorFilter(Color.parseColor(null));
            multiColorButton.setColorFilter(Color.parseColor(null));
        } catch (Exception e) {
        }


        Gallery shadowcolorGallery = findViewById(R.id.shadowcolorGallery);
        // This gallery shares colorList with shadowColor(), so a click here also changes the
        // colour that the shadow seek bars and the gradient reuse.
        shadowcolorGallery.setOnItemClickListener(shadowColorClickListener);
        shadowcolorGallery.setAdapter(new ColorGalleryAdapter(this, colorList));

        ((SeekBar) findViewById(R.id.seekBar)).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) findViewById(R.id.textOpacitySeekBar)).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) findViewById(R.id.shadwoXYSeekBar)).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) findViewById(R.id.shadowRadiosSeekBar)).setOnSeekBarChangeListener(seekBarListener);
        // A CheckBox toggles before its click listener runs, so colorCheckListener sees the new
        // checked state.
        findViewById(R.id.colorCheckBox).setOnClickListener(colorCheckListener);


        fontColorListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ArrayList<ColorItem> arrayList = new ArrayList<>();
        // Named colours for the font-colour strip. TextColorListener receives the same list to
        // handle taps on it.
        arrayList.add(new ColorItem("Black", "#000000"));
        arrayList.add(new ColorItem("White", "#FFFFFF"));
        arrayList.add(new ColorItem("Red", "#FF0000"));
        arrayList.add(new ColorItem("Cyan", "#00FFFF"));
        arrayList.add(new ColorItem("Blue", "#0000FF"));
        arrayList.add(new ColorItem("Dark Blue", "#00008B"));
        arrayList.add(new ColorItem("Light Blue", "#ADD8E6"));
        arrayList.add(new ColorItem("Purple", "#800080"));
        arrayList.add(new ColorItem("Yellow", "#FFFF00"));
        arrayList.add(new ColorItem("Lime", "#00FF00"));
        arrayList.add(new ColorItem("Magenta", "#FF00FF"));
        arrayList.add(new ColorItem("Pink", "#FFC0CB"));
        arrayList.add(new ColorItem("Silver", "#C0C0C0"));
        arrayList.add(new ColorItem("Gray or Grey", "#808080"));
        arrayList.add(new ColorItem("Orange", "#FFA500"));
        arrayList.add(new ColorItem("Brown", "#A52A2A"));
        arrayList.add(new ColorItem("Maroon", "#800000"));
        arrayList.add(new ColorItem("Green", "#008000"));
        arrayList.add(new ColorItem("Olive", "#808000"));
        arrayList.add(new ColorItem("Aquamarine", "#7FFFD4"));
        colorAdapter = new ColorAdapter(activity, arrayList, new TextColorListener(this, arrayList));
        fontColorListView.setAdapter(colorAdapter);

    }

    @Override
    public void onPostResume() {
        // Refreshes the colour strip each time the activity resumes, so it redraws with its items'
        // current state.
        super.onPostResume();
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
    }
}
