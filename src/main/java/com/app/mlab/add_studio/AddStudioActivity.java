/*
 * Screen that collects a new studio's details (photos, name, address with coordinates, links,
 * rules, contact, hourly rent, opening hours and notes) and posts them as one multipart request.
 * Photos go through a permission check, a camera or gallery chooser and a square crop. They are
 * then compressed into an app-specific folder and kept in studioImageList. The address comes from
 * a Places autocomplete overlay that also sets latitude and longitude. Rules and links are
 * editable row lists backed by rulesList and linkList, and the row adapters call back here to add
 * or remove rows. Pressing the add button runs isValid and only then doRequestAddStudio, whose
 * response shows a success dialog, reports an error or logs the user out on a 401.
 */
package com.app.mlab.add_studio;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.app.mlab.R;
import com.app.mlab.api.APIService;
import com.app.mlab.api.ConnectionDetector;
import com.app.mlab.api.ProgressRequestBody;
import com.app.mlab.api.ProgressUtil;
import com.app.mlab.api.RetrofitClient;
import com.app.mlab.model.SimpleMessageResponseModel;
import com.app.mlab.model.studio_details.StudioLinksModel;
import com.app.mlab.model.studio_details.StudioRulesModel;
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.GlobalMethodClass;
import com.app.mlab.utility.Globals;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.iceteck.silicompressorr.SiliCompressor;
import com.orhanobut.logger.Logger;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the callback target for the image, rule and link row adapters, so add and remove
 * events from those lists land in this activity's methods below.
 */
public class AddStudioActivity extends BaseAppCompactActivity implements StudioImageAdapter.StudioImageActions, ProgressRequestBody.UploadCallbacks, View.OnTouchListener, StudioRulesAdapter.StudioRulesAction, StudioLinksAdapter.StudioLinkAction {

    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;
    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;
    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;
    @BindView(R.id.rv_studio_image)
    RecyclerView rv_studio_image;
    @BindView(R.id.rv_links)
    RecyclerView rv_links;
    @BindView(R.id.rv_studio_rules)
    RecyclerView rv_studio_rules;
    @BindView(R.id.et_studio_name)
    AppCompatEditText et_studio_name;
    @BindView(R.id.et_address)
    AppCompatEditText et_address;
    @BindView(R.id.et_rent_hour)
    AppCompatEditText et_rent_hour;
    @BindView(R.id.et_contact)
    AppCompatEditText et_contact;
    @BindView(R.id.tv_starttime)
    AppCompatTextView tv_starttime;
    @BindView(R.id.et_comment)
    AppCompatEditText et_comment;
    @BindView(R.id.tv_endtime)
    AppCompatTextView tv_endtime;
    @BindView(R.id.et_about_studio)
    AppCompatEditText et_about_studio;
    @BindView(R.id.iv_add_studio_image)
    LinearLayout iv_add_studio_image;
    @BindView(R.id.bt_add_studio)
    AppCompatButton bt_add_studio;

