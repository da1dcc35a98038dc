/*
 * Lets a signed-in user edit their profile: the form is filled from cached preferences, a cropped
 * and shrunk photo can be attached, a mobile country code can be picked from a list loaded when
 * the view is created, and saving sends everything as one multipart request. A successful save
 * starts a profile fetch whose payload overwrites the cached preferences, and only then does the
 * fragment call the activity's back handling, so later screens read fresh values. State passed
 * between steps lives in fields: the photo part built in onActivityResult, the country list filled
 * by CountryApi, and the phone length limit changed by itemOnClick. When the arguments carry the
 * editprofile flag, the supplied mobile number and code are put in the form and submitted straight
 * away.
 */
package com.drararo.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drararo.R;
import com.drararo.model.getprofileapiresponse.GetProfileApiResponse;
import com.drararo.model.selectlanguage.CountryResponse;
import com.drararo.model.sendotpresponse.SendOtpApiResponse;
import com.drararo.model.updateprofileapi.UpdateProfileApiResponse;
import com.drararo.ui.BaseFragment;
import com.drararo.ui.adapters.MobileCountryCodeAdapter;
import com.drararo.ui.model.ItemData;
import com.drararo.utils.AndroidUtilities;
import com.drararo.utils.CustomDialogs;
import com.drararo.utils.FileUtil;
import com.drararo.utils.Utility;
import com.drararo.utils.ValidationHelper;
import com.drararo.webservice.WebApiClient;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click listener for the form controls and the adapter's CountryClickListener, so a
 * tap in the country picker arrives in itemOnClick.
 */
