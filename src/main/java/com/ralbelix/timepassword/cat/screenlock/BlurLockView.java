/*
 * Builds the whole keypad in code when constructed: a centred column holding the title, the
 * Indicator and four rows of three square cells laid out from KEY_ORDER. A digit key appends to
 * entry and adds a dot. Once entry reaches passwordLength it is cleared and compared with
 * correctPassword, and the listener hears onInput first and then the correct or incorrect call.
 * The right button takes a digit back or posts "finish" on EventBus, while the left button only
 * forwards to its listener. Call setPasswordLength and setOnPasswordInputListener before the first
 * key press, since onDigit calls the listener without a null check.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.DiamondImageView;
import com.github.siyamed.shapeimageview.HeartImageView;
import com.github.siyamed.shapeimageview.HexagonImageView;
import com.github.siyamed.shapeimageview.OctogonImageView;
import com.github.siyamed.shapeimageview.PentagonImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.github.siyamed.shapeimageview.StarImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The passcode keypad: a title, a row of dots (Indicator), ten digit keys and a left and a right
 * button. The keys take the shape chosen in ThemesActivity ("theme"), the pictures chosen in
 * KeypadImageSettingActivity ("image_N", else drawable aN), and show no digit when
 * "hide_keypad_key" is on.
 */
public class BlurLockView extends FrameLayout {

    /**
     * onInput receives the whole entry after every digit. On the digit that fills the entry it is
     * followed by exactly one of the other two, which arrives after the dots are cleared.
     */
    public interface OnPasswordInputListener {
        void onInput(String input);

        void onCorrectPassword(String input);

        void onIncorrectPassword(String input);
    }

    /**
     * Fired by the left button; with no listener set, a click does nothing.
     */
    public interface OnLeftButtonClickListener {
        void onClick();
    }

    /**
     * Indexed by digit, so KEY_PICTURES[7] is key 7's bundled picture. It is also Picasso's
     * placeholder and error image while a chosen file loads or when it can't be read.
     */
    private static final int[] KEY_PICTURES = {R.drawable.a0, R.drawable.a1, R.drawable.a2, R.drawable.a3,
            R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9};
    /** Keys row by row; -1 and -2 stand for the left and the right button. */
    private static final int[] KEY_ORDER = {1, 2, 3, 4, 5, 6, 7, 8, 9, -1, 0, -2};

    /**
     * Every append or removal is paired with addDot or removeDot, and every reset with clearDots,
     * so its length always equals the dots shown.
     */
    private final StringBuilder entry = new StringBuilder();
    /**
     * Collects every TextView from createText (title, both buttons and digit labels), which is the
     * list setTextColor walks.
     */
    private final List<TextView> texts = new ArrayList<>();
    private final TextView title;
    private final Indicator indicator;
    private TextView leftButton;
    private TextView rightButton;
    /**
     * Stays 0 until setPasswordLength. The check in onDigit is an exact equality on a non-empty
     * input, so at 0 no entry ever completes.
     */
    private int passwordLength;
    private String correctPassword = "";
    private OnPasswordInputListener onPasswordInputListener;
    private OnLeftButtonClickListener onLeftButtonClickListener;

    public BlurLockView(Context context) {
        this(context, null);
    }

    public BlurLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 72 dp in pixels: at density 2.0 a key is 144 px square with 144 / 6 = 24 px margins.
        int keySize = (int) (72 * getResources().getDisplayMetrics().density);
        int margin = keySize / 6;

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = createText(20);
        column.addView(title);
        indicator = new Indicator(context);
        indicator.setGravity(Gravity.CENTER);
        column.addView(indicator);

