// Stand-in for the prime purchase screen (action com.launcher.PrimeActivity): it sells nothing and says so.
package com.launcher.prime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.model.creative.launcher.R;

public class PrimeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.prime_not_sold);
        setContentView(message);
    }
}
