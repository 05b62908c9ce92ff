/*
 * Shows the theme images in a two-column grid and saves the chosen item's position to the "theme"
 * pref, then closes. The adapter reads the themeIcons array for both its count and the image at
 * each position. Each ViewHolder stores its adapter position when bound, and a click writes that
 * position and finishes the activity. The toolbar's up button also finishes the activity, and a
 * banner ad is loaded on create.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbelix.timepassword.cat.screenlock.util.GridSpacingDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

public class ThemesActivity extends AppCompatActivity {

    @BindView(R.id.rv_themes)
    RecyclerView rvThemes;
    private SharedPreferences prefs;
    /**
     * The order of this array sets the position saved as the theme, so reordering it changes what
     * a stored value refers to.
     */
    int themeIcons[]={R.drawable.circular,
            R.drawable.diamond,
            R.drawable.heart,
            R.drawable.hexagon,
            R.drawable.octogon,
            R.drawable.pentagon,
            R.drawable.rectangle,
            R.drawable.rounded_rectangular,
            R.drawable.star};
    @Override
    protected void onCreate(Bundle savedstate) {
        super.onCreate(savedstate);
        setContentView(R.layout.activity_themes);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        prefs= PreferenceManager.getDefaultSharedPreferences(this);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        rvThemes.setLayoutManager(gridLayoutManager);
        rvThemes.setAdapter(new ThemesAdapter());
        rvThemes.addItemDecoration(new GridSpacingDecoration(2, 50, true));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    class ThemesAdapter extends RecyclerView.Adapter<ThemesActivity.ThemesAdapter.ViewHolder>{


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindHolder(holder,position);
        }

        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_theme,parent,false));
        }

        public void bindHolder(ViewHolder holder, int position) {
            int themeId=themeIcons[position];
            // The position is stored on the holder at bind time, so onClick saves the index this
            // holder was last bound to.
            holder.position=holder.getAdapterPosition();
            Picasso.get().load(themeId).into(holder.ivTheme);
        }

        @Override
        public int getItemCount() {
            return themeIcons.length;
        }
        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.iv_theme)
            ImageView ivTheme;
            int position;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                ViewGroup.LayoutParams lp=ivTheme.getLayoutParams();
                // Each cell is half the screen width less 150 pixels and 1.77 times as tall; on a
                // 1080-pixel-wide screen the width is (1080-150)/2 = 465 and the height is 823.
                int width=(getResources().getDisplayMetrics().widthPixels-150)/2;
                lp.height = (int) (width * 1.77);
            }

            @OnClick(R.id.iv_theme)
            public void onClick(View view) {
                Log.e("position",""+position);
                // apply() writes the pref in the background, so finish() does not wait for the
                // disk write.
                prefs.edit().putInt("theme",position).apply();
                finish();
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in onCreate; the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
