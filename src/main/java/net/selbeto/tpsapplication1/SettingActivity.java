/*
 * Shows and edits the signed-in user's profile. onCreate binds the layout, copies the stored name
 * and mobile number from the app's private preferences into the header and the form, and wires the
 * floating button to an image picker. The picker's result comes back to onActivityResult under
 * request code 1500. There the picked Uri is turned into a file path, the file is copied into a
 * users folder under public external storage, and the new and previous avatar paths are written
 * back to the same preferences. The edit and save handlers toggle the form, validate the name and
 * the optional new password, then queue a POST through RequestQueueHolder, while the options menu
 * clears the session and returns to LoginActivity.
 */
package net.selbeto.tpsapplication1;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import errors.ErrorHandler;
import app.multiplex.RequestQueueHolder;
import app.response.ResponseHandler;
import session.AppSession;
import net.selbeto.tpsapplication1.databinding.ActivitySettingBinding;
import app.ui.ApiRequest;
import app.ui.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;

public class SettingActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;
    public ActivitySettingBinding binding;
    /**
     * Last Uri returned by the avatar picker; only onActivityResult sets it.
     */
    public Uri imageUri;
    public SharedPreferences prefs;
    public EditText username_et;
    public EditText mobile_et;
    public EditText old_password_et;
    public EditText new_password_et;
    public EditText confirm_new_password_et;
    public ImageView imageView;
    public TextView user_name_tv;
    public TextView mobile_tv;
    public Button saveButton;
    public Button editButton;
    public ProgressBar progressBar;
    /**
     * Path of the picked image after resolution; onActivityResult overwrites it, with null when no
     * branch can resolve the Uri.
     */
    public String selectedImagePath = "null";
    public String userFullName = "";
    public String token = "";
    public String userId = "";
    public String mobile = "";
    public String regType = "";
    /**
     * Avatar path read in onCreate; when a new picture is copied, this value is stored as
     * old_avatar_path.
     */
    public String avatarPath = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        int id;
        // Each required view is looked up in turn, with id set before the lookup, so a break
        // leaves id on the missing view and the code after the block names it in the thrown
        // exception; only a full pass reaches the return.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.avatar_iv1;
            ImageView avatarIv1 = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv1 == null) {
                break missingId;
            }
            id = R.id.cardView;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.mobile_tv;
            TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
            if (mobileTv == null) {
                break missingId;
            }
            id = R.id.mobile_tv1;
            TextView mobileTv1 = ViewBindings.findChildViewById(rootView, id);
            if (mobileTv1 == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbar_layout;
            CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingLayout == null) {
                break missingId;
            }
            id = R.id.user_name_tv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }
            CoordinatorLayout root = (CoordinatorLayout) rootView;
            binding = new ActivitySettingBinding(root, appBar, avatarIv1, card, fab, mobileTv, mobileTv1, toolbar,
                    collapsingLayout, userNameTv);
            setContentView(root);

            setSupportActionBar((Toolbar) binding.toolbar);
            CollapsingToolbarLayout toolBarLayout = (CollapsingToolbarLayout) binding.toolbarLayout;
            TextInputLayout name_til = findViewById(R.id.name_til);
            TextInputLayout password_til = findViewById(R.id.old_password_til);
            imageView = findViewById(R.id.avatar_iv);
            progressBar = findViewById(R.id.progressBar);
            CardView cardView = findViewById(R.id.cardView);


            saveButton = findViewById(R.id.save_btn);
            editButton = findViewById(R.id.edit_btn);

            username_et = findViewById(R.id.username_et);
            mobile_et = findViewById(R.id.mobile_et);
            user_name_tv = findViewById(R.id.user_name_tv);
            mobile_tv = findViewById(R.id.mobile_tv);


            old_password_et = findViewById(R.id.old_password_et);
            new_password_et = findViewById(R.id.new_password_et);
            confirm_new_password_et = findViewById(R.id.confirm_new_password_et);
            LinearLayout account_details_layout = findViewById(R.id.account_details_layout);


            // Session values come from the app's private preferences; each string falls back to an
            // empty default when its key is missing.
            prefs = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE);
            userFullName = prefs.getString("userFullName", "");
            String roles = prefs.getString("roles", "");
            token = prefs.getString("token", "");
            mobile = prefs.getString("mobile", "");
            userId = prefs.getString("userId", "");
            regType = prefs.getString("regType", "");
            avatarPath = prefs.getString("avatar_path", "");
            String avatarOldPath = prefs.getString("old_avatar_path", "");

            toolBarLayout.setTitle(userFullName);
            username_et.setText(userFullName);
            mobile_et.setText(mobile);

            user_name_tv.setText(userFullName);
            mobile_tv.setText(mobile);

            ((TextView) binding.mobileTv1).setText(mobile);

            ((FloatingActionButton) binding.fab).setOnClickListener(view -> {
                // The chooser's result arrives in onActivityResult under request code 1500, which
                // that method checks before reading the Uri.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Avatar"), 1500);
            });
            return;
        }
        // Reached only through a break, with id holding the first missing view's ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Copies sourceFile into destFile, first creating the destination's parent directories and an
     * empty file. transferFrom copies source.size() bytes starting at position 0, and
     * FileOutputStream truncates an existing file, so the result holds only the source's bytes.
     * The finally block closes whichever channels were opened, and any IOException, such as one
     * for a missing source, propagates to the caller.
     */
    public static void copyFile(File sourceFile, File destFile)
            throws IOException {
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());

        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }

        }

    }

    public void change_user_avatar_btn(View view) {

    }

    /**
     * Switches the form into editing: it disables the clicked button and enables the save button
     * and the name and password fields; mobile_et is not touched here.
     */
    public void edit_account_details_btn(View view) {

        view.setEnabled(false);
        saveButton.setEnabled(true);
        username_et.setEnabled(true);
        old_password_et.setEnabled(true);
        new_password_et.setEnabled(true);
        confirm_new_password_et.setEnabled(true);
    }

    /**
     * Locks the form again and shows the progress bar, then validates before sending. Each failed
     * check sets an error on its field, focuses it and returns without calling editProfile; only
     * input that passes every check reaches the request.
     */
    public void save_profile_click(View view) {
        editButton.setEnabled(true);
        username_et.setEnabled(false);
        old_password_et.setEnabled(false);
        new_password_et.setEnabled(false);
        confirm_new_password_et.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        if (CommonUtils.textEquals(username_et, "")) {
            username_et.setError(getResources().getString(R.string.this_field_is_required));
            username_et.requestFocus();
            return;
        }

        String newPassword = new_password_et.getText().toString().trim();
        String confirmPassword = confirm_new_password_et.getText().toString().trim();
        // Both fields empty after trimming means no password change is asked for, so every
        // password check is skipped. Once either field has text, the checks run in order: length,
        // then a non-empty confirmation, then a match; for example a new value of "abcdefgh" with
        // an empty confirmation stops at the required-field error.
        if (newPassword.length() <= 0 && confirmPassword.length() <= 0) {

        } else {
            if (newPassword.length() < 8) {
                new_password_et.setError(getResources().getString(R.string.this_password_must_be_at_least_8_alth));
                new_password_et.requestFocus();
                return;
            }
            if (CommonUtils.textEquals(confirm_new_password_et, "")) {
                confirm_new_password_et.setError(getResources().getString(R.string.this_field_is_required));
                confirm_new_password_et.requestFocus();
                return;
            }
            String pass = new_password_et.getText().toString().trim();
            if (!CommonUtils.textEquals(confirm_new_password_et, pass)) {
                confirm_new_password_et.setError(getResources().getString(R.string.this_field_must_matched_with_password_feiled));
                confirm_new_password_et.requestFocus();
                return;
            }
        }

        editProfile(view);
    }


    /**
     * Queues a POST to the profile endpoint for the stored userId; success goes to
     * ResponseHandler, which receives this activity and the clicked view, and failure goes to
     * ErrorHandler.
     */
    private void editProfile(View view) {

        String url = "https://traffic.example/api/profile/" + userId;
        Request stringRequest = new ApiRequest(this, Request.Method.POST, url,
                new ResponseHandler(this, view, 23),
                new ErrorHandler(29, this), 12);
        // Volley's DefaultRetryPolicy: 5000 ms initial timeout and up to 2 retries, each retry
        // adding twice the current timeout, so the attempts wait 5000, 15000 and 45000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2.0F));
        RequestQueueHolder.getInstance(this).addToRequestQueue(stringRequest);
        Log.e("profile", url);
    }



    /**
     * Acts only on the avatar picker's result: request code 1500, RESULT_OK and a non-null data
     * Uri; anything else goes only to super. The first block maps the Uri to a file path, and the
     * second copies that file and updates the preferences and the avatar view.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1500 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                imageUri = data.getData();
                Context context = getApplicationContext();
                {


                    // Resolve a file system path for the picked Uri
                    String filePath = null;
                    // Document Uris are mapped by their authority; any other authority leaves
                    // filePath null.
                    if (DocumentsContract.isDocumentUri(context, imageUri)) {

                        // Split at colon, use second item in the array
                        if ("com.android.externalstorage.documents".equals(imageUri.getAuthority())) {
                            String documentId = DocumentsContract.getDocumentId(imageUri);
                            // An id such as "primary:DCIM/a.jpg" splits into "primary" and
                            // "DCIM/a.jpg", giving the external storage root plus "/DCIM/a.jpg"; a
                            // volume other than primary leaves filePath null.
                            String[] parts = documentId.split(":");
                            String type = parts[0];

                            if ("primary".equalsIgnoreCase(type)) {
                                filePath = Environment.getExternalStorageDirectory() + "/" + parts[1];
                            }
                        }
                        // Check for the DownloadsProvider authority
                        else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {

                            final String downloadId = DocumentsContract.getDocumentId(imageUri);
                            // A "raw:" id holds the file path; a numeric id is the download's row
                            // id. Any other id leaves filePath null.
                            if (downloadId.startsWith("raw:")) {
                                filePath = downloadId.substring(4);
                            } else if (downloadId.matches("\\d{1,18}")) {
                                Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(downloadId));

                                filePath = AppSession.getDataColumn(context, downloadUri, null, null);
                            }
                        }
                        // Check for the MediaProvider authority
                        else if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                            String documentId = DocumentsContract.getDocumentId(imageUri);
                            // An id like "image:57" selects the images table and queries _id 57; a
                            // type other than image, video or audio leaves contentUri null when it
                            // is passed to getDataColumn.
                            String[] parts = documentId.split(":");
                            String type = parts[0];

                            Uri contentUri = null;
                            if ("image".equals(type)) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            }
                            else if ("video".equals(type)) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            }
                            else if ("audio".equals(type)) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            }

                            final String selector = "_id=?";
                            final String[] selectionArgs = new String[]{parts[1],};
                            filePath = AppSession.getDataColumn(context, contentUri, selector, selectionArgs);
                        }
                    }

                    // Check if MediaStore Uri
                    else if ("content".equalsIgnoreCase(imageUri.getScheme())) {

                        // For this provider the last path segment is taken as the path itself;
                        // other content Uris are resolved through AppSession.getDataColumn.
                        if ("com.google.android.apps.photos.content".equals(imageUri.getAuthority())) {
                            filePath = imageUri.getLastPathSegment();
                        } else {
                            filePath = AppSession.getDataColumn(context, imageUri, null, null);
                        }
                    }
                    // Plain file Uri
                    else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                        filePath = imageUri.getPath();
                    }
                    // When no branch matched this is null, and new File(null) in the copy block
                    // then throws a NullPointerException; the catch there absorbs it, so nothing
                    // is copied.
                    selectedImagePath = filePath;

                }

                {


                    // Destination folder for the avatar copies, created if it does not exist yet.
                    File file = new File(Environment.
                            getExternalStoragePublicDirectory(
                                    "/almeror/files/users/").getPath());
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    String storagePath = file.getAbsolutePath();
                    try {
                        File inputFile = new File(selectedImagePath);
                        // A name without a dot gives dotIndex -1 and an empty extension.
                        int dotIndex = inputFile.getName().lastIndexOf(".");
                        String extension = dotIndex < 0 ? "" : inputFile.getName().substring(dotIndex);


                        Calendar calendar = Calendar.getInstance();
                        long millis = calendar.getTimeInMillis();
                        // The copy keeps the picked file's name, so any file of that name already
                        // in the folder is treated as the current avatar and the copy is skipped,
                        // whatever its content.
                        File outputFile = new File(storagePath,
                                inputFile.getName());

                        if (!outputFile.exists()) {
                            copyFile(inputFile, outputFile);
                            // The previous avatar_path moves to old_avatar_path before avatar_path
                            // is set to the copy; these writes are applied before the bitmap is
                            // decoded.
                            SharedPreferences.Editor editor = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE).edit();
                            editor.putString("old_avatar_path", avatarPath);
                            editor.putString("avatar_path", outputFile.getAbsolutePath());
                            editor.apply();

                            // The avatar view shows the decoded copy on storage, not the picked
                            // Uri.
                            Bitmap myBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
                            imageView.setImageBitmap(myBitmap);

                            File imgFile = new File(outputFile.getAbsolutePath());
                            if (imgFile.exists()) {
                                // Re-encodes the bitmap as JPEG at quality 100 and converts it to
                                // Base64; here the string is only written to the log.
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                byte[] fileContent = baos.toByteArray();
                                // Here we are getting encoded string value
                                String encodedString = Base64.encodeToString(fileContent, Base64.DEFAULT);
                                Log.d("image64Based", encodedString);
                            }


                            Toast.makeText(this, "تم تغيير الصورة الشخصبة بنجاح", Toast.LENGTH_SHORT).show();


                        } else {
                            // Shown when a file of the same name is already in the folder; in this
                            // case the preferences and the avatar view stay unchanged.
                            Toast.makeText(this, "الصورة التي قمت بإختيارها هي نفس الصورة الحالية!", Toast.LENGTH_SHORT).show();
                        }

                        Log.d("ContentValues", outputFile.getAbsolutePath() + "#file#");


                    } catch (Exception e) {
                        // Any failure in copying or decoding is only printed, and preference
                        // writes applied before the failure stay in place.
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the menu that holds the logout item handled in onOptionsItemSelected; returning
        // true displays it.
        getMenuInflater().inflate(R.menu.menu_setting, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        if (id == R.id.logout_btn) {

            // Logout resets the login flags, marks the session Unauthenticated and clears the
            // stored identity; values written as null remove their keys, so later reads fall back
            // to their defaults.
            SharedPreferences.Editor editor = getSharedPreferences("ALMEROR_APP_SR", MODE_PRIVATE).edit();
            editor.putBoolean("userLoggedIn", false);
            editor.putBoolean("userRegistered", false);
            editor.putBoolean("RegisteredNotConfirmed", false);
            editor.putBoolean("Unauthenticated", true);
            editor.putString("userId", null);
            editor.putString("nw_user", null);
            editor.putString("regType", "");
            editor.putString("userFullName", null);
            editor.putString("token", null);
            editor.putString("mobile", null);
            editor.putString("mobile_verified_at", "");
            if (regType != null) {
                editor.putString("roles", "");
                editor.putString("role_id", "");
            }
            editor.apply();
            // finishAffinity closes this activity and the ones below it in the task, so Back
            // cannot return to the signed-in screens once LoginActivity starts.
            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
            startActivity(intent);
            finishAffinity();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