    /**
     * App-specific folder on the first external storage volume where compressed photos are
     * written; set once in init.
     */
    private File destinationDirectory;
    private Globals globals;
    /**
     * Compressed photo files in the order they were added; each file's index becomes the i in its
     * BusinessImage[i] upload part, and isValid requires at least one.
     */
    ArrayList<File> studioImageList = new ArrayList<>();
    /**
     * Rows shown by the rules and links adapters; setRulesAdapter and setLinksAdapter add one
     * blank model whenever a list is empty, and blank rows are skipped when the upload is built.
     */
    ArrayList<StudioRulesModel> rulesList = new ArrayList<>();
    ArrayList<StudioLinksModel> linkList = new ArrayList<>();
    StudioImageAdapter studioImageAdapter;
    private StudioRulesAdapter studioRulesAdapter;
    private StudioLinksAdapter studioLinksAdapter;
    /**
     * Request code that lets onActivityResult tell the Places autocomplete result apart from the
     * crop and picker results.
     */
    private static final int REQUEST_SELECT_PLACE = 1000;
    /**
     * The coordinates stay 0.0 until an autocomplete place with coordinates is chosen, and they
     * are sent to the server as they stand.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;


    /**
     * life cycle method
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_studio);
        // Views must be bound before init runs, since init uses the toolbar, text fields and lists
        // straight away.
        ButterKnife.bind(this);
        init();
        //set focus on studio name field
        et_studio_name.requestFocus();
    }

    /**
     * init
     */
    private void init() {
        // The Application object is kept to read the signed-in user's access token and to log out
        // on a 401.
        globals = (Globals) getApplicationContext();
        setToolbar();
        //get output directory
        destinationDirectory = getExternalFilesDirs("backup")[0];
        //Added this check to validate only 2 decimal digits in rental price
        checkForDecimalPlacesRent();
        //about the studio
        et_about_studio.setOnTouchListener(this);
        et_about_studio.setVerticalScrollBarEnabled(true);
        et_about_studio.setMovementMethod(new ScrollingMovementMethod());
        // While the description field has focus, each touch asks the enclosing container not to
        // intercept, so a drag scrolls the text instead of the page. An ACTION_SCROLL event hands
        // control back and is consumed; every other event returns false so the field still handles
        // typing and cursor placement.
        et_about_studio.setOnTouchListener((v, event) -> {
            // Check if the correct view is being touched
            if (et_about_studio.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true); // Disallow the touch request for parent scroll on touch of child view
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        v.getParent().requestDisallowInterceptTouchEvent(false); // Re-allow parent events
                        return true;
                }
            }
            return false;
        });
        //set adapter
        setImageAdapter();
        // Both calls seed their list with one blank row, so the rule and link sections each start
        // with an empty input.
        setRulesAdapter();
        setLinksAdapter();
    }

    /**
     * Added this check to validate only 2 decimal points in the rental rate
     */
    private void checkForDecimalPlacesRent() {
        this.et_rent_hour.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            // Only the part after the last dot is checked, and only once something follows the
            // dot; when it has more than two digits the final character is dropped. Typing 12.345
            // gives decimals 345, so the text becomes 12.34 and the cursor moves to the end. The
            // setText call fires this method again, but with two decimals it makes no further
            // change.
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                String rent = input.toString();
                if (!rent.isEmpty() && rent.contains(".")) {
                    if (rent.lastIndexOf(".") != (rent.length() - 1)) {
                        String decimals = rent.substring(rent.lastIndexOf(".") + 1);
                        if (decimals.length() > 2) {
                            et_rent_hour.setText(input.subSequence(0, input.length() - 1).toString());
                            et_rent_hour.setSelection(et_rent_hour.getText().length());
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    /**
     * set tool bar
     */
    private void setToolbar() {
        // The back arrow is set both as the toolbar's navigation icon and on the separate
        // iv_navigation view; the toolbar icon goes through onBackPressed and the image view
        // through navigationClick.
        home_toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(home_toolbar);
        if (getSupportActionBar() != null) {
            // The built-in title and up arrow are hidden because home_toolbar_title carries the
            // screen title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        iv_navigation.setImageResource(R.drawable.ic_back);
        home_toolbar_title.setText(getString(R.string.text_add_studio));
        home_toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * navigation item click
     */
    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        finish();
    }

    /**
     * on add studio image click
     */
    @OnClick(R.id.iv_add_studio_image)
    void onAddStudioImageClick() {
        askForPermission();
    }

    /**
     * on start time click
     */
    @OnClick(R.id.tv_starttime)
    void onStartTimeClick() {
        openTimePicker(R.id.tv_starttime);
    }

    /**
     * on end time click
     */
    @OnClick(R.id.tv_endtime)
    void onEndTimeClick() {
        openTimePicker(R.id.tv_endtime);
    }

    /**
     * on address click
     */
    @OnClick(R.id.et_address)
    void onAddressClick() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        if (!Places.isInitialized()) {
            // Places is set up on the first address tap using the key from resources; later taps
            // reuse it.
            Places.initialize(getActivity(), getString(R.string.google_api_key));
        }
        // onActivityResult reads the address and the coordinates from the returned place, which is
        // why these fields are requested.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(getActivity());
        // The chosen place comes back in onActivityResult under REQUEST_SELECT_PLACE.
        startActivityForResult(intent, REQUEST_SELECT_PLACE);
    }

    /**
     * on add studio click
     */
    @OnClick(R.id.bt_add_studio)
    void onAddStudioClick() {
        //check the studio fields
        if (isValid()) {
            //call api
            doRequestAddStudio();
        }
    }

    /**
     * check for valid fields
     *
     * @return true -> ok
     * false-> invalid
     */
    private boolean isValid() {
        // The checks run top to bottom and stop at the first failure with one toast: photos, name,
        // address, links, contact, rent, then start and end time.
        if (studioImageList.size() == 0) {
            Globals.showToast(this, getString(R.string.err_enter_select_image));
            return false;
        } else if (et_studio_name.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_studio_name));
            return false;
        } else if (et_address.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_address));
            return false;
        } else if (linkList.size() == 1 && linkList.get(0).getLink().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_link));
            return false;
        } else if (!linkList.get(linkList.size() - 1).getLink().isEmpty() && !android.util.Patterns.WEB_URL.matcher(linkList.get(linkList.size() - 1).getLink()).matches()) {
            Globals.showToast(this, getString(R.string.text_valid_link));
            return false;
        } else if (et_contact.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_contact_number));
            return false;
        } else if (et_contact.getText().toString().length() < 7 || et_contact.getText().toString().length() > 15) {
            Globals.showToast(this, getString(R.string.err_enter_valid_contact));
            return false;
        } else {
            String rent_hour = et_rent_hour.getText().toString();
            // Removing dots first catches an empty field and a lone dot before parseDouble runs,
            // so neither throws; a value such as 0 or 0.00 parses to zero and is rejected as well.
            if (rent_hour.replace(".", "").isEmpty() || Double.parseDouble(rent_hour) == 0) {
                Globals.showToast(this, getString(R.string.err_enter_rent_hour));
                return false;
            } else if (tv_starttime.getText().toString().trim().isEmpty()) {
                Globals.showToast(this, getString(R.string.err_enter_start_time));
                return false;
            } else if (tv_endtime.getText().toString().trim().isEmpty()) {
                Globals.showToast(this, getString(R.string.err_enter_end_time));
                return false;
            }
        }
        return true;
    }

    /**
     * ask for camera and storage permission
     */
    private void askForPermission() {
        // Once both permissions are granted, the chooser opens with type 0 and its result returns
        // through the EasyImage branch of onActivityResult; on denial only TedPermission's denied
        // message appears.
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                EasyImage.openChooserWithGallery(getActivity(), getString(R.string.text_pick_image_from), 0);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        };
        TedPermission.with(getActivity())
                .setPermissionListener(permissionListener)
                .setDeniedMessage(getString(R.string.msg_permission_reject))
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * handle activity result
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code: the place overlay, the crop screen, and otherwise
        // the EasyImage chooser. A place without coordinates leaves both the address and the
        // coordinates unchanged, so the two always come from the same place.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_PLACE) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            if (place.getLatLng() != null) {
                String addressStudio = place.getAddress();
                et_address.setText(addressStudio);
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // A successful crop is the last step of the photo flow and passes the cropped
                // file's Uri on for compression.
                onImagePicked(result.getUri());
            }
        } else {
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                @Override
                public void onImagePickerError(@NonNull Exception e, @NonNull EasyImage.ImageSource source, int type) {
                    e.printStackTrace();
                }

                @Override
                public void onImagesPicked(@NonNull List<File> imageFiles, @NonNull EasyImage.ImageSource source, int type) {
                    // Only the first picked file is passed on and cropped to a 1:1 square; the
                    // crop screen reports back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    CropImage.activity(Uri.fromFile(imageFiles.get(0))).setAspectRatio(1, 1).start(getActivity());
                }
            });
        }
    }

    /**
     * on image picked
     *
     * @param resultUri
     */
    private void onImagePicked(Uri resultUri) {
        // The crop Uri is used as a plain file path. SiliCompressor writes a compressed copy into
        // destinationDirectory and returns its path, which is what gets stored and later uploaded;
        // the list is then rebound to show the new photo.
        File file = new File(resultUri.getPath());
        String filePath = SiliCompressor.with(getActivity())
                .compress(file.getAbsolutePath(), destinationDirectory);
        studioImageList.add(new File(filePath));
        setImageAdapter();
    }

    public void openTimePicker(int id) {
        try {
            final Calendar cldr = Calendar.getInstance();
            String time;
            if (id == R.id.tv_starttime) {
                time = tv_starttime.getText().toString();
            } else {
                time = tv_endtime.getText().toString();
            }
            // The dialog opens at the label's current time, or at the current clock time when the
            // label is empty; the label text goes through GlobalMethodClass.convert12To24 and is
            // parsed as HH:mm.
            if (!time.isEmpty()) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                cldr.setTime(sdf.parse(Objects.requireNonNull(GlobalMethodClass.convert12To24(time))));
            }
            int hour = cldr.get(Calendar.HOUR_OF_DAY);
            int minutes = cldr.get(Calendar.MINUTE);
            // The dialog uses a 12-hour clock. The picked hour and minute are joined without
            // padding (9:5 for 09:05) before GlobalMethodClass.convert24To12 produces the label
            // text.
            TimePickerDialog picker = new TimePickerDialog(getActivity(), (tp, sHour, sMinute) -> {
                String time12 = GlobalMethodClass.convert24To12(sHour + ":" + sMinute);
                // Start and end are compared as times on a single day, so a range can't cross
                // midnight: with end 02:00, a start of 22:00 is rejected. Equal times are rejected
                // for either label. If either text fails to parse, the new time is set without the
                // check.
                if (id == R.id.tv_starttime) {
                    String toTime = tv_endtime.getText().toString();
                    if (!toTime.isEmpty()) {
                        try {
                            Date end = new SimpleDateFormat("HH:mm").parse(GlobalMethodClass.convert12To24(toTime));
                            Date start = new SimpleDateFormat("HH:mm").parse(GlobalMethodClass.convert12To24(time12));
                            if (end.before(start)) {
                                Globals.showToast(this, getString(R.string.text_Start_no_more_than_endtime));
                                return;
                            } else if (end.equals(start)) {
                                Globals.showToast(this, getString(R.string.text_start_end_not_same));
                                return;
                            }
                            tv_starttime.setText(time12);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            tv_starttime.setText(time12);
                        }
                    } else {
                        tv_starttime.setText(time12);
                    }
                } else {
                    String fromTime = tv_starttime.getText().toString();
                    if (!fromTime.isEmpty()) {
                        try {
                            Date start = new SimpleDateFormat("HH:mm").parse(GlobalMethodClass.convert12To24(fromTime));
                            Date end = new SimpleDateFormat("HH:mm").parse(GlobalMethodClass.convert12To24(time12));
                            if (start.after(end)) {
                                Globals.showToast(this, getString(R.string.end_should_more_than_start_time));
                                return;
                            } else if (start.equals(end)) {
                                Globals.showToast(this, getString(R.string.text_start_end_not_same));
                                return;
                            }
                            tv_endtime.setText(time12);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            tv_endtime.setText(time12);
                        }
                    } else {
                        tv_endtime.setText(time12);
                    }
                }
            }, hour, minutes, false);
            picker.show();
        } catch (ParseException e) {
            // A label that can't be parsed stops the dialog from opening at all.
            e.printStackTrace();
        }
    }

    /**
     * set image adapter
     */
    private void setImageAdapter() {
        // The adapter is built once and reused; each call hands it the current list and reattaches
        // it, so this method also serves as a full refresh after adds and deletes.
        if (studioImageAdapter == null) {
            studioImageAdapter = new StudioImageAdapter(getActivity(), this);
        }
        studioImageAdapter.doRefresh(studioImageList);
        rv_studio_image.setHasFixedSize(true);
        rv_studio_image.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_studio_image.setAdapter(studioImageAdapter);
    }

    /**
     * set rules adapter
     */
    private void setRulesAdapter() {
        if (studioRulesAdapter == null) {
            studioRulesAdapter = new StudioRulesAdapter(getActivity(), this);
        }
        // Keeps at least one row on screen so the section always has an input to type into.
        if (rulesList.size() == 0) {
            rulesList.add(new StudioRulesModel());
        }
        studioRulesAdapter.doRefresh(rulesList);
        rv_studio_rules.setHasFixedSize(true);
        rv_studio_rules.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_studio_rules.setAdapter(studioRulesAdapter);
    }

    /**
     * @param position on delete item click
     */
    @Override
    public void onDeleteImageClick(final int position) {
        // The item notifications animate the removal, and the delayed setImageAdapter call a
        // second later rebinds the whole list. position must be a valid index into studioImageList
        // or remove throws.
        studioImageList.remove(position);
        studioImageAdapter.notifyItemRemoved(position);
        studioImageAdapter.notifyItemRangeChanged(position, studioImageList.size());
        new Handler().postDelayed(this::setImageAdapter, 1000);
    }

    /**
     * set links adapter
     */
    private void setLinksAdapter() {
        if (studioLinksAdapter == null) {
            studioLinksAdapter = new StudioLinksAdapter(getActivity(), this);
        }
        if (linkList.size() == 0) {
            linkList.add(new StudioLinksModel());
        }
        studioLinksAdapter.doRefresh(linkList);
        rv_links.setHasFixedSize(true);
        rv_links.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_links.setAdapter(studioLinksAdapter);
    }

    /**
     * @param v  view
     * @param ev event
     * @return boolean
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Handle ScrollView and EditText touch events.
        if (v.getId() == R.id.et_about_studio) {
            // Keeps the parent from intercepting while the finger is on the description field and
            // releases it on ACTION_UP; returning false lets the field handle the event normally.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return false;
    }

    /**
     * on add rule click
     */
    @Override
    public void onAddClick() {
        // A blank rule row is added only when every existing row has text; otherwise a toast asks
        // for the missing rule.
        if (isrulesValid()) {
            rulesList.add(new StudioRulesModel());
            setRulesAdapter();
        } else {
            Globals.showToast(this, getString(R.string.err_enter_rules));
        }
    }

    /**
     * @param position rules cancel icon click
     */
    @Override
    public void onCancelClick(int position) {
        // The list is not reseeded here, so removing the last row leaves it empty until the next
        // add goes through setRulesAdapter.
        rulesList.remove(position);
        studioRulesAdapter.notifyItemRemoved(position);
        studioRulesAdapter.notifyItemRangeChanged(position, rulesList.size());
    }

    /**
     * @return rules field check
     */
    private boolean isrulesValid() {
        for (int x = 0; x < rulesList.size(); x++) {
            // Comparing with an empty string is an emptiness test, so a rule made only of spaces
            // counts as filled in.
            if (rulesList.get(x).getRulesDescription().equalsIgnoreCase("")) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return links field check
     */
    private boolean isLinksValid() {
        // Every row is tested here, and the first empty or non-URL row stops the loop with its own
        // toast.
        for (int x = 0; x < linkList.size(); x++) {
            if (linkList.get(x).getLink().equalsIgnoreCase("")) {
                Globals.showToast(this, getString(R.string.err_enter_link));
                return false;
            } else if (!android.util.Patterns.WEB_URL.matcher(linkList.get(x).getLink()).matches()) {
                Globals.showToast(this, getString(R.string.text_valid_link));
                return false;
            }
        }
        return true;
    }

    /**
     * call api
     */
    private void doRequestAddStudio() {
        //Check internet connection
        if (!ConnectionDetector.internetCheck(getActivity(), true)) {
            // When the check fails, no request is built and no progress dialog is shown.
            return;
        }
        APIService apiService = RetrofitClient.getClient(getString(R.string.BASE_URL)).create(APIService.class);
        List<MultipartBody.Part> files = new ArrayList<>();
        for (int i = 0; i < studioImageList.size(); i++) {
            // Each photo becomes a part named BusinessImage[i] with file name image{i}.jpg, so
            // three photos send BusinessImage[0] to BusinessImage[2].
            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), studioImageList.get(i));
            files.add(MultipartBody.Part.createFormData("BusinessImage[" + i + "]", "image" + i + ".jpg", file));
        }
        JSONArray jsonArray = new JSONArray();
        // Blank rows are skipped: rules "No smoking" and "" give [{"BusinessRule":"No smoking"}],
        // sent as one text part. Links follow the same shape under BusinessLink.
        for (int i = 0; i < rulesList.size(); i++) {
            if (!rulesList.get(i).getRulesDescription().isEmpty()) {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("BusinessRule", rulesList.get(i).getRulesDescription());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObj);
            }
        }
        JSONArray jsonArrayLinks = new JSONArray();
        for (int i = 0; i < linkList.size(); i++) {
            if (!linkList.get(i).getLink().isEmpty()) {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("BusinessLink", linkList.get(i).getLink());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArrayLinks.put(jsonObj);
            }
        }
        // Retrofit takes the parts as an array, so the list is copied into one of matching size.
        MultipartBody.Part[] imageParts = new MultipartBody.Part[files.size()];
        files.toArray(imageParts);

        // Text fields are trimmed before sending, and rent is parsed again from the trimmed text
        // after isValid has already rejected an empty or zero rent. The token comes from the
        // stored user details and the endpoint path from resources.
        Call<SimpleMessageResponseModel> call = apiService.AddStudioRequest(globals.getUserDetails().getAccessToken(), getString(R.string.create_business_url), imageParts,
                RequestBody.create(jsonArray.toString(), MediaType.parse("multipart/form-data")),
                RequestBody.create(et_studio_name.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                RequestBody.create(et_address.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                latitude, longitude,
                RequestBody.create(jsonArrayLinks.toString(), MediaType.parse("multipart/form-data")),
                RequestBody.create(et_contact.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                RequestBody.create(et_about_studio.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                Double.parseDouble(et_rent_hour.getText().toString().trim()),
                RequestBody.create(tv_starttime.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                RequestBody.create(tv_endtime.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                RequestBody.create(et_comment.getText().toString().trim(), MediaType.parse("multipart/form-data")));

        ACProgressFlower progressFlower = ProgressUtil.getInstance().initProgressBar(getActivity());
        // Both callbacks dismiss the progress dialog first, so it closes on every outcome.
        progressFlower.show();
        call.enqueue(new Callback<SimpleMessageResponseModel>() {
            @Override
            public void onResponse(@NotNull Call<SimpleMessageResponseModel> call, @NotNull Response<SimpleMessageResponseModel> response) {
                progressFlower.dismiss();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        SimpleMessageResponseModel body = response.body();
                        // The server can report an expired session inside a successful HTTP
                        // response, so the body's status code is checked before 200 is taken as
                        // success.
                        if (body.getStatusCode() == 401) {
                            Globals.showToast(getActivity(), getString(R.string.err_session_expired));
                            globals.logoutFromaApp(getActivity());
                        } else {
                            if (body.getStatusCode() == 200) {
                                GlobalMethodClass.showDialog(getActivity(), null, getString(R.string.you_have_successfully_added_a_studio), getString(R.string.text_success), false, true);
                            } else {
                                Globals.showToast(getActivity(), body.getMessage());
                            }
                        }
                    } else {
                        // A 401 without an error body shows nothing. For other failures the raw
                        // error body is shown, or the generic server error when it is empty.
                        if (response.code() == 401) {
                            if (response.errorBody() != null) {
                                Logger.json(response.errorBody().string());
                                Globals.showToast(getActivity(), getString(R.string.err_session_expired));
                                globals.logoutFromaApp(getActivity());
                            }
                        } else {
                            if (response.errorBody() != null) {
                                // the error body can be read only once
                                String errorMessage = response.errorBody().string();
                                Globals.showToast(getActivity(), errorMessage.isEmpty() ? getString(R.string.msg_server_error) : errorMessage);
                            }
                        }
                    }
                } catch (IOException e) {
                    // Reading the error body can throw IOException, which is only printed, so the
                    // user sees no toast in that case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull Call<SimpleMessageResponseModel> call, @NotNull Throwable t) {
                progressFlower.dismiss();
                // onFailure covers requests that got no HTTP response at all, such as a dropped
                // connection.
                Globals.showToast(getActivity(), getString(R.string.msg_server_error));
            }
        });
    }

    /**
     * on add links click
     */
    @Override
    public void onAddLinkClick() {
        // A new link row is added only after every existing link passes isLinksValid, which shows
        // its own toast on failure.
        if (isLinksValid()) {
            linkList.add(new StudioLinksModel());
            setLinksAdapter();
        }
    }

    /**
     * @param position on cancel link icon click
     */
    @Override
    public void onCancelLinkClick(int position) {
        // No blank row is put back here; setLinksAdapter adds one only the next time it runs with
        // an empty list.
        linkList.remove(position);
        studioLinksAdapter.notifyItemRemoved(position);
        studioLinksAdapter.notifyItemRangeChanged(position, linkList.size());
    }

    /**
     * get activity object
     *
     * @return activity
     */
    private AddStudioActivity getActivity() {
        // Returns the activity itself so anonymous callbacks, where this would mean the callback
        // object, can still pass the activity as a Context.
        return this;
    }


    /**
     * These upload callbacks have empty bodies, so upload progress and upload errors cause no
     * change on screen.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onError() {

    }
}
