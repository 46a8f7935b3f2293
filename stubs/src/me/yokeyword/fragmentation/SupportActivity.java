package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Fragmentation (androidx) 1.0.x (not served here): only the members this app calls.
 * Back goes through onBackPressedSupport, which pops a fragment or closes the activity.
 */
public class SupportActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
