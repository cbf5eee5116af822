// Stand-in for the ACProgressFlower library, which no reachable registry serves: a plain Dialog
// showing a spinning ProgressBar, made by the Builder the app calls; show() and dismiss() are Dialog's.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Window;
import android.widget.ProgressBar;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Context context, int themeColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(themeColor));
        setContentView(spinner);
    }

    public static class Builder {
        private final Context context;
        private int themeColor;

        public Builder(Context context) {
            this.context = context;
        }

        /** The spin direction; the platform's spinner has only one. */
        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** The colour of the fading petals; the platform's spinner has none. */
        public Builder fadeColor(int fadeColor) {
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(context, themeColor);
        }
    }
}
