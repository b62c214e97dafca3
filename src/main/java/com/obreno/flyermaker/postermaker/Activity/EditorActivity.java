/*
 * Lets the user lay a chosen frame over a post image, fill the frame's fields from the saved
 * profile, add bitmap stickers on top, and pass the composed picture on to the save screen.
 * onCreate binds the views, loads the post from AppUtils.postUrl, fills the list of 35 frame
 * layouts, inflates the first one and sets up the font, font color and frame color pickers. Tab
 * taps in onClick start child screens with request codes 100 to 103, and onActivityResult acts on
 * what comes back: it re-inflates the frame named in AppUtils.selectedFrameLayout, reloads the
 * logo, or decodes a file path into a new sticker. The listeners given to the three adapters
 * receive this activity, so its public frame and sticker fields are reachable from them. Tapping
 * done captures the post container into the static postBitmap before SaveActivity starts.
 */
package com.obreno.flyermaker.postermaker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obreno.flyermaker.postermaker.R;
import com.obreno.flyermaker.postermaker.common.AppController;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FontSelectListener;
import unnamed.ColorSelectListener;
import unnamed.FrameColorSelectListener;
import unnamed.BaseActivity;
import unnamed.AppUtils;
import unnamed.StickerView;
import unnamed.FrameColorAdapter;
import unnamed.ActivityStack;
import unnamed.FontAdapter;
import unnamed.ColorAdapter;
import unnamed.ColorItem;

