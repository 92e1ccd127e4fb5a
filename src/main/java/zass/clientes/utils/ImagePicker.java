/*
 * A dialog fragment with three actions: camera and gallery each start an activity for a result,
 * and cancel dismisses. onActivityResult copies the result into a new timestamped file in the
 * cache directory. It then dismisses and only after that passes the path to the listener given by
 * setListener. Camera access may go through a runtime permission request, and when that is granted
 * it retries openCamera.
 */
package zass.clientes.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import zass.clientes.R;

/**
 * Lets the user take a picture or choose one from the gallery, then hands the listener the path
 * of a readable JPEG/image file in the app's cache. The dialog stays open (and so attached) until
 * the camera or gallery answers.
 */
public class ImagePicker extends DialogFragment {

    /**
     * Request codes for the activity results. REQUEST_CAMERA also serves as the permission request
     * code, and onActivityResult and onRequestPermissionsResult branch on them.
     */
    private static final int REQUEST_CAMERA = 301;
    private static final int REQUEST_GALLERY = 302;

    /**
     * Fields are not restored when the fragment is recreated. The listener must be set again, or
     * the picked path is not delivered.
     */
    private onUpdate listener;

    public interface onUpdate {
        void set(String filePath);
    }

    public void setListener(onUpdate listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_picker_dialog, container, false);
        TextView txtTitle = view.findViewById(R.id.image_picker_title);
        TextView txtCamera = view.findViewById(R.id.image_picker_camera);
        TextView txtGallery = view.findViewById(R.id.image_picker_gallery);
        TextView txtCancel = view.findViewById(R.id.image_picker_cancel);
        // Labels are looked up by key through Utility.getLanguageString rather than set from
        // string resources.
        txtTitle.setText(Utility.getLanguageString(requireContext(), "LBL_SELECT_SOURCE"));
        txtCamera.setText(Utility.getLanguageString(requireContext(), "LBL_TAKE_A_PICTURE"));
        txtGallery.setText(Utility.getLanguageString(requireContext(), "LBL_FROM_GALLARY"));
        txtCancel.setText(Utility.getLanguageString(requireContext(), "LBL_CANCEL"));
        txtCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        txtGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                try {
                    // The fragment's own startActivityForResult routes the answer back to this
                    // fragment's onActivityResult.
                    startActivityForResult(intent, REQUEST_GALLERY);
                } catch (ActivityNotFoundException e) {
                    // When no app handles image content, the dialog simply closes without calling
                    // the listener.
                    dismissAllowingStateLoss();
                }
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    private void openCamera() {
        try {
            // Without EXTRA_OUTPUT the camera returns only a small thumbnail bitmap in the "data"
            // extra, which onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (SecurityException e) {
            // The app declares the camera permission and it is not granted yet.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // A denied or cancelled request, where grantResults is empty, shows a toast and leaves
            // the dialog open for another choice.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(requireContext(), Utility.getLanguageString(requireContext(), "MSG_CAMERA_PERMISSION_REQUIRE"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no result intent, writes no file and leaves the dialog
        // open.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The millisecond timestamp gives each pick its own name, as IMG_<millis>.jpg. The file
        // itself is created only when a stream is opened below.
        File file = new File(requireContext().getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_CAMERA) {
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    return;
                }
                OutputStream out = new FileOutputStream(file);
                // Writes the bitmap as JPEG at quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else if (requestCode == REQUEST_GALLERY) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                InputStream in = requireContext().getContentResolver().openInputStream(uri);
                if (in == null) {
                    return;
                }
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream. The
                // bytes are kept unchanged, whatever the source image format.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
            } else {
                return;
            }
        } catch (IOException e) {
            // On a read or write error the toast shows the exception message and the dialog stays
            // open.
            Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is dismissed before the listener runs, so the callback can show other UI
        // without this dialog on top.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.set(file.getAbsolutePath());
        }
    }
}