public class EditProfileFragment extends BaseFragment implements View.OnClickListener, MobileCountryCodeAdapter.CountryClickListener {
    private EditText firstname, ed_phone, lastname, ed_mail, ed_userName;
    private Button btn_save;
    private ImageView cart_product;
    private TextView toolbarTitle;
    private CircleImageView img_profile_pic;
    /**
     * Maximum number of phone characters; it starts from the saved preference and is replaced by
     * the picked country's mobile length.
     */
    private int contry_mobile_lenth;
    private ImageView Back, ivEdit;
    private Call<UpdateProfileApiResponse> updateProfileApiResponseCall;
    private Call<GetProfileApiResponse> getProfileApiResponseCall;
    private Uri resultUri;
    private File actualImage;
    private File compressedImage;
    /**
     * Base64 form of the compressed photo, filled in onActivityResult; the upload itself is sent
     * through part, not this string.
     */
    String base64Image = "";
    /**
     * Multipart photo field; it stays null until a crop succeeds and is reset to null when loading
     * the image fails, so a save then sends no photo.
     */
    MultipartBody.Part part;
    private LinearLayout llMobileContryCode;
    /**
     * Holds the latest Base64 result of getBase64ImageString; if encoding throws, that method
     * returns whatever this held before.
     */
    private String temp;
    private TextView tv_cpp;
    private Call<CountryResponse> countryApi;
    /**
     * countrylist keeps the full list from CountryApi and filteredDataList is replaced by each
     * search; both stay null until the country request succeeds, which is why the picker checks
     * countrylist first.
     */
    List<CountryResponse.Payload> filteredDataList, countrylist;
    private MobileCountryCodeAdapter countryAdapter;
    private Dialog dialog;
    private Call<SendOtpApiResponse> sendOtp;
    private String selectedText;
    /**
     * Country code of the number being edited; it comes from the arguments and is overwritten by a
     * picker selection.
     */
    private String mobileCountryCode;
    String mobile;
    private Bundle bundle;
    /**
     * Set from the arguments; when true the form takes its phone and code from them and is
     * submitted as soon as the view is created.
     */
    Boolean editprofile = false;
    int position;
    ItemData itemData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode slides the window up when the keyboard opens instead of resizing the form.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setupToolBar();
        itemData = new ItemData();
        // Arguments are kept in a field because onViewCreated checks them again before overriding
        // the form and auto-submitting.
        bundle = getArguments();
        if (bundle != null) {
            mobile = bundle.getString("mobile");
            mobileCountryCode = bundle.getString("mobileCountryCode");
            editprofile = bundle.getBoolean("editprofile");
        }
        return inflater.inflate(R.layout.fragment_edit_profile1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarTitle = view.findViewById(R.id.toolbarTitle);
        cart_product = view.findViewById(R.id.cart_product);
        // The saved length is stored as a string and parsed here, so the preference must hold a
        // number or parseInt throws.
        contry_mobile_lenth  = Integer.parseInt(Utility.getStringSharedPreferences(activity,"contry_mobile_lenth"));
        ivEdit = view.findViewById(R.id.ivEdit);
        img_profile_pic = view.findViewById(R.id.image_edit_profile_pic);
        btn_save = view.findViewById(R.id.btn_save);
        firstname = view.findViewById(R.id.ed_firstname);
        llMobileContryCode = view.findViewById(R.id.llMobileContryCode);
        tv_cpp = view.findViewById(R.id.tv_cpp);
        llMobileContryCode.setOnClickListener(this);
        lastname = view.findViewById(R.id.ed_lastname);
        ed_mail = view.findViewById(R.id.edittext_mail_edit_profile);
        ed_phone = view.findViewById(R.id.ed_mobile_edit_profile);
        ed_userName = view.findViewById(R.id.edittext_user_name_edit_profile);
        // setFilters replaces any filters the layout put on the field; a limit of 10 lets at most
        // ten characters be typed or pasted.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(contry_mobile_lenth);
        ed_phone.setFilters(FilterArray);

        // Each field is filled only when its cached value is non-null and non-empty; otherwise the
        // field keeps what the layout gave it.
        if (prefManager.getfirstname() != null && !prefManager.getfirstname().isEmpty()) {
            firstname.setText("" + prefManager.getfirstname());
        }
        if (prefManager.getlastname() != null && !prefManager.getlastname().isEmpty()) {
            lastname.setText("" + prefManager.getlastname());
        }
        if (prefManager.getemailid() != null && !prefManager.getemailid().isEmpty()) {
            ed_mail.setText("" + prefManager.getemailid());
        }
        if (prefManager.getphone() != null && !prefManager.getphone().isEmpty()) {
            ed_phone.setText("" + prefManager.getphone());
        }
        if (prefManager.getusername() != null && !prefManager.getusername().isEmpty()) {
            ed_userName.setText("" + prefManager.getusername());
        }
        if (prefManager.getCountryCode() != null && !prefManager.getCountryCode().isEmpty()) {

            // Parsing to int drops leading zeros and any plus sign before one plus is added back:
            // a cached 091 or +91 both show as +91. The cached code must be numeric.
            tv_cpp.setText("+" + Integer.parseInt(prefManager.getCountryCode().toString()));
        }

        Log.e("countrycode", "code" + tv_cpp.getText());
        // Shows the cached photo URL, with the app icon as placeholder while it loads.
        Glide.with(activity).load(prefManager.getProfileImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_app_icon)).into(img_profile_pic);
        btn_save.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        img_profile_pic.setOnClickListener(this);
        if (bundle != null) {
            // Values from the arguments win over the cached ones set above; the code goes through
            // the same int parse, so 91 shows as +91.
            if (editprofile) {
                ed_phone.setText(mobile);
                tv_cpp.setText("+" + Integer.parseInt(mobileCountryCode));
                Log.e("countrycode", "code=" + tv_cpp.getText());
            }
        }
        // A logged-in user goes to the cart; anyone else gets a toast and is sent to the login
        // screen.
        cart_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prefManager.getKeyIsLoggedIn()) {
                    activity.replaceFragment(new CartFragment());
                } else {

                    AndroidUtilities.showToast( labelPref.getValue("MSG_GM_PLEASE_LOGIN_FIRST"));
                    activity.replaceFragment(new LoginFragment());
                }
            }
        });

        // The country list is fetched once per view creation; without a connection it stays null
        // and the code picker will not open.
        if (AndroidUtilities.isInternetAvailable(activity)){
            CountryApi(prefManager.getLangSelected());}
        else{
            AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
        }
        toolbarTitle.setText(labelPref.getValue("SH_EP_EDIT_PROFILE"));

        // Runs after the arguments have replaced phone and code, so the request sends them with
        // the cached names; part is still null here unless this instance already handled a crop.
        if (bundle != null) {
            if (editprofile) {
                getUpdateProfile(part, lastname.getText().toString(), firstname.getText().toString(), prefManager.getLangSelected());
            }
        }

        btn_save.setText(labelPref.getValue("BTN_PROFILE_SAVE"));
    }

    /**
     * Hides the activity toolbar and its view while keeping the bottom strip and tabs visible;
     * each view is null-checked before use.
     */
    void setupToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            viewToolbar.setVisibility(View.GONE);
        }
        if (bottomFrameStrip != null) {
            bottomFrameStrip.setVisibility(View.VISIBLE);
        }
        if (tab_main != null) {
            tab_main.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one text part per profile field and sends them with the optional photo part. Country
     * id and currency come from preferences, while email, phone and country code are read from the
     * views, so the code is sent as displayed: +91 after loading, or the raw code a picker
     * selection wrote. Success needs both HTTP 200 and a body code of 200, and only then is the
     * profile fetched again.
     */
    private void getUpdateProfile(MultipartBody.Part part, String lstname, String firstname, String language) {
        startProgressDialog(activity);

        // Every text value uses the multipart/form-data media type; customer_id is read from
        // shared preferences, the same key GetProfileApi rewrites.
        RequestBody customer_id = RequestBody.create(MediaType.parse("multipart/form-data"),
                Utility.getStringSharedPreferences(activity, "customer_id"));
        RequestBody lastname = RequestBody.create(MediaType.parse("multipart/form-data"), lstname);
        RequestBody firstname1 = RequestBody.create(MediaType.parse("multipart/form-data"), firstname);
        RequestBody languagecode = RequestBody.create(MediaType.parse("multipart/form-data"), language);
        RequestBody countryid = RequestBody.create(MediaType.parse("multipart/form-data"), prefManager.getCountryId());
        RequestBody currency_id = RequestBody.create(MediaType.parse("multipart/form-data"), prefManager.getCurrencyId());
        RequestBody emailid = RequestBody.create(MediaType.parse("multipart/form-data"), ed_mail.getText().toString());
        RequestBody countrycode = RequestBody.create(MediaType.parse("multipart/form-data"), tv_cpp.getText().toString());
        RequestBody phone = RequestBody.create(MediaType.parse("multipart/form-data"), ed_phone.getText().toString());
        Log.e("countrycode", "code==" + tv_cpp.getText());

        Log.e("countrycode", "code===" + countrycode);
        WebApiClient.getInstance(getContext());
        updateProfileApiResponseCall = WebApiClient.getUserApi().editProfilePhoto_Api(customer_id, part, countryid,

                lastname, firstname1, languagecode, currency_id, emailid, phone, countrycode);
        updateProfileApiResponseCall.enqueue(new Callback<UpdateProfileApiResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileApiResponse> call, Response<UpdateProfileApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode().toString().equalsIgnoreCase("200")) {
                        // Only a body code of 200 chains the profile fetch; any other code just
                        // closes the progress dialog and shows nothing.
                        GetProfileApi();
                    }
                    stopProgressDialog(activity);
                } else {
                    // Reading the error body or handling it may throw; any exception falls back to
                    // a generic Server Error dialog after the progress dialog is closed.
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"),1);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileApiResponse> call, Throwable t) {
                // A network failure only closes the progress dialog and logs; the user gets no
                // message and the form stays filled.
                stopProgressDialog(activity);
                Log.e("WebApiClient", "loginApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the saved profile and copies each payload field into both prefManager and raw shared
     * preferences, so screens reading either store see the same values.
     */
    private void GetProfileApi() {
        startProgressDialog(activity);
        WebApiClient.getInstance(activity);
        getProfileApiResponseCall = WebApiClient.getUserApi().getProfile(
                Utility.getStringSharedPreferences(activity, "customer_id"),
                prefManager.getLangSelected(),
                prefManager.getCurrencyId());
        getProfileApiResponseCall.enqueue(new Callback<GetProfileApiResponse>() {
            @Override
            public void onResponse(Call<GetProfileApiResponse> call, Response<GetProfileApiResponse> response) {
                if (response.code() == 200) {
                    // Unlike the update call, the body code is parsed as an int here, so a value
                    // such as 0200 also passes while a non-numeric code makes parseInt throw.
                    if (response.body() != null && Integer.parseInt(response.body().getCode().toString()) == 200) {

                        if (response.body().getPayload() != null) {
                            prefManager.setfirstname(response.body().getPayload().getFirstName());
                            prefManager.setlastname(response.body().getPayload().getLastName());
                            prefManager.setemailid(response.body().getPayload().getEmail());
                            prefManager.setphone(response.body().getPayload().getMobile());
                            prefManager.setusername(response.body().getPayload().getUserName());
                            prefManager.setCountryName(response.body().getPayload().getCountryTitle());
                            prefManager.setProfileImage(response.body().getPayload().getPhoto());
                            prefManager.setCountryCode(response.body().getPayload().getMobileCountryCode());
                            prefManager.setCountryId(response.body().getPayload().getCountryId());
                            // These four flags are stored through toString, so each must be
                            // non-null in the payload.
                            prefManager.setNotificationStatus(response.body().getPayload().getNotification().toString());
                            prefManager.setDefaultLangStatus(response.body().getPayload().getDefaultLanguage().toString());
                            prefManager.setOrderStatusUpdate(response.body().getPayload().getOrderStatusUpdate().toString());
                            prefManager.setFollowingStatus(response.body().getPayload().getFollowing().toString());
                            Utility.setStringSharedPreference(activity, "username", "" + response.body().getPayload().getUserName());
                            Utility.setStringSharedPreference(activity, "fname", "" + response.body().getPayload().getFirstName());
                            Utility.setStringSharedPreference(activity, "lname", "" + response.body().getPayload().getLastName());
                            Utility.setStringSharedPreference(activity, "email", "" + response.body().getPayload().getEmail());
                            Utility.setStringSharedPreference(activity, "MOBILECOUNTRYCODE", "" + response.body().getPayload().getMobileCountryCode());
                            Utility.setStringSharedPreference(activity, "MOBILE", "" + response.body().getPayload().getMobile());
                            Utility.setStringSharedPreference(activity, "customer_id", "" + response.body().getPayload().getCustomerId());
                            Utility.setStringSharedPreference(activity, "PHOTO", "" + response.body().getPayload().getPhoto());
                            // Sets the islogin flag to true as part of the same cache refresh.
                            Utility.setStringSharedPreference(activity, "islogin", "true");
                            prefManager.setuserid(response.body().getPayload().getCustomerId());
                            // The screen is left only after all caches are written, then a toast
                            // confirms; a null payload leaves the user on the form with no
                            // message.
                            activity.onBackPressed();
                            Toast.makeText(activity, labelPref.getValue("MSG_PROFILE_UPDATED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"),1);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProfileApiResponse> call, Throwable t) {
                stopProgressDialog(activity);

                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_save:
                AndroidUtilities.hideKeyboard(view);
                // Without a connection only a toast is shown; with one, input that fails
                // validation sends nothing.
                if (AndroidUtilities.isInternetAvailable(activity)){
                if (validation()) {
                    getUpdateProfile(part, lastname.getText().toString(), firstname.getText().toString(), prefManager.getLangSelected());
                    // This break ends the case early; the one below covers the invalid and offline
                    // paths.
                    break;
                }}
                else{
                    AndroidUtilities.showToast(labelPref.getValue("MSG_GM_NO_INTERNET"));
                }
                break;
            case R.id.image_edit_profile_pic:
                // Passing this fragment makes the crop library return its result to this
                // fragment's onActivityResult; the photo and the edit icon start the same crop.
                CropImage.activity().start(getContext(), EditProfileFragment.this);
                break;
            case R.id.ivEdit:
                CropImage.activity().start(getContext(), EditProfileFragment.this);
                break;
            case R.id.llMobileContryCode:
                // The picker opens only after CountryApi has filled a non-empty list; taps before
                // that, or after a failed load, do nothing.
                if (countrylist != null && countrylist.size() > 0) {
                    ContryCodePicker();
                }
                break;
        }

    }


    /**
     * Encodes the bitmap as PNG and then as Base64 with default flags, which wrap the output into
     * lines. PNG is lossless, so the quality of 50 has no effect. The result is cached in temp; on
     * an out-of-memory error the bitmap is compressed again into a fresh stream and encoded once
     * more, and any other exception leaves the previous temp value to be returned.
     */
    private String getBase64ImageString(Bitmap bitmap) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
            byte[] imageBytes = stream.toByteArray();
            try {System.gc();
                temp = Base64.encodeToString(imageBytes, Base64.DEFAULT);}catch (OutOfMemoryError e) {
                ByteArrayOutputStream stream0 = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream0);
                temp = Base64.encodeToString(stream0.toByteArray(), Base64.DEFAULT);
                Log.e("EWN", "Out of memory error catched");}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the crop request is handled; super still receives every result so other requests
        // reach their handlers.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                resultUri = result.getUri();
                if (resultUri != null) {
                    try {
                        // The cropped image is copied to a local file so the compressor can read
                        // it, while the preview loads straight from the URI.
                        actualImage = FileUtil.from(activity, resultUri);

                        Glide.with(activity).load(resultUri.toString())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.ic_app_icon)).into(img_profile_pic);

                        if (actualImage != null) {
                            // Shrinks the file with a maximum width and height of 300 and PNG
                            // output; the quality of 75 has no effect on PNG.
                            compressedImage = new Compressor(activity)
                                    .setMaxWidth(300)
                                    .setMaxHeight(300)
                                    .setQuality(75)
                                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                                    .compressToFile(actualImage);
                        }

                        // The Base64 copy goes into base64Image; the request part below is built
                        // from the compressed file itself.
                        if (compressedImage != null) {
                            base64Image = getBase64ImageString(BitmapFactory.decodeFile(compressedImage.getAbsolutePath()));
                        }
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), compressedImage);
                        // The part uses the form field name photo and the compressed file's name,
                        // and the next save sends it.
                        part = MultipartBody.Part.createFormData("photo", compressedImage.getName(), requestFile);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        part = null;
                        Toast.makeText(activity, "Unable to load image", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        part = null;
                        Toast.makeText(activity, "Unable to load image", Toast.LENGTH_SHORT).show();
                    }
                }

            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks fields in form order and stops at the first failure, so each save flags one problem
     * at most; the mobile number is checked before the user name.
     */
    public boolean validation() {
        if (!ValidationHelper.isValidName(firstname, activity)) {
            return false;
        } else if (!ValidationHelper.isValidName(lastname, activity)) {
            return false;
        } else if (!ValidationHelper.isValidEmail(ed_mail, ed_mail.getText().toString(), activity)) {
            return false;
        } else if (!ValidationHelper.isValidPhone_number(ed_phone, activity)) {
            return false;
        } else if (!ValidationHelper.isValidUserName(ed_userName, activity)) {
            return false;
        }
        return true;
    }

    /**
     * Requests an OTP for the number with purpose change_mobile and, on a body code of 200,
     * replaces this screen with OtpVerificationFragment carrying the number, its country code and
     * the editmobile flag. Failures are handled as in the other calls.
     */
    private void sendOtpApi(String mobile_number, String otp_key, String mobileCountryCode) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        sendOtp = WebApiClient.getApi().sendOtpApi(Utility.getStringSharedPreferences(getActivity(), "customer_id"), mobile_number, mobileCountryCode, otp_key, "change_mobile");
        sendOtp.enqueue(new Callback<SendOtpApiResponse>() {
            @Override
            public void onResponse(Call<SendOtpApiResponse> call, Response<SendOtpApiResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode().equalsIgnoreCase("200")) {

                        Toast.makeText(activity, "" + labelPref.getValue("MSG_FP_OTP_SEND_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                        OtpVerificationFragment otp = new OtpVerificationFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("mobile", mobile_number);
                        bundle1.putString("mobileCountryCode", mobileCountryCode);
                        bundle1.putBoolean("editmobile", true);
                        bundle1.putBoolean("editmobile", true);
                        otp.setArguments(bundle1);
                        activity.replaceFragment(otp, false, false, false);
                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"),1);
                    }
                }
            }

            @Override
            public void onFailure(Call<SendOtpApiResponse> call, Throwable t) {
                stopProgressDialog(activity);

                Log.e("WebApiClient", "sendotp==> " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Builds a full-screen dialog without a title that lists countries, with a search box that
     * filters the same adapter in place. The dialog is kept in a field so itemOnClick can dismiss
     * it, and countrylist must be non-null here, which onClick ensures.
     */
    public void ContryCodePicker() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_contry_code_picker_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView recycle = dialog.findViewById(R.id.country_recy);
        TextView empty_recy_msg = dialog.findViewById(R.id.empty_recy_msg);
        SearchView searchView = dialog.findViewById(R.id.search);
        searchView.setQueryHint(labelPref.getValue("LBL_SEARCH_SEARCH"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke rebuilds the filtered list from the full one, so deleting
                // characters brings countries back.
                if (countrylist != null && !countrylist.isEmpty()) {
                    filteredDataList = filter(countrylist, newText);
                    countryAdapter.setFilter(filteredDataList);
                }
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycle.setLayoutManager(layoutManager);
        // A new adapter over the full list is made each time the picker opens, so an earlier
        // search does not carry over.
        if (countrylist.size() > 0) {
            countryAdapter = new MobileCountryCodeAdapter(activity, this, countrylist, prefManager);
            recycle.setAdapter(countryAdapter);
        }
        dialog.show();
    }

    /**
     * Loads countries for the given language; on success both lists get their own copies of the
     * payload, so filtering never shrinks the full list. Any other body code leaves the lists as
     * they were.
     */
    private void CountryApi(String language_code) {
        startProgressDialog(activity);
        WebApiClient.getInstance(getContext());
        countryApi = WebApiClient.getbaseApi().getCountrylist(language_code);
        countryApi.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getCode() == 200) {
                        countrylist = new ArrayList<>();
                        filteredDataList = new ArrayList<>();
                        countrylist.addAll(response.body().getPayload());
                        filteredDataList.addAll(response.body().getPayload());
                    }
                    stopProgressDialog(activity);
                } else {
                    try {
                        AndroidUtilities.errorResponsewithprogressbar(activity, response.errorBody().string());
                        stopProgressDialog(activity);

                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressDialog(activity);
                        CustomDialogs.Dialog(activity, "Server Error", "" + labelPref.getValue("MSG_OK"),1);
                    }
                }
            }

            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                stopProgressDialog(activity);
                Log.e("WebApiClient", "countryApiFailure==> " + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Case-insensitive substring match on country name: the query IN matches both India and
     * Argentina, and an empty query matches every country, restoring the full list. The result
     * also replaces the filteredDataList field.
     */
    private List<CountryResponse.Payload> filter(List<CountryResponse.Payload> countrylist, String query) {
        query = query.toLowerCase();
        filteredDataList = new ArrayList<>();
        for (CountryResponse.Payload item : countrylist) {
            if (item.getName().toLowerCase().contains(query)) {
                filteredDataList.add(item);
            }
        }
        return filteredDataList;
    }

    @Override
    public void itemOnClick(int pos, List<CountryResponse.Payload> countrylist) {
        dialog.dismiss();
        InputFilter[] FilterArray = new InputFilter[1];
        // The chosen country's length becomes the new limit; a length of 9 caps the field at nine
        // characters.
        FilterArray[0] = new InputFilter.LengthFilter(countrylist.get(pos).getMobileLength());
        ed_phone.setFilters(FilterArray);
        contry_mobile_lenth = countrylist.get(pos).getMobileLength();
        mobileCountryCode = countrylist.get(pos).getMobileCountryCode();
        // The code is shown as returned, without the plus added elsewhere, and this text is what
        // the next save sends.
        tv_cpp.setText(countrylist.get(pos).getMobileCountryCode());
        // The number is cleared because a new length filter does not shorten text already in the
        // field, and digits typed for the previous country should not carry over.
        ed_phone.setText("");
    }
}
