/*
 * Edits the signed-in user's profile. On creation it fills the name, phone and email fields from
 * the user cached in Globals and shows the current avatar. Tapping the avatar asks for camera and
 * storage permission, opens an image chooser and crops the first picked image to a square; the
 * cropped file is kept in selectedFile and shown as the preview. Saving validates the fields, then
 * sends them with the optional image in one multipart request. A successful reply replaces the
 * cached user and closes the screen, while a 401 logs the user out.
 */
package com.app.mlab.profile;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.app.mlab.R;
import com.app.mlab.api.APIService;
import com.app.mlab.api.ConnectionDetector;
import com.app.mlab.api.ProgressUtil;
import com.app.mlab.api.RetrofitClient;
import com.app.mlab.model.UserModel;
import com.app.mlab.model.UserResponseModel;
import com.app.mlab.utility.BaseAppCompactActivity;
import com.app.mlab.utility.GlobalMethodClass;
import com.app.mlab.utility.Globals;
import com.bumptech.glide.Glide;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.orhanobut.logger.Logger;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends BaseAppCompactActivity {

    @BindView(R.id.home_toolbar)
    Toolbar home_toolbar;
    @BindView(R.id.iv_navigation)
    AppCompatImageView iv_navigation;
    @BindView(R.id.home_toolbar_title)
    AppCompatTextView home_toolbar_title;
    @BindView(R.id.iv_user_profile)
    CircleImageView iv_profile;
    @BindView(R.id.et_firstname)
    AppCompatEditText et_firstname;
    @BindView(R.id.et_lastname)
    AppCompatEditText et_lastname;
    @BindView(R.id.et_phone)
    AppCompatEditText et_phone;
    @BindView(R.id.et_email)
    AppCompatEditText et_email;
    @BindView(R.id.bt_save)
    AppCompatButton bt_save;

    /**
     * The application object cast to Globals; it supplies the cached user and access token and
     * receives the updated user after a save.
     */
    Globals globals;
    /**
     * Null until a crop succeeds; while it is null the request carries no image part.
     */
    private File selectedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        init();
    }

    /**
     * globals must be assigned before setUserData, because that method reads the cached user from
     * it.
     */
    private void init() {
        globals = (Globals) getApplicationContext();
        setToolbar();
        setUserData();
    }

    private void setUserData() {
        UserModel userModel = globals.getUserDetails();
        et_firstname.setText(userModel.getFirstName());
        et_lastname.setText(userModel.getLastName());
        et_phone.setText(userModel.getMobile());
        et_email.setText(userModel.getEmail());
        // Glide runs only for a non-empty URL; with an empty one the view keeps its current image.
        if (!userModel.getDisplayImageURL().isEmpty()) {
            Glide.with(getActivity())
                    .load(userModel.getDisplayImageURL())
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .into(iv_profile);
        }
    }

    /**
     * The built-in title and up arrow are turned off because the iv_navigation icon and the title
     * view stand in for them. Both the toolbar's navigation click and iv_navigation close the
     * screen.
     */
    private void setToolbar() {
        setSupportActionBar(home_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        iv_navigation.setImageResource(R.drawable.ic_back);
        home_toolbar_title.setText(R.string.text_edit_profile);
        home_toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @OnClick(R.id.iv_user_profile)
    void onProfileClick(){
        // Hides the keyboard first so it does not sit over the permission prompt or the chooser.
        GlobalMethodClass.hideKeyboard(this);
        askForPermission();
    }

    @OnClick(R.id.bt_save)
    void onSaveProfileClick(){
        if (isValid()) {
            doRequestForUpdateProfile();
        }
    }

    @OnClick(R.id.iv_navigation)
    void navigationClick(){
        finish();
    }

    /**
     * Builds and sends the update request; the fields are sent exactly as typed, so the caller
     * must first have passed isValid.
     */
    private void doRequestForUpdateProfile() {
        // check for no connection
        if (!ConnectionDetector.internetCheck(getActivity(),true)){
            return;
        }
        APIService mAPIService = RetrofitClient.getClient(getString(R.string.BASE_URL)).create(APIService.class);
        MultipartBody.Part multi = null;
        // The image part is named DisplayImage and uses the file's own name; when nothing new was
        // picked, no file is attached.
        if (selectedFile != null) {
            multi = MultipartBody.Part.createFormData("DisplayImage", selectedFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), selectedFile));
        }

        // Arguments follow the service method's order: access token, endpoint path from resources,
        // optional image part, first name, last name, phone and email, then a fixed 1 and the
        // literal string token.
        Call<UserResponseModel> result = mAPIService.UpdateProfilePost(
                globals.getUserDetails().getAccessToken(),
                getString(R.string.edit_profile_url),
                multi,
                RequestBody.create(MediaType.parse("multipart/form-data"), et_firstname.getText().toString()),
                RequestBody.create(MediaType.parse("multipart/form-data"), et_lastname.getText().toString()),
                RequestBody.create(MediaType.parse("multipart/form-data"), et_phone.getText().toString()),
                RequestBody.create(MediaType.parse("multipart/form-data"), et_email.getText().toString()),
                1,
                RequestBody.create(MediaType.parse("multipart/form-data"), "token"));

        // The progress dialog is dismissed in both callbacks, so every outcome closes it.
        ACProgressFlower dialog = ProgressUtil.getInstance().initProgressBar(getActivity());
        dialog.show();
        result.enqueue(new Callback<UserResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<UserResponseModel> call, @NonNull Response<UserResponseModel> response) {
                dialog.dismiss();
                try {
                    // This branch needs both HTTP success and a non-null body; the Flag inside the
                    // body then decides which of the two toasts is shown.
                    if (response.isSuccessful() && response.body() != null) {
                        UserResponseModel responseModel = response.body();
                        if (responseModel.isSuccess()) {
                            Globals.showToast(getActivity(),responseModel.getMessage());
                            // The cached user is replaced before finish, so it already holds the
                            // new values when the screen closes.
                            globals.setUserDetails(responseModel.getData());
                            finish();
                        } else {
                            Globals.showToast(getActivity(), responseModel.getMessage());
                        }
                    } else if (response.code() == 401 && response.errorBody() != null) {
                        Logger.json(response.errorBody().string());
                        Globals.showToast(getActivity(),getString(R.string.err_session_expired));
                        globals.logoutFromaApp(getActivity());
                    } else if (response.errorBody() != null) {
                        // the error body can only be read once
                        String errorMessage = response.errorBody().string();
                        // An empty error body falls back to the generic server-error text.
                        Globals.showToast(getActivity(),errorMessage.isEmpty() ? getString(R.string.msg_server_error) : errorMessage);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserResponseModel> call, @NonNull Throwable t) {
                // Reached on a network failure or when the body cannot be converted; it shows the
                // generic server-error text.
                dialog.dismiss();
                Globals.showToast(getActivity(), getString(R.string.msg_server_error));
            }
        });
    }

    private void askForPermission() {

        // Only a grant opens the chooser; a denial does nothing here beyond the denied message
        // passed to TedPermission below.
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The last argument, 0, is the type that EasyImage passes back to the callbacks in
                // onActivityResult.
                EasyImage.openChooserWithGallery(getActivity(), getString(R.string.text_pick_image_from), 0);
            }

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
        // This method runs twice per image. The first time it handles the chooser result, which
        // EasyImage turns into a crop launch; the second time it handles the crop result, matched
        // by CROP_IMAGE_ACTIVITY_REQUEST_CODE below.
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(@NonNull Exception e, @NonNull EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(@NonNull List<File> imagesFiles, @NonNull EasyImage.ImageSource source, int type) {
                // crop the first picked image to a square
                CropImage.activity(Uri.fromFile(imagesFiles.get(0)))
                        .setAspectRatio(1, 1)
                        .start(getActivity());
            }
        });
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A cancelled crop leaves selectedFile and the preview unchanged.
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                onImagePicked(resultUri);
            }
        }
    }

    private void onImagePicked(Uri imageUri) {
        // The path of the crop result URI is taken as a local file path, and that file is what the
        // next save uploads.
        selectedFile = new File(imageUri.getPath());
        Glide.with(getActivity())
                .load(imageUri)
                .placeholder(R.drawable.ic_profile_placeholder)
                .into(iv_profile);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: first name,
     * last name, email present, email pattern, phone present, then phone length. Text is not
     * trimmed, so a name made of three spaces passes its empty check.
     */
    private boolean isValid() {
        if (et_firstname.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_first_name));
            return false;
        }

        if (et_lastname.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_last_name));
            return false;
        }

        if (et_email.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_email));
            return false;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString()).matches()) {
            Globals.showToast(this, getString(R.string.err_valid_email));
            return false;
        }

        if (et_phone.getText().toString().isEmpty()) {
            Globals.showToast(this, getString(R.string.err_enter_mobile));
            return false;
        }

        // The length counts every character, spaces and plus sign included, and must be between 7
        // and 15 inclusive: 123456 (6 characters) fails, while +1 555 0100 (11 characters) passes.
        if (et_phone.getText().toString().length() < 7 || et_phone.getText().toString().length() > 15) {
            Globals.showToast(this, getString(R.string.err_enter_valid_number));
            return false;
        }

        return true;
    }

    /**
     * Returns this so that anonymous callbacks and listeners, where this means the callback
     * object, can still reach the activity.
     */
    public EditProfileActivity getActivity(){
        return this;
    }
}
