package com.ralbelix.timepassword.cat.screenlock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class MoreActivity extends AppCompatActivity {

    /**
     * Parallel arrays: index i in each array describes the same app. A row count taken from
     * appNames that is longer than another array would throw ArrayIndexOutOfBoundsException during
     * binding.
     */
    String[] appNames = {"App Lock - Time Password", "Screen Lock - Time Password", "APK Extractor - Creator"};
    String[] packageNames = {"com.example.timepassword.applock", "com.example.screenlock.timepassword.keypadlock", "com.example.apkextractor"};
    String[] iconUrls = {"https://app-icons.example/ic_launcher-web.png",
            "https://app-icons.example/icon_keypad.png",
            "https://app-icons.example/ic_launcher.png"};
    String[] descriptions = {
            "You can make your phone current time its app lock password.And time changes every minute, so does the password too, so no one can even guess it",
            "Are you worried about exposing your PIN while you unlock your phone?" +
                    "\n" + "Here comes Screen Lock - Time Password (Dynamic Password) for the rescue." +
                    "You can make your phone current time its lock screen password",
            "This application will extracts(share/create/generate) APK which is installed on android device and copy to SD card. And also show the list of APK available in your sdcard"
    };

    @BindView(R.id.rv_apps)
    RecyclerView rvApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up arrow, whose press is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvApps.setLayoutManager(llm);
        rvApps.setAdapter(new AppAdapter());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up closes this screen; the item is still passed to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A non-static inner class, so it can read the activity's arrays and inflater directly.
     */
    class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = getLayoutInflater().inflate(R.layout.item_app, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Holders are reused across positions, so the package name is refreshed on every bind;
            // a later click uses whichever position was bound most recently.
            holder.packageName = packageNames[position];
            holder.tvName.setText(appNames[position]);
            holder.tvPkgName.setText(holder.packageName);
            holder.tvDesc.setText(descriptions[position]);
            // Picasso loads the icon asynchronously and replaces any earlier request aimed at the
            // same ImageView, so a reused row does not end up showing a stale icon.
            Picasso.get()
                    .load(iconUrls[position])
                    .into(holder.appImage);
        }

        @Override
        public int getItemCount() {
            return appNames.length;
        }

        /**
         * Nested inside the inner adapter, so the click handler can call the activity's
         * startActivity and refer to MoreActivity.this.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_pkg_name)
            TextView tvPkgName;
            @BindView(R.id.tv_desc)
            TextView tvDesc;
            @BindView(R.id.app_image)
            ImageView appImage;
            public String packageName;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the four annotated fields and wires the install button through the
                // generated holder binding; the returned unbinder is not kept.
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.btn_install_now)
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // If no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException and the user sees a short toast instead of a crash.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MoreActivity.this, "Couldn't launch the market", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
