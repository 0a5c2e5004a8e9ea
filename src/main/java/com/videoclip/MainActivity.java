/*
 * Shows the video clip screen with a pick button and a back button, each handed to a listener.
 * onButtonClick sends a get-content request for any video type through a chooser.
 */
package com.videoclip;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import app.ui.listeners.ThemeClickListener;
import app.ui.listeners.ThemeNavClickListener;
import com.model.creative.launcher.R;

/**
 * The video clip entry: its button asks the device for a video to use.
 */
public class MainActivity extends Activity {
    public static void onButtonClick(MainActivity activity) {
        // CATEGORY_OPENABLE limits the offers to content that can be opened as a stream.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // No result is asked for, since startActivity is used rather than
            // startActivityForResult.
            activity.startActivity(Intent.createChooser(pick, activity.getString(R.string.pick_video)));
        } catch (ActivityNotFoundException e) {
            // Nothing on the device offers videos.
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_clip);
        findViewById(R.id.pickButton).setOnClickListener(new ThemeClickListener(this, 4));
        findViewById(R.id.backButton).setOnClickListener(new ThemeNavClickListener(this, 1));
    }
}
