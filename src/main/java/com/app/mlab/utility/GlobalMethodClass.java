package com.app.mlab.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GlobalMethodClass {

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 4.25 -> "4.3"; no value -> "0.0"
    public static String roundToOneDecimalPoints(Double value) {
        return String.format(Locale.US, "%.1f", value == null ? 0d : value);
    }

    // 12.5 -> "12.50"; no value -> "0.00"
    public static String roundToTwoDecimalPoints(Double value) {
        return String.format(Locale.US, "%.2f", value == null ? 0d : value);
    }

    // "02:30 PM" -> "14:30"
    public static String convert12To24(String time) throws ParseException {
        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.US);
        return outputFormat.format(inputFormat.parse(time));
    }

    // "14:5" (hour and minute from the time picker) -> "02:05 PM"; text that is not a time is
    // returned unchanged.
    public static String convert24To12(String time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("H:m", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        try {
            return outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * The server sends dates as "yyyy-MM-dd HH:mm:ss", e.g. "2026-12-18 10:30:00", which is shown
     * as "18 Dec 2026". Text in any other form is returned unchanged, and no date as "".
     */
    public static String changeDateFormateWith3WordMonth(String serverDate) {
        if (serverDate == null) {
            return "";
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        try {
            Date date = inputFormat.parse(serverDate);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return serverDate;
        }
    }

    /**
     * Asks a question with a positive and a negative button; an empty negative text leaves only the
     * positive one. The positive callback gets DialogInterface.BUTTON_POSITIVE.
     */
    public static void openAlertDialog(Activity activity, String message, String positiveText, String negativeText,
                                       final Globals.OnDialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.OnDialogPositiveClick(which);
            }
        });
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    listener.OnDialogNegativeClick();
                }
            });
        }
        builder.show();
    }

    /**
     * Shows a message with one button. A null title shows none.
     *
     * @param isCancelable     whether back or a touch outside closes the dialog
     * @param isFinishOnButton whether the button also closes the screen
     */
    public static void showDialog(final Activity activity, String title, String message, String buttonText,
                                  boolean isCancelable, final boolean isFinishOnButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(isCancelable);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFinishOnButton) {
                    activity.finish();
                }
            }
        });
        builder.show();
    }
}
