/*
 * Edits an existing studio listing that arrives in the launching intent under "studioDetails".
 * init fills the form from that StudioDataModel, and three RecyclerView adapters show the image,
 * rule and link rows, calling back into this activity to add or remove rows. Picked photos are
 * cropped square, compressed into the "backup" external files directory and appended with a create
 * flag, while deleting a server image records its id for removal. The address field is filled from
 * the Places result, along with its latitude and longitude. Submitting runs isValid, serializes
 * the removed ids, then sends one multipart request with the new image files, rule and link JSON
 * arrays and the plain fields, and reports the outcome with toasts or a dialog.
 */
package com.app.mlab.add_studio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Patterns;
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
import com.app.mlab.model.studio_details.StudioDataModel;
import com.app.mlab.model.studio_details.StudioImageModel;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the callback target for the image, rule and link adapters and for upload progress, and
 * as a touch listener for the description field.
 */
public class UpdateStudioActivity extends BaseAppCompactActivity implements ProgressRequestBody.UploadCallbacks,
        View.OnTouchListener, StudioUpdateImageAdapter.StudioImageActions, StudioRulesAdapter.StudioRulesAction, StudioLinksAdapter.StudioLinkAction {

    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;
    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;
    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;
    @BindView(R.id.rv_studio_image)
    RecyclerView rv_studio_image;
    @BindView(R.id.iv_add_studio_image)
    LinearLayout iv_add_studio_image;
    @BindView(R.id.et_studio_name)
    AppCompatEditText et_studio_name;
    @BindView(R.id.et_address)
    AppCompatEditText et_address;
    @BindView(R.id.et_contact)
    AppCompatEditText et_contact;
    @BindView(R.id.et_about_studio)
    AppCompatEditText et_about_studio;
    @BindView(R.id.et_rent_hour)
    AppCompatEditText et_rent_hour;
    @BindView(R.id.tv_starttime)
    AppCompatTextView tv_starttime;
    @BindView(R.id.tv_endtime)
    AppCompatTextView tv_endtime;
    @BindView(R.id.et_comment)
    AppCompatEditText et_comment;
    @BindView(R.id.bt_add_studio)
    AppCompatButton bt_add_studio;
    @BindView(R.id.rv_links)
    RecyclerView rv_links;
    /**
     * Request code for the Places autocomplete screen; onActivityResult checks it before the crop
     * code and the EasyImage fallback.
     */
    private final static int REQUEST_SELECT_PLACE = 1000;
    /**
     * First external files directory named "backup"; compressed copies of picked images are
     * written here and their paths are later uploaded.
     */
    private File destinationDirectory;
    /**
     * Mixes images already on the server with newly picked ones; isCreate tells them apart, and
     * setImageList replaces this list with the one the model returns.
     */
    List<StudioImageModel> studioImageList = new ArrayList<>();
    /**
     * Ids of server images deleted during this session, turned into JSON by getRemovedImageList at
     * submit time.
     */
    List<String> removedImageList = new ArrayList<>();
    /**
     * Link rows shown by the link adapter; after setLinksAdapter it holds at least one row,
     * because an empty list gets a blank row.
     */
    ArrayList<StudioLinksModel> linkList = new ArrayList<>();
    StudioUpdateImageAdapter studioImageAdapter;
    StudioDataModel studioDataModel;
    private Globals globals;
    /**
     * JSON text of the removed image ids, built just before the request; it is empty only if
     * building the JSON threw.
     */
    private String removedImage = "";
    public static int slotId = 0;
    private StudioLinksAdapter studioLinksAdapter;
    private int check = 0;
    /**
     * Start at 0.0, are overwritten by the model in setDataToView and again by each Places pick
     * with a location, and are sent as plain doubles.
     */
    private double latitude = 0.0, longitude = 0.0;

    /* set rules*/
    @BindView(R.id.rv_studio_rules)
    RecyclerView rv_studio_rules;
    private StudioRulesAdapter studioRulesAdapter;
    /**
     * Rule rows for the rules adapter; setRulesAdapter swaps in the model's rule list when that
     * list is non-empty.
     */
    List<StudioRulesModel> rulesList = new ArrayList<>();

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the add-studio screen, so init relabels the button as an edit
        // action.
        setContentView(R.layout.activity_add_studio);
        // Binding must come before init, which reads the bound views straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        globals = (Globals) getApplicationContext();
        setToolbar();
        // Index 0 of getExternalFilesDirs is the primary external storage volume.
        destinationDirectory = getExternalFilesDirs("backup")[0];
        // The decimal limiter is attached before setDataToView fills the rent field, so the
        // initial amount also passes through it.
        checkForDecimalPlacesRent();
        et_about_studio.setOnTouchListener(this);
        et_about_studio.setVerticalScrollBarEnabled(true);
        et_about_studio.setMovementMethod(new ScrollingMovementMethod());
        bt_add_studio.setText(R.string.text_edit_studio);
        // While the field has focus, the parent is kept from intercepting drags so the text
        // scrolls inside the field. A mouse-wheel ACTION_SCROLL releases the parent and is
        // consumed. Returning false otherwise lets the EditText handle the touch normally.
        et_about_studio.setOnTouchListener((v, event) -> {
            if (et_about_studio.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
            }
            return false;
        });

        // The extra must be present: setDataToView reads studioDataModel with no null check.
        if (getIntent() != null){
            studioDataModel = (StudioDataModel) getIntent().getSerializableExtra("studioDetails");
        }
        setDataToView();
        // Reuses the adapter built during setDataToView; the list already has a row, so no second
        // blank row is added.
        setLinksAdapter();
    }

    private void setToolbar() {
        home_toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(home_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        iv_navigation.setImageResource(R.drawable.ic_back);
        home_toolbar_title.setText(getString(R.string.text_edit_studio));

        // The toolbar's navigation icon goes through onBackPressed, while iv_navigation calls
        // finish directly.
        home_toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.iv_navigation)
    void navigationClick() {
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.iv_add_studio_image)
    void onAddStudioImageClick() {
        askForPermission();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.bt_add_studio)
    void onUpdateStudioClick() {
        // isValid shows its own toast on the first failed check. removedImage is built here, so
        // every deletion made before the tap is included.
        if (isValid()) {
            removedImage = getRemovedImageList();
            doRequestUpdateStudio();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.et_address)
    void onAddressClick() {


        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        if (!Places.isInitialized()) {
            // The Autocomplete intent needs the Places SDK initialized, so it is set up on first
            // use with the key from resources.
            Places.initialize(getActivity(),getString(R.string.google_api_key));
        }
        // Only the id, address and location are requested; onActivityResult reads the address and
        // LatLng.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields).build(getActivity());
        // The chosen place comes back in onActivityResult under REQUEST_SELECT_PLACE.
        startActivityForResult(intent, REQUEST_SELECT_PLACE);


    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_starttime)
    void onStartTimeClick() {
        openTimePicker(R.id.tv_starttime);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_endtime)
    void onEndTimeClick() {
        openTimePicker(R.id.tv_endtime);
    }

    private void setDataToView() {
        et_studio_name.setText(studioDataModel.getBusinessName());
        // Concatenating with "" turns the numeric rent into text, e.g. 25.5 becomes "25.5";
        // setting it fires the decimal watcher.
        et_rent_hour.setText(studioDataModel.getBusinessRentAmount()+"");
        et_about_studio.setText(studioDataModel.getBusinessDescription());
        et_address.setText(studioDataModel.getBusinessAddress());
        et_contact.setText(studioDataModel.getBusinessContactNo());
        tv_starttime.setText(studioDataModel.getStartTime());
        tv_endtime.setText(studioDataModel.getEndTime());
        et_comment.setText(studioDataModel.getBusinessComment());
        latitude = studioDataModel.getLatitude();
        longitude = studioDataModel.getLongitude();
        // Appends the model's links to linkList, so the model must supply a non-null list.
        linkList.addAll(studioDataModel.getBusinessLink());
        setImageList();
        setRulesAdapter();
        setLinksAdapter();
    }

    private void setLinksAdapter() {
        if (studioLinksAdapter == null) {
            studioLinksAdapter = new StudioLinksAdapter(getActivity(), this);
        }
        // A blank row gives the user a field for the first link; isValid also relies on the list
        // never being empty when it reads the last element.
        if (linkList.size() == 0)
            linkList.add(new StudioLinksModel());
        studioLinksAdapter.doRefresh(linkList);
        rv_links.setHasFixedSize(true);
        rv_links.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_links.setAdapter(studioLinksAdapter);
    }

    private void setImageList() {
        // The model's image list must be non-null; isValid later rejects a submit when it is
        // empty.
        studioImageList = studioDataModel.getBusinessImage();
        setImageAdapter();
    }

    private void checkForDecimalPlacesRent() {
        et_rent_hour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String rent = s.toString();
                if (!rent.isEmpty()) {
                    if (rent.contains(".")) {
                        // Trims the last character while more than two digits follow the final
                        // dot. Example: "12.345" has its dot at index 2 with "345" after it,
                        // length 3, so the text becomes "12.34". Because setText fires this
                        // watcher again, a pasted "1.23456" is cut one character per pass until it
                        // reaches "1.23".
                        if ((rent.lastIndexOf(".") != (rent.length() - 1)) && rent.substring(rent.lastIndexOf(".") + 1).length() > 2) {
                            et_rent_hour.setText(s.subSequence(0, s.length() - 1).toString());
                            // setText resets the cursor, so it is moved back to the end of the
                            // text.
                            et_rent_hour.setSelection(et_rent_hour.getText().length());
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean isValid() {

        // Checks run in this order and stop at the first failure, so only one toast shows per tap.
        if (studioImageList.size() == 0) {
            Globals.showToast(getActivity(), getString(R.string.err_enter_select_image));
            return false;
        }
        if (et_studio_name.getText().toString().isEmpty()) {
            Globals.showToast(getActivity(), getString(R.string.err_enter_studio_name));
            return false;
        }
        if (et_address.getText().toString().isEmpty()) {
            Globals.showToast(getActivity(), getString(R.string.err_enter_address));
            return false;
        }
        // A single blank link row counts as no link. With more rows, only the last row is
        // URL-checked; blank rows are skipped when the request is built.
        if (linkList.size() == 1 && linkList.get(0).getLink().isEmpty()) {
            Globals.showToast(getActivity(), getString(R.string.err_enter_link));
            return false;
        }    if (!linkList.get(linkList.size()-1).getLink().isEmpty() && !Patterns.WEB_URL.matcher(linkList.get(linkList.size()-1).getLink()).matches()) {
            Globals.showToast(getActivity(), getString(R.string.text_valid_link));
            return false;
        }else if (et_contact.getText().toString().isEmpty()) {
            Globals.showToast(getActivity(), getString(R.string.err_enter_contact_number));
            return false;
        } else if (et_contact.getText().toString().length() < 7 || et_contact.getText().toString().length() > 15) {
            Globals.showToast(getActivity(), getString(R.string.err_enter_valid_contact));
            return false;
        } else {
            String rent = et_rent_hour.getText().toString();
            // Removing dots first rejects "" and "." before parseDouble runs; a value like "0.00"
            // parses to 0 and is rejected too.
            if (rent.replace(".", "").isEmpty() || (Double.parseDouble(rent)== 0)) {
                Globals.showToast(getActivity(), getString(R.string.err_enter_rent_hour));
                return false;
            } else if (tv_starttime.getText().toString().trim().isEmpty()) {
                Globals.showToast(getActivity(), getString(R.string.err_enter_start_time));
                return false;
            } else if (tv_endtime.getText().toString().trim().isEmpty()) {
                Globals.showToast(getActivity(), getString(R.string.err_enter_end_time));
                return false;
            } else return true;
        }
    }

    /**
     * Opens a 12-hour picker seeded from the tapped field or the current time, and sets the result
     * only if it keeps start strictly before end.
     */
    public void openTimePicker(int id) {
        try {
            final Calendar cldr = Calendar.getInstance();
            int hour, minutes;
            String startTimeString;
            if (id == R.id.tv_starttime) {
                startTimeString = tv_starttime.getText().toString();
            } else {
                startTimeString = tv_endtime.getText().toString();

            }

            if (!startTimeString.isEmpty()) {
                SimpleDateFormat inputDateFormat = new SimpleDateFormat("HH:mm");
                // Field text is kept in 12-hour form and converted to 24-hour "HH:mm" for parsing;
                // only hour and minute are read back from the calendar.
                cldr.setTime(inputDateFormat.parse(Objects.requireNonNull(GlobalMethodClass.convert12To24(startTimeString))));
            }

            hour = cldr.get(Calendar.HOUR_OF_DAY);
            minutes = cldr.get(Calendar.MINUTE);
            TimePickerDialog picker = new TimePickerDialog(getActivity(),
                    (tp, sHour, sMinute) -> {
                        // Builds "H:m" without zero padding, e.g. hour 9 and minute 5 give "9:5",
                        // then converts it to the 12-hour display form.
                        String time = GlobalMethodClass.convert24To12(sHour + ":" + sMinute);
                        if (id == R.id.tv_starttime) {
                            String endTimeString = tv_endtime.getText().toString();
                            if (!endTimeString.isEmpty()) {
                                try {

                                    SimpleDateFormat inputDateFormat = new SimpleDateFormat("HH:mm");
                                    Date endTime = inputDateFormat.parse(GlobalMethodClass.convert12To24(endTimeString));
                                    Date startTime = inputDateFormat.parse(GlobalMethodClass.convert12To24(time));

                                    // Both times are parsed onto the same day, so a range crossing
                                    // midnight is rejected: start 22:00 with end 02:00 makes end
                                    // before start and shows a toast.
                                    if (endTime.before(startTime)) {
                                        Globals.showToast(getActivity(), getString(R.string.text_Start_no_more_than_endtime));
                                        return;
                                    } else if (endTime.equals(startTime)) {
                                        Globals.showToast(getActivity(), getString(R.string.text_start_end_not_same));
                                        return;
                                    } else {
                                        tv_starttime.setText(time);
                                    }

                                } catch (final ParseException e) {
                                    e.printStackTrace();
                                    tv_starttime.setText(time);
                                }
                            } else {
                                tv_starttime.setText(time);
                            }

                        } else {
                            String selectedStartTime = tv_starttime.getText().toString();
                            if (!selectedStartTime.isEmpty()) {
                                try {

                                    SimpleDateFormat inputDateFormat = new SimpleDateFormat("HH:mm");
                                    Date startTime = inputDateFormat.parse(GlobalMethodClass.convert12To24(selectedStartTime));
                                    Date endTime = inputDateFormat.parse(GlobalMethodClass.convert12To24(time));
                                    // Mirror of the start-time check: the new end must be strictly
                                    // after the current start.
                                    if (startTime.after(endTime)) {
                                        Globals.showToast(getActivity(), getString(R.string.end_should_more_than_start_time));
                                        return;
                                    } else if (startTime.equals(endTime)) {
                                        Globals.showToast(getActivity(), getString(R.string.text_start_end_not_same));
                                        return;
                                    } else {
                                        tv_endtime.setText(time);
                                    }

                                } catch (final ParseException e) {
                                    e.printStackTrace();
                                    tv_endtime.setText(time);
                                }
                            } else {
                                tv_endtime.setText(time);
                            }

                        }
                    }, hour, minutes, false);
            picker.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Produces [{"BusinessImageId": id}, ...]; an empty list gives "[]".
     */
    private String getRemovedImageList() {
        try {
            JSONArray jsonArray = new JSONArray();
            for (String image : removedImageList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("BusinessImageId", image);
                jsonArray.put(jsonObject);
            }
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    private void askForPermission() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Opens the camera/gallery chooser; the picked file returns through
                // onActivityResult's EasyImage branch.
                EasyImage.openChooserWithGallery(getActivity(), getString(R.string.text_pick_image_from), 0);
            }

            // On denial, TedPermission shows the denied message set below; nothing else happens
            // here.
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }

        };

        TedPermission.with(getActivity())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage(getString(R.string.msg_permission_reject))
                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A place without a location changes nothing, so the address text and coordinates stay in
        // step.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_PLACE) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            if(place.getLatLng() != null ) {
                String address = place.getAddress();
                et_address.setText(address);
                latitude = place.getLatLng().latitude;
                longitude = place.getLatLng().longitude;
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                onImagePicked(result.getUri());
            }
        } else {
            // Any other result goes to EasyImage; only the first picked file is used, and it is
            // sent to the 1:1 cropper, whose result returns under the crop request code.
            EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
                @Override
                public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                    e.printStackTrace();
                }

                @Override
                public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                    CropImage.activity(Uri.fromFile(imageFiles.get(0))).
                            setAspectRatio(1, 1)
                            .start(getActivity());
                }
            });
        }
    }

    private void onImagePicked(Uri uri) {
        // The cropped file is compressed into destinationDirectory, and the path of the compressed
        // copy is what gets uploaded.
        File file = new File(uri.getPath());
        String picturePath = SiliCompressor.with(getActivity()).compress(file.getAbsolutePath(), destinationDirectory);
        StudioImageModel studioImageModel = new StudioImageModel();
        studioImageModel.setBusinessImageUrl(picturePath);
        // The create flag marks the image for upload and stops a later delete from recording it as
        // a server removal.
        studioImageModel.setCreate(true);
        studioImageList.add(studioImageModel);
        setImageAdapter();

    }

    private void setImageAdapter() {

        // The adapter is created once; later calls only refresh its data and attach it again.
        if (studioImageAdapter == null) {
            studioImageAdapter = new StudioUpdateImageAdapter(getActivity(), this);
        }
        studioImageAdapter.doRefresh(studioImageList);
        rv_studio_image.setHasFixedSize(true);
        rv_studio_image.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_studio_image.setAdapter(studioImageAdapter);
    }

    private void setRulesAdapter() {
        // Takes the model's rules only when they exist and are non-empty; otherwise the current
        // list is kept and gets a blank row below.
        if ((studioDataModel.getBusinessRule() != null) && (!studioDataModel.getBusinessRule().isEmpty()))
            rulesList = studioDataModel.getBusinessRule();
        if (studioRulesAdapter == null) {
            studioRulesAdapter = new StudioRulesAdapter(getActivity(), this);
        }

        // An empty list gets one blank rule row so there is always a field to type into.
        if (rulesList.size() == 0)
            rulesList.add(new StudioRulesModel());
        studioRulesAdapter.doRefresh(rulesList);

        rv_studio_rules.setHasFixedSize(true);
        rv_studio_rules.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_studio_rules.setAdapter(studioRulesAdapter);

    }

    /**
     * The upload progress callbacks do nothing in this activity.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onDeleteImageClick(int pos) {
        // Only images already on the server are recorded for removal; new images were never
        // uploaded, so they are just dropped from the list.
        if (!studioImageList.get(pos).isCreate()) {
            removedImageList.add(studioImageList.get(pos).getBusinessImageId());
        }
        studioImageList.remove(pos);
        // The removal is animated first, then the rows after pos are rebound so their positions
        // update. A full rebind follows one second later on the main thread.
        studioImageAdapter.notifyItemRemoved(pos);
        studioImageAdapter.notifyItemRangeChanged(pos, studioImageList.size());
        new Handler().postDelayed(this::setImageAdapter, 1000);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keeps the parent from intercepting while the finger is down and releases it on
        // ACTION_UP.
        if (v.getId() == R.id.et_about_studio) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return false;
    }

    @Override
    public void onAddClick() {
        // A new rule row is added only when every existing row has text; otherwise a toast asks
        // for the rule.
        if (isrulesValid()) {
            rulesList.add(new StudioRulesModel());
            setRulesAdapter();
        } else {
            Globals.showToast(getActivity(), getString(R.string.err_enter_rules));


        }
    }

    @Override
    public void onCancelClick(int pos) {

        // The rows after pos are rebound after the removal so their stored positions shift down by
        // one.
        rulesList.remove(pos);
        studioRulesAdapter.notifyItemRemoved(pos);
        studioRulesAdapter.notifyItemRangeChanged(pos, rulesList.size());
    }

    private boolean isrulesValid() {
        for (int i = 0; i < rulesList.size(); i++) {

            // A rule with empty text blocks adding a new row.
            if (rulesList.get(i).getRulesDescription().equalsIgnoreCase("")) {

                return false;
            }
        }

        return true;
    }

    private void doRequestUpdateStudio() {
        // Returns without sending anything when internetCheck reports no connection.
        if (!ConnectionDetector.internetCheck(getActivity(),true))
            return;

        APIService service = RetrofitClient.getClient(getString(R.string.BASE_URL)).create(APIService.class);

        List<MultipartBody.Part> list = new ArrayList<>();
        // Only new images are uploaded, and the key uses the position in the full list, so numbers
        // can skip: a list [old, new, new] sends BusinessImage[1] and BusinessImage[2].
        for (int i = 0; i < studioImageList.size(); i++) {
            if (studioImageList.get(i).isCreate()) {
                list.add(MultipartBody.Part.createFormData("BusinessImage[" + i + "]", "image" + i + ".jpg",
                        RequestBody.create(MediaType.parse("multipart/form-data"), new File(studioImageList.get(i).getBusinessImageUrl()))));
            }
        }
        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < rulesList.size(); i++) {
            // Blank rule rows are skipped. Each object carries the rule text and its id, with ""
            // for a rule not yet on the server.
            if (!rulesList.get(i).getRulesDescription().isEmpty()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("BusinessRule", rulesList.get(i).getRulesDescription());
                    if (rulesList.get(i).getBusinessRuleId() != null) {
                        jsonObject.put("BusinessRuleId", rulesList.get(i).getBusinessRuleId());
                    } else {
                        jsonObject.put("BusinessRuleId", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }


        JSONArray jsonArrayLinks = new JSONArray();
        for (int i = 0; i < linkList.size(); i++) {
            // Blank link rows are skipped; new links get an empty BusinessLinkId, the same way new
            // rules do.
            if (!linkList.get(i).getLink().isEmpty()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    if (linkList.get(i).getBusinessLinkId() != null) {
                        jsonObject.put("BusinessLinkId", linkList.get(i).getBusinessLinkId());
                    } else {
                        jsonObject.put("BusinessLinkId", "");
                    }
                    jsonObject.put("BusinessLink", linkList.get(i).getLink());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArrayLinks.put(jsonObject);
            }
        }
        // The Retrofit method takes an array of parts, so the list is copied into one.
        MultipartBody.Part[] imageParts = new MultipartBody.Part[list.size()];
        list.toArray(imageParts);
        // The argument order must match APIService.UpdateStudioRequest; the access token comes
        // from the logged-in user and the endpoint path from resources.
        Call<SimpleMessageResponseModel> adds = service.UpdateStudioRequest(globals.getUserDetails().getAccessToken(),
                getString(R.string.update_business_url),
                imageParts,
                RequestBody.create(jsonArray.toString(), MediaType.parse("multipart/form-data")),
                RequestBody.create(studioDataModel.getBusinessId(), MediaType.parse("multipart/form-data")),
                RequestBody.create(et_studio_name.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                RequestBody.create(et_address.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                latitude,
                longitude,
                RequestBody.create(jsonArrayLinks.toString(), MediaType.parse("multipart/form-data")),
                RequestBody.create(et_contact.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                RequestBody.create(et_about_studio.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                Double.parseDouble(et_rent_hour.getText().toString().trim()),
                RequestBody.create(tv_starttime.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                RequestBody.create(tv_endtime.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                RequestBody.create(et_comment.getText().toString().trim(), MediaType.parse("multipart/form-data")),
                RequestBody.create(removedImage, MediaType.parse("multipart/form-data")));

        // The progress dialog is dismissed in both onResponse and onFailure.
        ACProgressFlower mDialog = ProgressUtil.getInstance().initProgressBar(getActivity());
        mDialog.show();

        adds.enqueue(new Callback<SimpleMessageResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<SimpleMessageResponseModel> call, @NonNull Response<SimpleMessageResponseModel> response) {
                mDialog.dismiss();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        SimpleMessageResponseModel responseModel = response.body();
                        // The body can report 401 even when HTTP succeeds; in that case the app
                        // shows a session toast and logs out.
                        if (responseModel.getStatusCode() == 401) {
                            Globals.showToast(getActivity(), getString(R.string.err_session_expired));
                            globals.logoutFromaApp(getActivity());
                        } else if (responseModel.getStatusCode() == 200) {
                            // A status of 200 in the body shows the success dialog; any other
                            // status shows the server's message.
                            GlobalMethodClass.showDialog(getActivity(), null, getString(R.string.you_have_successfully_updated_a_studio), getString(R.string.text_success),false,true);
                        } else {
                            Globals.showToast(getActivity(), responseModel.getMessage());
                        }
                    } else if (response.code() == 401) {
                        if (response.errorBody() != null) {
                            Logger.json(response.errorBody().string());
                            Globals.showToast(getActivity(), getString(R.string.err_session_expired));
                            globals.logoutFromaApp(getActivity());
                        }
                    } else if (response.errorBody() != null) {
                        // the error body can be read only once
                        String errorMessage = response.errorBody().string();
                        // The raw error body text is shown, falling back to a generic message when
                        // it is empty.
                        Globals.showToast(getActivity(), errorMessage.isEmpty() ? getString(R.string.msg_server_error) : errorMessage);

                    }


                } catch (IOException e) {
                    // Reached when reading the error body fails.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SimpleMessageResponseModel> call, @NonNull Throwable t) {
                mDialog.dismiss();
                // Network or conversion failures show a generic server error.
                Globals.showToast(getActivity(), getString(R.string.msg_server_error));
            }

        });
    }

    /**
     * Unlike isValid, which checks only the last row, this requires every link row to be non-empty
     * and to match WEB_URL.
     */
    private boolean isLinksValid() {

        for (int i = 0; i < linkList.size(); i++) {
            if (linkList.get(i).getLink().equalsIgnoreCase("")) {
                Globals.showToast(getActivity(), getString(R.string.err_enter_link));
                return false;
            } else if (!Patterns.WEB_URL.matcher(linkList.get(i).getLink()).matches()) {
                Globals.showToast(getActivity(), getString(R.string.text_valid_link));
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAddLinkClick() {
        // A new link row is added only after all current rows pass; isLinksValid shows its own
        // toast on failure.
        if(isLinksValid()){
        linkList.add(new StudioLinksModel());
        setLinksAdapter();}
    }

    @Override
    public void onCancelLinkClick(int pos) {
        // The rows after pos are rebound so their positions stay correct after the removal.
        linkList.remove(pos);
        studioLinksAdapter.notifyItemRemoved(pos);
        studioLinksAdapter.notifyItemRangeChanged(pos, linkList.size());
    }

    /**
     * Returns the activity itself, so lambdas and anonymous callbacks get this activity rather
     * than the inner instance.
     */
    private UpdateStudioActivity getActivity() {
        return this;
    }

}