public class EditorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance and readable from other classes; onCreate clears
     * and refills it, and index 0 is the default frame.
     */
    public static  ArrayList<Integer> frameLayoutIds = new ArrayList<>();
    /**
     * Set from postContainer when done is tapped. Being static, it keeps its value after this
     * activity has been removed from ActivityStack.
     */
    public static Bitmap postBitmap;
    /**
     * Set to this at the top of onCreate and used as the context for inflation, Glide requests,
     * animations and intents.
     */
    public Activity activity;
    public ImageView doneIcon, postImage;
    public RelativeLayout postContainer, frameContainer, stickerContainer;
    /**
     * Root of the frame layout now shown; each inflateFrame call replaces it.
     */
    public View frameView;
    public LinearLayout changeFontLayout,changeFrameLayout, fontColorLayout, frameColorLayout,editLogoLayout,stickerLayout,addTextLayout, fontPanel,
            fontColorPanel, frameColorPanel;
    /**
     * When the current frame lacks one of these views, or holds it as another type, inflateFrame
     * leaves the matching field null. Code that uses them has to check for null first.
     */
    public ImageView closeFontIcon,closeFontColorIcon,closeFrameColorIcon,logoImage,primaryNumberIcon,secondaryNumberIcon,
            emailIcon,websiteIcon,addressIcon, closeIcon;
    /**
     * Filled by inflateFrame from the SetProfileActivity values and nulled the same way when the
     * frame has no such view.
     */
    public TextView nameText,primaryNumberText,secondaryNumberText,emailText,websiteText,addressText,fontColorNameText, frameColorNameText;
    public RecyclerView fontRecycler, fontColorRecycler, frameColorRecycler;
    public FontAdapter fontAdapter;
    public ColorAdapter colorAdapter;
    public FrameColorAdapter frameColorAdapter;
    //sticker code start
    public StickerView selectedSticker;
    /**
     * Stickers in stacking order, with the last entry on top. addSticker appends and onTop moves
     * an entry to the end. selectedSticker is the one in edit mode, and each new selection turns
     * edit mode off on the previous one, so at most one is in edit at a time.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    //sticker code end

    public void inflateFrame(int layoutResID)
    {
        //inflate layoutResID to a view
        frameView = LayoutInflater.from(activity).inflate(layoutResID,null);
        //define view size
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        //remove previous frame
        frameContainer.removeAllViews();
        //set new frame
        frameContainer.addView(frameView,lp);

        //init frame contents
        try {
            // Each view gets its own try, so a frame without a given view only nulls that one
            // field and the rest still fill in. The logo is read from the fixed Logo.png in the
            // Logo folder, with the loading image shown meanwhile and the launcher image used if
            // it fails.
            logoImage = (ImageView)frameView.findViewById(R.id.imgLogo);
            RequestBuilder<Bitmap> logo= Glide
                    .with(activity)
                    .asBitmap()
                    .load(AppUtils.getFolderPath("Logo") + "Logo.png")
                    .thumbnail(Glide.with(activity).asBitmap().load(R.drawable.ic_loading_gif))
                    .error(R.drawable.ic_launcher_foreground)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            // A null logoImage makes into() throw, and the catch then leaves the field null.
            logo.into(logoImage);
        }
        catch (Exception e){
            logoImage = null;
        }
        try {
            nameText = (TextView)frameView.findViewById(R.id.tvName);
            // If the frame has no tvName, setText throws and the catch nulls the field.
            nameText.setText(SetProfileActivity.getName());
        }
        catch (Exception e){
            nameText = null;
        }
        try {
            primaryNumberIcon = (ImageView)frameView.findViewById(R.id.imgPrimaryNumber);
        }
        catch (Exception e){
            primaryNumberIcon = null;
        }
        try {
            primaryNumberText = (TextView)frameView.findViewById(R.id.tvPrimaryNumber);
            // Written as country code, a space, then the number; code "+1" and number "5550100"
            // give "+1 5550100".
            primaryNumberText.setText(SetProfileActivity.getPrimaryCountryCode()+" "+SetProfileActivity.getPrimaryMobile());
        }
        catch (Exception e){
            primaryNumberText = null;
        }
        try {
            secondaryNumberIcon = (ImageView)frameView.findViewById(R.id.imgSecondaryNumber);
            // An empty secondary number hides the icon and then nulls the field, so the rest of
            // the code treats it like a frame with no such icon. A null number throws on equals
            // and ends in the catch, which nulls the field without hiding the view.
            if (SetProfileActivity.getSecondaryMobile().equals("")){
                secondaryNumberIcon.setVisibility(View.GONE);
                secondaryNumberIcon = null;
            }
        }
        catch (Exception e){
            secondaryNumberIcon = null;
        }
        try {
            secondaryNumberText = (TextView)frameView.findViewById(R.id.tvSecondaryNumber);
            // Same test as for the icon. Only a non-empty number is written, in the same code,
            // space, number form as the primary one.
            if (SetProfileActivity.getSecondaryMobile().equals("")){
                secondaryNumberText.setVisibility(View.GONE);
                secondaryNumberText = null;
            }
            else {
                secondaryNumberText.setText(SetProfileActivity.getSecondaryCountryCode()+" "+SetProfileActivity.getSecondaryMobile());
            }
        }
        catch (Exception e){
            secondaryNumberText = null;
        }
        try {
            emailIcon = (ImageView)frameView.findViewById(R.id.imgEmail);
        }
        catch (Exception e){
            emailIcon = null;
        }
        try {
            emailText = (TextView)frameView.findViewById(R.id.tvEmail);
            emailText.setText(SetProfileActivity.getEmail());
        }
        catch (Exception e){
            emailText =  null;
        }
        try {
            websiteIcon = (ImageView)frameView.findViewById(R.id.imgWebsite);
        }
        catch (Exception e){
            websiteIcon = null;
        }
        try {
            websiteText = (TextView)frameView.findViewById(R.id.tvWebsite);
            websiteText.setText(SetProfileActivity.getWebsite());
        }
        catch (Exception e){
            websiteText =  null;
        }
        try {
            addressIcon = (ImageView)frameView.findViewById(R.id.imgAddress);
        }
        catch (Exception e){
            addressIcon = null;
        }
        try {
            addressText = (TextView)frameView.findViewById(R.id.tvAddress);
            addressText.setText(SetProfileActivity.getAddress());
        }
        catch (Exception e){
            addressText = null;
        }
        try
        {
            RelativeLayout rlCopyright=(RelativeLayout)frameView.findViewById(R.id.rlCopyright);
            rlCopyright.setVisibility(View.GONE);
        }catch (Exception e){}

        //init change logo icon
        try {
            // clearAnimation drops any animation still running before the continuing bounce
            // starts. onPostResume shows this icon again after done has hidden it.
            closeIcon = frameView.findViewById(R.id.imgClose);
            closeIcon.clearAnimation();
            Animation bounce = AnimationUtils.loadAnimation(activity, R.anim.bounce_continue);
            closeIcon.startAnimation(bounce);
        }
        catch (Exception e){
            closeIcon = null;
        }
    }

    /**
     * Wraps the bitmap in a new StickerView that fills stickerContainer and is centered in it,
     * appends it to stickerViews so it is on top, and makes it the only sticker in edit mode. Any
     * exception on the way drops the sticker without telling the user.
     */
    public void addSticker(final Bitmap bitmap)
    {
        try {
            StickerView stickerView = new StickerView(activity);//init
            stickerView.setBitmap(bitmap);
            stickerView.setOperationListener(new StickerView.OperationListener() {
                // The delete callback carries no sticker, so the entry taken out of the list is
                // selectedSticker, the sticker last put in edit mode.
                @Override
                public void onDeleteClick()
                {
                    //remove sticker on delete button click
                    stickerViews.remove(selectedSticker);
                }

                // Turning edit mode off on the previous selection before switching keeps at most
                // one sticker in edit.
                @Override
                public void onEdit(final StickerView stickerView)
                {
                    if (selectedSticker != null) {
                        selectedSticker.setInEdit(false);
                    }

                    selectedSticker = stickerView;
                    selectedSticker.setInEdit(true);
                }

                @Override
                public void onTop(StickerView stickerView)
                {
                    // Moves the sticker to the end of the list. With [A, B, C], onTop(A) finds
                    // index 0, which is not the last index, removes A to give [B, C], then adds it
                    // at index 2 to give [B, C, A]. A sticker already last returns at once.
                    int position = stickerViews.indexOf(stickerView);
                    if (position == stickerViews.size() - 1) {
                        return;
                    }

                    StickerView stickerTemp = (StickerView) stickerViews.remove(position);
                    stickerViews.add(stickerViews.size(), stickerTemp);
                }
            });
            // MATCH_PARENT in both directions with CENTER_IN_PARENT makes the sticker view cover
            // the whole sticker container.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            stickerContainer.addView(stickerView, lp);//add sticker to stickerContainer
            stickerViews.add(stickerView);

            // Same handover as in onEdit: the earlier selection leaves edit mode and the new
            // sticker takes it.
            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }

            selectedSticker = stickerView;
            selectedSticker.setInEdit(true);
        }
        catch (Exception e){
            //pass
        }
    }

    /**
     * Tints the icon and title of the chosen tab colorPrimary and the other six gray. Every tab
     * layout must hold an ImageView at child 0 and a TextView at child 1, or the casts throw. A
     * layout that is not one of the seven turns all of them gray.
     */
    public void highlightTab(LinearLayout selectedLayout){
        LinearLayout[] tabLayouts = new LinearLayout[]{changeFrameLayout, changeFontLayout, fontColorLayout,frameColorLayout,editLogoLayout,stickerLayout,addTextLayout};
        // The bound of 7 matches the length of tabLayouts.
        for (int i=0;i<7;i++){
            ImageView icon = (ImageView)tabLayouts[i].getChildAt(0);
            TextView title = (TextView)tabLayouts[i].getChildAt(1);
            if (tabLayouts[i] == selectedLayout){
                icon.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                title.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            else {
                icon.setColorFilter(ContextCompat.getColor(activity, R.color.gray), PorterDuff.Mode.SRC_IN);
                title.setTextColor(getResources().getColor(R.color.gray));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch needs non-null data and RESULT_OK. The request codes are the ones onClick
        // sends: 101 frame, 100 logo, 102 sticker, 103 text. Any other case, a cancelled child
        // screen included, is only logged.
        if (data != null && requestCode == 101 && resultCode == Activity.RESULT_OK){
            // The frame screen is expected to have set AppUtils.selectedFrameLayout. Re-inflating
            // refills every field from the profile and rebinds the field references. Stickers stay
            // in place, since only frameContainer is cleared.
            inflateFrame(AppUtils.selectedFrameLayout);
        }
        else if (data != null && requestCode == 100 && resultCode == Activity.RESULT_OK){
            RequestBuilder<Bitmap> logo= Glide
                    .with(activity)
                    .asBitmap()
                    .load(AppUtils.getFolderPath("Logo") + "Logo.png")
                    .thumbnail(Glide.with(activity).asBitmap().load(R.drawable.ic_loading_gif))
                    .error(R.drawable.ic_launcher_foreground)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            // The logo is reloaded from the same fixed path. Skipping the memory cache keeps the
            // old bitmap for that path from being shown again. A frame without a logo view has
            // nothing to show it in.
            if (logoImage != null) {
                logo.into(logoImage);
            }
        }
        else if (data != null && requestCode == 102 && resultCode == Activity.RESULT_OK){
            // The sticker file path comes from the "path" extra. A missing or empty path, or a
            // file that does not decode, falls through to the toast.
            String path = null;
            if (data.getExtras() != null && data.getExtras().containsKey("path")){
                path = data.getStringExtra("path");
                if (path != null && path.length() != 0 ){
                    Bitmap sticker = BitmapFactory.decodeFile(path);
                    if (sticker != null) {
                        // The return skips the toast once the sticker has been added.
                        addSticker(sticker);
                        return;
                    }
                }
            }
            Toast.makeText(activity, "null sticker", Toast.LENGTH_SHORT).show();
        }
        else if (data != null && requestCode == 103 && resultCode == Activity.RESULT_OK){
            // Text comes back as an image file and is added through addSticker, so it is kept in
            // the same list and edit-mode handling as a sticker.
            String path = null;
            if (data.getExtras() != null && data.getExtras().containsKey("path")){
                path = data.getStringExtra("path");
                if (path != null && path.length() != 0 ){
                    Bitmap textBitmap = BitmapFactory.decodeFile(path);
                    if (textBitmap != null) {
                        addSticker(textBitmap);
                        return;
                    }
                }
            }
            Toast.makeText(activity, "null text", Toast.LENGTH_SHORT).show();
        }
        else {
            // Reached for unknown request codes, a non-OK result or null data.
            Log.e("tag","Null...");
        }
    }

    @Override
    public void onBackPressed()
    {
        // The activity finishes without setting a result, then takes itself out of ActivityStack.
        finish();
        ActivityStack.getInstance().removeActivity(EditorActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad container is hidden while AppController.adShowing is true and shown when it is
        // false.
        if (AppController.adShowing == false) {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        } else if (AppController.adShowing == true) {
            findViewById(R.id.ad_view_container).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onPostResume() {
        super.onPostResume();

        // Done hides the close icon before the capture, so it is made visible again here when the
        // user comes back. The adapters are notified so their lists redraw after the child
        // screens.
        if (closeIcon != null) {
            closeIcon.setVisibility(View.VISIBLE);
        }
        if (fontAdapter != null) {
            fontAdapter.notifyDataSetChanged();
        }
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
        if (frameColorAdapter != null) {
            frameColorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        // Has to be set before anything below, because inflateFrame, the Glide calls and the
        // adapters all use activity as their context.
        activity = this;

        // Registered and marked current here. onBackPressed and the done tap later take it back
        // out.
        ActivityStack.getInstance().addActivity(this);
        ActivityStack.getInstance().setCurrentActivity(EditorActivity.this);
        AppUtils.setScreenName(activity, "Set Frame");

        // These views must be bound before inflateFrame runs, because it adds the frame to
        // frameContainer.
        doneIcon = findViewById(R.id.imgDone);
        postContainer = findViewById(R.id.rlPost);
        postImage = findViewById(R.id.imgPost);
        frameContainer = findViewById(R.id.rlFrame);
        stickerContainer = findViewById(R.id.rlSticker);

        fontRecycler = findViewById(R.id.rvFont);
        changeFrameLayout = findViewById(R.id.llChangeFrame);
        changeFontLayout = findViewById(R.id.llChangeFont);
        fontColorLayout = findViewById(R.id.llFontColor);
        frameColorLayout = findViewById(R.id.llFrameColor);
        editLogoLayout = findViewById(R.id.llEditLogo);
        stickerLayout = findViewById(R.id.llSticker);
        addTextLayout = findViewById(R.id.llAddText);
        fontPanel = findViewById(R.id.llFont);
        closeFontIcon = findViewById(R.id.imgCloseFont);
        fontColorPanel = findViewById(R.id.llFontColorBottom);
        fontColorNameText = findViewById(R.id.tvFontColorName);
        closeFontColorIcon = findViewById(R.id.imgCloseFontColor);
        fontColorRecycler = findViewById(R.id.rvFontColor);

        frameColorPanel = findViewById(R.id.llFrameColorBottom);
        frameColorNameText = findViewById(R.id.tvFrameColorName);
        closeFrameColorIcon = findViewById(R.id.imgCloseFrameColor);
        frameColorRecycler = findViewById(R.id.rvFrameColor);

        //set post
        Glide.with(activity).asBitmap().load(AppUtils.postUrl)
                .thumbnail(Glide.with(activity).asBitmap().load(R.drawable.ic_loading_gif))
                .error(R.drawable.ic_launcher_foreground)
                .into(postImage);

        //------------------------- init frames ----------------------------//
        frameLayoutIds.clear();
        // The list is static, so clearing it first keeps it from growing each time the activity is
        // created. The 35 entries are added in order, frame 1 at index 0.
        frameLayoutIds.add(R.layout.layout_frame_01);
        frameLayoutIds.add(R.layout.layout_frame_02);
        frameLayoutIds.add(R.layout.layout_frame_03);
        frameLayoutIds.add(R.layout.layout_frame_04);
        frameLayoutIds.add(R.layout.layout_frame_05);
        frameLayoutIds.add(R.layout.layout_frame_06);
        frameLayoutIds.add(R.layout.layout_frame_07);
        frameLayoutIds.add(R.layout.layout_frame_08);
        frameLayoutIds.add(R.layout.layout_frame_09);
        frameLayoutIds.add(R.layout.layout_frame_10);
        frameLayoutIds.add(R.layout.layout_frame_11);
        frameLayoutIds.add(R.layout.layout_frame_12);
        frameLayoutIds.add(R.layout.layout_frame_13);
        frameLayoutIds.add(R.layout.layout_frame_14);
        frameLayoutIds.add(R.layout.layout_frame_15);
        frameLayoutIds.add(R.layout.layout_frame_16);
        frameLayoutIds.add(R.layout.layout_frame_17);
        frameLayoutIds.add(R.layout.layout_frame_18);
        frameLayoutIds.add(R.layout.layout_frame_19);
        frameLayoutIds.add(R.layout.layout_frame_20);
        frameLayoutIds.add(R.layout.layout_frame_21);
        frameLayoutIds.add(R.layout.layout_frame_22);
        frameLayoutIds.add(R.layout.layout_frame_23);
        frameLayoutIds.add(R.layout.layout_frame_24);
        frameLayoutIds.add(R.layout.layout_frame_25);
        frameLayoutIds.add(R.layout.layout_frame_26);
        frameLayoutIds.add(R.layout.layout_frame_27);
        frameLayoutIds.add(R.layout.layout_frame_28);
        frameLayoutIds.add(R.layout.layout_frame_29);
        frameLayoutIds.add(R.layout.layout_frame_30);
        frameLayoutIds.add(R.layout.layout_frame_31);
        frameLayoutIds.add(R.layout.layout_frame_32);
        frameLayoutIds.add(R.layout.layout_frame_33);
        frameLayoutIds.add(R.layout.layout_frame_34);
        frameLayoutIds.add(R.layout.layout_frame_35);

        //set default frame
        AppUtils.selectedFrameLayout = frameLayoutIds.get(0);
        // AppUtils.selectedFrameLayout is set to the first frame, so the frame shown matches the
        // selected one from the start.
        inflateFrame(AppUtils.selectedFrameLayout);

        //-------------------------init font family ---------------------------//
        //-------------------------init font family view---------------------------//
        fontRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<String> fontNameList = new ArrayList<String>();
        ArrayList<String> fontPathList = new ArrayList<String>();
        // Font names come from the FontFamily string array resource, in its order.
        fontNameList.addAll(Arrays.asList(getResources().getStringArray(R.array.FontFamily)));
        // The listener is given this activity, so a chosen font can be applied through its fields.
        fontAdapter = new FontAdapter(activity, fontNameList, new FontSelectListener(EditorActivity.this));fontRecycler.setAdapter(fontAdapter);
        //--------------------------------init font color---------------------------//
        fontColorRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // 20 named colors with hex codes. The same list is passed to both the adapter and the
        // listener.
        final ArrayList<ColorItem> colorItems = new ArrayList<>();
        colorItems.add(new ColorItem("Black","#000000"));
        colorItems.add(new ColorItem("White","#FFFFFF"));
        colorItems.add(new ColorItem("Red","#FF0000"));
        colorItems.add(new ColorItem("Cyan","#00FFFF"));
        colorItems.add(new ColorItem("Blue","#0000FF"));
        colorItems.add(new ColorItem("Dark Blue","#00008B"));
        colorItems.add(new ColorItem("Light Blue","#ADD8E6"));
        colorItems.add(new ColorItem("Purple","#800080"));
        colorItems.add(new ColorItem("Yellow","#FFFF00"));
        colorItems.add(new ColorItem("Lime","#00FF00"));
        colorItems.add(new ColorItem("Magenta","#FF00FF"));
        colorItems.add(new ColorItem("Pink","#FFC0CB"));
        colorItems.add(new ColorItem("Silver","#C0C0C0"));
        colorItems.add(new ColorItem("Gray or Grey","#808080"));
        colorItems.add(new ColorItem("Orange","#FFA500"));
        colorItems.add(new ColorItem("Brown","#A52A2A"));
        colorItems.add(new ColorItem("Maroon","#800000"));
        colorItems.add(new ColorItem("Green","#008000"));
        colorItems.add(new ColorItem("Olive","#808000"));
        colorItems.add(new ColorItem("Aquamarine","#7FFFD4"));
        colorAdapter = new ColorAdapter(activity, colorItems, new ColorSelectListener(EditorActivity.this,colorItems));fontColorRecycler.setAdapter(colorAdapter);

        //--------------------------------init frame color---------------------------//
        frameColorRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The same 20 colors as the font list in a different order, starting with red, again
        // shared by adapter and listener.
        final ArrayList<ColorItem> frameColorItems = new ArrayList<>();
        frameColorItems.add(new ColorItem("Red","#FF0000"));
        frameColorItems.add(new ColorItem("Cyan","#00FFFF"));
        frameColorItems.add(new ColorItem("Blue","#0000FF"));
        frameColorItems.add(new ColorItem("Dark Blue","#00008B"));
        frameColorItems.add(new ColorItem("Light Blue","#ADD8E6"));
        frameColorItems.add(new ColorItem("Purple","#800080"));
        frameColorItems.add(new ColorItem("Yellow","#FFFF00"));
        frameColorItems.add(new ColorItem("Lime","#00FF00"));
        frameColorItems.add(new ColorItem("Magenta","#FF00FF"));
        frameColorItems.add(new ColorItem("Pink","#FFC0CB"));
        frameColorItems.add(new ColorItem("White","#FFFFFF"));
        frameColorItems.add(new ColorItem("Silver","#C0C0C0"));
        frameColorItems.add(new ColorItem("Gray or Grey","#808080"));
        frameColorItems.add(new ColorItem("Black","#000000"));
        frameColorItems.add(new ColorItem("Orange","#FFA500"));
        frameColorItems.add(new ColorItem("Brown","#A52A2A"));
        frameColorItems.add(new ColorItem("Maroon","#800000"));
        frameColorItems.add(new ColorItem("Green","#008000"));
        frameColorItems.add(new ColorItem("Olive","#808000"));
        frameColorItems.add(new ColorItem("Aquamarine","#7FFFD4"));
        frameColorAdapter = new FrameColorAdapter(activity, frameColorItems, new FrameColorSelectListener(EditorActivity.this,frameColorItems));frameColorRecycler.setAdapter(frameColorAdapter);

        //add click listeners
        doneIcon.setOnClickListener(this);
        // Every tab and close button goes to onClick. The post container is included, so tapping
        // the post ends sticker edit mode.
        postContainer.setOnClickListener(this);
        changeFrameLayout.setOnClickListener(this);
        changeFontLayout.setOnClickListener(this);
        fontColorLayout.setOnClickListener(this);
        frameColorLayout.setOnClickListener(this);
        editLogoLayout.setOnClickListener(this);
        stickerLayout.setOnClickListener(this);
        addTextLayout.setOnClickListener(this);
        closeFontIcon.setOnClickListener(this);
        closeFontColorIcon.setOnClickListener(this);
        closeFrameColorIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // Both animations are loaded on every tap, although each case uses one of them at most.
        Animation slide_up = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
        Animation slide_down = AnimationUtils.loadAnimation(activity, R.anim.slide_down);

        switch (view.getId()){
            case R.id.imgDone:
                //deselect the current sticker before capturing view
                if (selectedSticker != null) selectedSticker.setInEdit(false);
                // Edit mode is turned off and the close icon hidden before the capture, so neither
                // shows up in the saved bitmap.
                if (closeIcon != null){
                    closeIcon.clearAnimation();
                    closeIcon.setVisibility(View.INVISIBLE);
                }
                // The container is drawn into postBitmap before SaveActivity starts. This activity
                // leaves ActivityStack but is not finished.
                postBitmap = AppUtils.getBitmapFromView(postContainer);
                startActivity(new Intent(activity, SaveActivity.class));
                ActivityStack.getInstance().removeActivity(EditorActivity.this);
                break;

            case R.id.rlPost:
                if (selectedSticker != null) selectedSticker.setInEdit(false);
                break;

            case R.id.llChangeFrame:
                highlightTab(changeFrameLayout);
                // The chosen frame comes back under request code 101 in onActivityResult.
                startActivityForResult(new Intent(activity, FrameActivity.class), 101);
                break;

            case R.id.llChangeFont:
                highlightTab(changeFontLayout);
                fontPanel.setVisibility(View.VISIBLE);
                fontPanel.startAnimation(slide_up);
                break;

            case R.id.imgCloseFont:
                // The panel starts sliding down and is set GONE in the same call.
                fontPanel.startAnimation(slide_down);
                fontPanel.setVisibility(View.GONE);
                break;

            case R.id.llFontColor:
                highlightTab(fontColorLayout);
                fontColorPanel.setVisibility(View.VISIBLE);
                fontColorPanel.startAnimation(slide_up);
                break;

            case R.id.imgCloseFontColor:
                fontColorPanel.startAnimation(slide_down);
                fontColorPanel.setVisibility(View.GONE);
                break;

            case R.id.llFrameColor:
                highlightTab(frameColorLayout);
                frameColorPanel.setVisibility(View.VISIBLE);
                frameColorPanel.startAnimation(slide_up);
                break;

            case R.id.imgCloseFrameColor:
                frameColorPanel.startAnimation(slide_down);
                frameColorPanel.setVisibility(View.GONE);
                break;

            case R.id.llEditLogo:
                highlightTab(editLogoLayout);
                // String.valueOf turns a null name into the text "null". The logo screen offers
                // the logos of the upper-case name's first letter, AppUtils.logoLetter.
                AppUtils.logoName = String.valueOf(SetProfileActivity.getName());
                AppUtils.logoName = AppUtils.logoName.toUpperCase();
                // For a name such as "blue studio", logoName becomes "BLUE STUDIO" and logoLetter
                // "B". An empty name makes substring throw.
                AppUtils.logoLetter = AppUtils.logoName.substring(0, 1);
                startActivityForResult(new Intent(activity, SelectLogoActivity.class), 100);
                break;

            case R.id.llSticker:
                highlightTab(stickerLayout);
                // The picked sticker's file path comes back under request code 102.
                startActivityForResult(new Intent(activity, StickerActivity.class), 102);
                break;

            case R.id.llAddText:
                highlightTab(addTextLayout);
                // The rendered text image's path comes back under request code 103.
                startActivityForResult(new Intent(activity, TextActivity.class), 103);
                break;
        }
    }
}