        LinearLayout row = null;
        for (int i = 0; i < KEY_ORDER.length; i++) {
            // A new row every third cell turns KEY_ORDER's twelve entries into four rows: 1 2 3, 4
            // 5 6, 7 8 9, then left, 0, right.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER);
                column.addView(row);
            }
            View key;
            if (KEY_ORDER[i] == -1) {
                key = leftButton = createText(16);
                // INVISIBLE keeps the cell's space, so 0 stays in the middle column until
                // setLeftButton gives the button text.
                leftButton.setVisibility(INVISIBLE);
                leftButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onLeftButtonClickListener != null) {
                            onLeftButtonClickListener.onClick();
                        }
                    }
                });
            } else if (KEY_ORDER[i] == -2) {
                key = rightButton = createText(16);
                rightButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRightButton();
                    }
                });
            } else {
                key = createKey(KEY_ORDER[i], prefs);
            }
            // The buttons get the same square cell as the digit keys, so the three columns line
            // up.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(keySize, keySize);
            params.setMargins(margin, margin, margin, margin);
            row.addView(key, params);
        }
    }

    private TextView createText(int sizeSp) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(sizeSp);
        text.setTextColor(0xffffffff);
        texts.add(text);
        return text;
    }

    private View createKey(final int digit, SharedPreferences prefs) {
        FrameLayout key = new FrameLayout(getContext());
        // The content description names the key even when hide_keypad_key leaves no visible
        // number, and BlurLockViewTest finds keys this way.
        key.setContentDescription(String.valueOf(digit));
        ImageView picture = createKeyPicture(prefs.getInt("theme", 0));
        // An empty path, the default when no image was chosen for this digit, keeps the bundled
        // picture.
        String path = prefs.getString("image_" + digit, "");
        if (TextUtils.isEmpty(path)) {
            picture.setImageResource(KEY_PICTURES[digit]);
        } else {
            // NO_CACHE makes Picasso neither reuse nor store the decoded picture in memory, so a
            // new file saved at the same path shows when the keypad is next built.
            Picasso.get().load(new File(path)).placeholder(KEY_PICTURES[digit]).error(KEY_PICTURES[digit])
                    .memoryPolicy(MemoryPolicy.NO_CACHE).into(picture);
        }
        // The picture goes in first so the label added next draws on top of it. BlurLockViewTest
        // relies on child 0 being the picture and child 1 the label.
        key.addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!prefs.getBoolean("hide_keypad_key", false)) {
            TextView text = createText(28);
            text.setText(String.valueOf(digit));
            key.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onDigit(digit);
            }
        });
        return key;
    }

    /** theme is ThemesActivity's position in its list of shapes. */
    private ImageView createKeyPicture(int theme) {
        Context context = getContext();
        // Theme 0 and any value outside 1 to 8 give the circle. Theme 6 is a plain ImageView
        // cropped to fill its square.
        switch (theme) {
            case 1:
                return new DiamondImageView(context);
            case 2:
                return new HeartImageView(context);
            case 3:
                return new HexagonImageView(context);
            case 4:
                return new OctogonImageView(context);
            case 5:
                return new PentagonImageView(context);
            case 6:
                ImageView rectangle = new ImageView(context);
                rectangle.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return rectangle;
            case 7:
                return new RoundedImageView(context);
            case 8:
                return new StarImageView(context);
            default:
                return new CircularImageView(context);
        }
    }

    /**
     * With passwordLength 3, typing 9, 0, 7 gives onInput "9", "90" and "907". The third digit
     * then clears entry and dots and reports "907" as correct or incorrect.
     */
    private void onDigit(int digit) {
        entry.append(digit);
        indicator.addDot();
        String input = entry.toString();
        onPasswordInputListener.onInput(input);
        if (input.length() == passwordLength) {
            // Clearing before the listener runs means the keypad is already empty inside
            // onCorrectPassword or onIncorrectPassword; the local input still holds the completed
            // string.
            clearPassword();
            if (input.equals(correctPassword)) {
                onPasswordInputListener.onCorrectPassword(input);
            } else {
                onPasswordInputListener.onIncorrectPassword(input);
            }
        }
    }

    /** Takes the last digit back, or with nothing entered closes the keypad's screen. */
    private void onRightButton() {
        // Drops the last digit and its dot; nothing is reported to the input listener.
        if (entry.length() > 0) {
            entry.setLength(entry.length() - 1);
            indicator.removeDot();
        } else {
            // Posted as a plain String on the default bus, so any subscriber taking String events
            // receives it.
            EventBus.getDefault().post("finish");
        }
    }

    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        // Changing the length also discards a partial entry.
        entry.setLength(0);
        indicator.setPasswordLength(passwordLength);
    }

    public void setCorrectPassword(String correctPassword) {
        this.correctPassword = correctPassword;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftButton(String text) {
        leftButton.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the button again.
        leftButton.setVisibility(TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
    }

    public void setRightButton(String text) {
        rightButton.setText(text);
    }

    public void setTextColor(int color) {
        for (TextView text : texts) {
            text.setTextColor(color);
        }
    }

    /** No blur is drawn: the wallpaper shows through the keypad as it is. */
    public void setBlurRadius(int radius) {
    }

    /** The keypad takes digits only, which is ScreenLockType.NUMBER, whatever is passed. */
    public void setLockType(ScreenLockType type, boolean flag) {
    }

    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        onPasswordInputListener = listener;
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        onLeftButtonClickListener = listener;
    }

    public void clearPassword() {
        entry.setLength(0);
        indicator.clearDots();
    }

    public void reset() {
        clearPassword();
    }
}
