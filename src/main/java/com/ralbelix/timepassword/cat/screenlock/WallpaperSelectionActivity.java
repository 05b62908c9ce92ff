/*
 * Lets the user pick one of a fixed set of wallpaper drawables. A horizontal list of thumbnails
 * feeds a large preview, and the confirm button saves the previewed drawable id to the default
 * shared preferences. onCreate binds the views, sets up the list and restores the saved choice
 * into the preview. Each thumbnail tap goes through showWallpaper, the only method that changes
 * selectedWallpaper. Cancel and the toolbar up arrow leave without saving, and a banner ad loads
 * unless the is_ads_removed preference is true.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

public class WallpaperSelectionActivity extends AppCompatActivity {
    /**
     * Thumbnails appear in this array order; index 0 is the preview shown when nothing has been
     * saved.
     */
    int[] wallpaperResIds = {
            R.drawable.n, R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j, R.drawable.k,
            R.drawable.l, R.drawable.m, R.drawable.o, R.drawable.p, R.drawable.q, R.drawable.r
    };
    /**
     * Drawable resource id now in the preview, written by showWallpaper and saved on confirm.
     */
    int selectedWallpaper;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_wallpapers)
    RecyclerView rvWallpapers;
    @BindView(R.id.iv_preview)
    ImageView preview;
    private SharedPreferences preferences;
    private InterstitialAd interstitialAd;

    @OnClick({
            R.id.ll_cancel, R.id.ll_select_wallpaper
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cancel:
                onBackPressed();
                break;
            case R.id.ll_select_wallpaper:
                // Saves 0 under wallpaper_select_from along with the resource id under
                // selected_wallpaper_url; apply writes asynchronously, so leaving right away does
                // not wait for disk.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("wallpaper_select_from", 0);
                editor.putInt("selected_wallpaper_url", selectedWallpaper);
                editor.apply();
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_selection);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Turns on the up arrow that onOptionsItemSelected handles by finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvWallpapers.setLayoutManager(linearLayoutManager);
        rvWallpapers.setAdapter(wallpaperAdapter);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // With no stored value, the first drawable in the array is previewed and becomes the
        // selection.
        showWallpaper(preferences.getInt("selected_wallpaper_url", wallpaperResIds[0]));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdView adView = findViewById(R.id.adView);
        // The default false means ads are shown unless the flag has been set; otherwise the banner
        // is set to GONE so it takes no layout space.
        if(!preferences.getBoolean("is_ads_removed", false))
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else
        {
            adView.setVisibility(View.GONE);
        }
    }

    private void showWallpaper(int wallpaperResId)
    {
        selectedWallpaper = wallpaperResId;
        // Picasso loads the resource asynchronously, replacing the previous preview image.
        Picasso.get().load(wallpaperResId).into(preview);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // The up arrow closes the screen without writing the selection.
        if(menuItem.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(menuItem);
    }

    public int dpToPx(int dp)
    {
        // Scales by horizontal physical dpi over 160, e.g. dp 100 at xdpi 320 gives round(100 ×
        // 2.0) = 200 px.
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / 160F));
    }

    /**
     * List position maps directly to an index in wallpaperResIds, and the item count is that
     * array's length.
     */
    public class WallpaperAdapter extends RecyclerView.Adapter
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createWallpaperHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // Holders always come from createWallpaperHolder, so the cast to ViewHolder holds.
            bindWallpaper((ViewHolder) holder, position);
        }

        public ViewHolder createWallpaperHolder(ViewGroup parent, int viewType)
        {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.layout_wallpaper, parent, false));
        }

        public void bindWallpaper(ViewHolder holder, int position)
        {
            // The id is stored on the holder so a tap previews what the recycled holder shows now.
            holder.wallpaperResId = wallpaperResIds[position];
            // Decodes each thumbnail into a 100 dp square, center-cropped, instead of loading the
            // full image.
            Picasso.get().load(wallpaperResIds[position]).resize(dpToPx(100), dpToPx(100)).centerCrop().into(holder.ivWallpaper);
        }

        @Override
        public int getItemCount()
        {
            return wallpaperResIds.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            int wallpaperResId;
            @BindView(R.id.iv_wallpaper)
            ImageView ivWallpaper;

            @OnClick({
                    R.id.iv_wallpaper
            })
            void onClick(View view)
            {
                showWallpaper(wallpaperResId);
            }

            ViewHolder(View view)
            {
                super(view);
                // Binding fills ivWallpaper and routes taps on it to onClick.
                ButterKnife.bind(this, view);
            }
        }

    }

}
