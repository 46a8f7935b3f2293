/*
 * Queries MediaStore for each image's file path, newest first, feeds the list to a three-column
 * grid, and on a tap finishes with that one path inside an ArrayList extra under select_result.
 */
package com.velrovo.library.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrovo.library.adapter.SelectedImgAdapter;

import java.util.ArrayList;

/**
 * Lists the device's images in a grid; a tap returns that image's path as "select_result"
 * ("max_select_count" is 1 for every caller here).
 */
public class ImageSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = new ArrayList<>();
        // try-with-resources closes the cursor; a null cursor is treated by the loop guard as no
        // rows.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is DATA, the only column projected.
                paths.add(cursor.getString(0));
            }
        } catch (SecurityException e) {
            // no storage permission: an empty grid
        }
        SelectedImgAdapter adapter = new SelectedImgAdapter(this);
        adapter.setmSeletedImgs(paths);
        adapter.setOnSelectedImgItemClickListener((path, pos) -> {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            // Only a tap sets a result; leaving with back returns RESULT_CANCELED and no data.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
            finish();
        });
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        setContentView(grid);
    }
}
