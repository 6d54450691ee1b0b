/*
 * Shows the ringtone list passed in by the launching intent as a horizontal carousel that opens at
 * the passed position, and acts on whichever item is centred. It can set that item as a system
 * default tone, assign it to a picked contact, or copy its raw resource to a folder on external
 * storage. Every action finds the item by indexing ringtoneModels with
 * scrollView.getCurrentItem(), so onCreate must set up both fields before any action runs. The
 * contact and save flows resume later through onActivityResult and onRequestPermissionsResult,
 * which choose what to do by request code.
 */
package com.evnelia.iphone.iring.iringtone.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;
import com.evnelia.iphone.iring.iringtone.R;
import com.evnelia.iphone.iring.iringtone.model.iringtone_RingtoneModel;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AdRequestParams;
import unnamed.CarouselScrollListener;
import unnamed.DismissClickListener;
import unnamed.PermissionOkListener;
import unnamed.PermissionUtils;
import unnamed.RingtoneItemListener;
import unnamed.RingtonePagerAdapter;

public class iringtone_RingtoneCarousalActivity extends Activity implements MediaPlayer.OnCompletionListener {

    /**
     * Never assigned in this class; onStop only stops it when it is set and playing.
     */
    public MediaPlayer mediaPlayer;
    public RingtonePagerAdapter adapter;
    public DiscreteScrollView scrollView;
    /**
     * Filled from the intent in onCreate and indexed by carousel position, so adapter positions
     * and list indices must stay the same.
     */
    public ArrayList<iringtone_RingtoneModel> ringtoneModels;
    public int startPos;
    /**
     * Kept as fields, together with fileOutput, so the catch and finally blocks of
     * saveRawToStorage can reach the open streams.
     */
    public InputStream resourceStream;
    public FileOutputStream fileOutput;
    public int lastPos = -1;
    public androidx.appcompat.app.AlertDialog dialog;

