// Stand-in for the ACProgressFlower library, which no reachable registry serves: only what the app calls,
// new ACProgressFlower.Builder(Context).direction(int).themeColor(int).fadeColor(int).text(String).build()
// and the show()/dismiss() it inherits from android.app.Dialog. It is a plain Dialog whose content, built
// in code, is a spinning ProgressBar tinted with the theme color (and the text, if given, below it) on a
// rounded panel of the fade color. It spins the platform's way whatever the direction.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        float density = builder.context.getResources().getDisplayMetrics().density;
        int padding = Math.round(20 * density);

        LinearLayout panel = new LinearLayout(builder.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.fadeColor);
        background.setCornerRadius(12 * density);
        panel.setBackground(background);

        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.themeColor));
        panel.addView(spinner, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (builder.text != null && !builder.text.isEmpty()) {
            TextView label = new TextView(builder.context);
            label.setText(builder.text);
            label.setTextColor(builder.themeColor);
            label.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = Math.round(12 * density);
            panel.addView(label, params);
        }

        setContentView(panel);
    }

    /** Collects the dialog's look; build() makes it (show() it, dismiss() it). */
    public static class Builder {

        private final Context context;
        private int direction = ACConstant.DIRECT_CLOCKWISE;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;
        private String text;

        public Builder(@NonNull Context context) {
            if (context == null) {
                throw new NullPointerException("context");
            }
            this.context = context;
        }

        /** The spin direction (ACConstant.DIRECT_CLOCKWISE); the stand-in's spinner ignores it. */
        @NonNull
        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        /** The spinner's (and text's) color. */
        @NonNull
        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** The color of the panel behind the spinner. */
        @NonNull
        public Builder fadeColor(int fadeColor) {
            this.fadeColor = fadeColor;
            return this;
        }

        /** A line of text under the spinner. */
        @NonNull
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        @NonNull
        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