    /**
     * setWhere is a RingtoneManager type constant such as TYPE_RINGTONE and is passed straight to
     * setActualDefaultRingtoneUri. When the permission check fails, nothing is set on this call
     * and the user has to trigger the action again after granting access.
     */
    public void setAsRingtone(int setWhere) {

        boolean permission;
        // Below API 23 (M) writing system settings needs no runtime grant, so permission is
        // assumed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permission = true;
        } else {
            // canWrite reports the special write-settings access; without it a non-cancelable
            // dialog offers the grant through PermissionOkListener or a cancel button.
            permission = Settings.System.canWrite(this);
            if (!permission) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.set_ringtone)
                        .setMessage(getString(R.string.write_setting_text))
                        .setPositiveButton("Ok", new PermissionOkListener(this))
                        .setNegativeButton(android.R.string.cancel, new DismissClickListener())
                        .setCancelable(false)
                        .show();
            }
        }
        if (permission) {
            RingtoneManager.setActualDefaultRingtoneUri(
                    this, setWhere, Uri.parse(
                            new StringBuilder("android.resource://")
                                    .append(getPackageName())
                                    .append("/")
                                    .append(ringtoneModels.get(scrollView.getCurrentItem()).getResId())
                                    .toString()));

            Toast.makeText(this, "Tone set successfully!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the adapter's playingPosition to -1 so no item shows as playing, then redraws the
     * list; any failure is only logged.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            adapter.playingPosition = -1;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.iringtone_activity_ringtone_carousal);

        if (getActionBar() != null)
            getActionBar().hide();

        // The ad view is shown and loaded only when a network is active and connected or
        // connecting; otherwise it keeps the layout's visibility.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (isConnected) {
            AdView adview = findViewById(R.id.adView);
            adview.setVisibility(View.VISIBLE);
            AdRequestParams adRequest = new AdRequestParams(new AdRequestParams.Builder());
            adview.loadAd(adRequest);
        }

        // Defaults to 0 when the launcher passed no position.
        startPos = getIntent().getIntExtra("currentPos", 0);
        // Unchecked cast of the serialized list; it is not checked for null before being given to
        // the adapter.
        ringtoneModels = (ArrayList<iringtone_RingtoneModel>) getIntent().getSerializableExtra("ringtoneModels");

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new BackClickListener());

        adapter = new RingtonePagerAdapter(this, ringtoneModels, new RingtoneItemListener(this));


        scrollView = findViewById(R.id.dsvRingtone);
        scrollView.setOrientation(DSVOrientation.HORIZONTAL);
        scrollView.setAdapter(adapter);
        com.yarolegovich.discretescrollview.transform.ScaleTransformer transformer =
                new com.yarolegovich.discretescrollview.transform.ScaleTransformer();
        // With these values items scale from 0.8 at the sides up to about 1.0 at the centre,
        // because the full scale is minScale plus maxMinDiff.
        transformer.minScale = 0.8f;
        transformer.maxMinDiff = 0.19999999f;
        scrollView.setItemTransformer(transformer);
        // Runs after setAdapter so the target position exists in the list.
        scrollView.scrollToPosition(startPos);

        scrollView.addOnItemChangedListener(
                new CarouselScrollListener(this)
        );
    }

    /**
     * Copies the raw resource byte for byte to <external storage>/<app name without
     * spaces>/<fileName>.mp3, replacing any file of that name; for example, an app name "My Tones"
     * gives the folder MyTones.
     */
    public void saveRawToStorage(int resId, String fileName) {
        try {
            String appName = getString(R.string.app_name);
            appName = appName.replace(" ", "");

            File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + appName);

            // mkdirs returns false when the folder already exists, so the check only retries
            // creation when the folder is still missing.
            folder.mkdirs();
            if (!folder.exists()) {
                folder.mkdirs();
            }

            resourceStream = getResources().openRawResource(resId);
            fileOutput = new FileOutputStream(folder.getPath() + File.separator + fileName + ".mp3");

            int read;
            // Copies in 1024-byte chunks until read reports no more data; each write uses only the
            // count actually read.
            byte[] buffers = new byte[1024];
            while ((read = resourceStream.read(buffers)) > 0) {
                fileOutput.write(buffers, 0, read);
            }
            resourceStream.close();
            fileOutput.close();
            // The toast appears only after the whole copy has succeeded.
            Toast.makeText(iringtone_RingtoneCarousalActivity.this, "File saved in " + appName, Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException e) {
            // I/O failures are only logged: the caller gets no result and the user sees no
            // message.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Release the streams before passing an unexpected failure on
            try {
                resourceStream.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            try {
                fileOutput.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            throw e;
        } finally {
            // Every path releases the streams; closing a closed stream does nothing.
            try {
                resourceStream.close();
                if (fileOutput != null)
                    fileOutput.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        }

    }

    /**
     * Request code 1001 is the contact picker started from onRequestPermissionsResult; result code
     * 2296 with RESULT_OK saves the centred item to storage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent contact) {
        super.onActivityResult(requestCode, resultCode, contact);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            try {
                // Built the same way as in setAsRingtone, so the contact gets the bundled resource
                // URI.
                Uri toneUri = Uri.parse("android.resource://" + getPackageName() + "/" + ringtoneModels.get(scrollView.getCurrentItem()).getResId());

                Uri contactData = contact.getData();
                // The last segment of the picked URI is what gets stored as RAW_CONTACT_ID in the
                // update below.
                String lastPathSegment = contactData.getLastPathSegment();

                Cursor c =
                        getContentResolver()
                                .query(
                                        contactData,
                                        new String[]{
                                                ContactsContract.Contacts._ID,
                                                ContactsContract.Data.DISPLAY_NAME,
                                                ContactsContract.Contacts.HAS_PHONE_NUMBER
                                        }, null, null, null);

                // The result of moveToFirst is not checked; an empty cursor makes the getString
                // calls throw, and the catch below shows the exception message.
                c.moveToFirst();
                String id = c.getString(
                        c.getColumnIndexOrThrow(
                                ContactsContract.Data._ID
                        )
                );
                String name =
                        c.getString(
                                c.getColumnIndexOrThrow(
                                        ContactsContract.Data.DISPLAY_NAME
                                )
                        );

                // The update targets the contact row found by the queried _ID and sets its
                // CUSTOM_RINGTONE to the tone URI.
                Uri contactDataID = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
                c.close();

                ContentValues contactValues = new ContentValues();
                contactValues.put(ContactsContract.Data.RAW_CONTACT_ID, lastPathSegment);
                contactValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, toneUri.toString());
                getContentResolver().update(contactDataID, contactValues, null, null);

                Toast.makeText(this, "Ringtone assigned to: " + name, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // Any failure in the lookup or update, including a cancelled or empty pick, ends
                // up as a toast carrying the exception message.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else if (resultCode == RESULT_OK && requestCode == 2296) {
            saveRawToStorage(ringtoneModels.get(scrollView.getCurrentItem()).getResId(), ringtoneModels.get(scrollView.getCurrentItem()).getName());
        }
    }

    /**
     * Finishes the activity, the same as the back key.
     */
    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Playback stops whenever the screen leaves view; the player itself is not released here.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
        }
    }

    /**
     * Each case requires both a full grant in grantResults and a fresh permission check before it
     * acts; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 2001: {
                if (PermissionUtils.allGranted(grantResults)) {
                    if (PermissionUtils.hasPermissions(this, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)) {
                        // Picks a phone-type contact entry; its result returns to onActivityResult
                        // with request code 1001.
                        Intent pickContact = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
                        pickContact.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                        startActivityForResult(pickContact, 1001);
                    }
                } else if (requestCode == 2296) {
                    saveRawToStorage(ringtoneModels.get(scrollView.getCurrentItem()).getResId(), ringtoneModels.get(scrollView.getCurrentItem()).getName());
                }
                break;
            }

            // After storage access is granted, the centred ringtone is saved under its model name.
            case 9924: {
                if (PermissionUtils.allGranted(grantResults)
                        && PermissionUtils.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    saveRawToStorage(ringtoneModels.get(scrollView.getCurrentItem()).getResId(), ringtoneModels.get(scrollView.getCurrentItem()).getName());
                }
                break;
            }
        }
    }
}
