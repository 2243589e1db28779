/*
 * Static helpers for the app's screens: a network check, storing the screen size, hiding the
 * keyboard, store, share and settings intents, clipboard copy with an icon toast, text size
 * checks, conversions between text, binary, hex and decimal strings, and a rate dialog. The
 * conversions pass through hex: binary and decimal input are first turned into two-digit hex
 * pairs, then hexToText maps each pair to one char. setScreenSize stores the display size in
 * Constants, and dialog code elsewhere reads it for its width. copyToClipboard builds its
 * confirmation with createCustomToast.
 */
package com.fenvovan.binarycalc.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovan.binarycalc.R;
import com.fenvovan.binarycalc.utils.log.LogUtils;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

public class AppUtils {
    /**
     * Gets the connectivity service from the application context and falls back to the given
     * context if that throws. A null service or any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = null;
        try {
            connectivity = (ConnectivityManager) context
                    .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();

            try {
                connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            if (connectivity == null) {
                return false;
            } else {
                // From Lollipop on, only the active network is checked, and a connecting state
                // counts as available. Before Lollipop, every network is scanned and only a
                // CONNECTED state counts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null && info.isConnectedOrConnecting()) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    NetworkInfo[] info = connectivity.getAllNetworkInfo();
                    if (info != null) {
                        for (NetworkInfo aInfo : info) {
                            if (aInfo.getState() == NetworkInfo.State.CONNECTED) {
                                LogUtils.log("Utils",
                                        "isConnectingToInternet: NETWORKNAME="
                                                + aInfo.getTypeName());
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Display.getSize needs API 13. Until this runs, both Constants sizes stay 0, so dialogs that
     * size themselves from them compute a width of 0. At 1080 px wide they get 1080 - 108 = 972.
     */
    @TargetApi(13)
    public static void setScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Constants.screenWidth = size.x;
        Constants.screenHeight = size.y;
    }

    public static void hideKeyboard(FragmentActivity activity, View view) {
        // A null activity or view is a no-op, and a failure inside the system call is only logged.
        if (null == activity || null == view) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            LogUtils.log("KeyBoardUtil", e.toString());
        }
    }

    public static void openPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // FLAG_ACTIVITY_NEW_DOCUMENT exists only from Lollipop on, so older devices get the same
        // flags without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }

        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static void shareAppLink(Context context, String shareSubject) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        String playStoreLink = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        // The shared text is the subject, a blank line, then the store link for this package.
        String subLink = "\n\n" + playStoreLink;
        i.putExtra(Intent.EXTRA_TEXT, shareSubject + subLink);
        i.setType("text/plain");
        context.startActivity(Intent.createChooser(i, "Share"));
    }

    public static void openAppSettings(Activity activity, int requestCode) {
        final Intent intent = new Intent();
        intent.setAction(ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

        // A positive request code makes the settings screen return a result to the activity; zero
        // or a negative code just opens it.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * The size estimate is bytes per item times timesToRepeat, in whole KB by integer division, and
     * the limit is 100. For example, 2048 bytes times 60 is 122880, which is 120 KB and over the
     * limit. Any exception returns false.
     */
    public static boolean isWithinSizeLimit(String text, int timesToRepeat) {
        boolean isWithinSizeLimit = false;

        try {
            byte[] bytes = text.getBytes();
            int length = bytes.length;
            // Casting to long before multiplying keeps, for example, 30000 bytes times 100000
            // repeats from wrapping past the int range into a negative size.
            Float sizeInKb = Float.valueOf((length * (long) timesToRepeat) / 1024);

            isWithinSizeLimit = !(sizeInKb > 100);
        } catch (Exception e) {
            // any failure counts as over the limit
        }
        return isWithinSizeLimit;
    }

    public static boolean isWithinSizeLimitKb(String text) {
        boolean isWithinSizeLimit;

        // Counts bytes in the platform default charset, not chars, so a non-ASCII char can count
        // as more than one.
        byte[] bytes = text.getBytes();
        int length = bytes.length;
        // length / 1024 is integer division, so the fraction is dropped before the comparison.
        // 103423 bytes is 100 KB and passes; 103424 bytes is 101 KB and fails.
        Float sizeInKb = Float.valueOf(length / 1024);

        isWithinSizeLimit = !(sizeInKb > 100);

        return isWithinSizeLimit;
    }

    public static void shareText(Context context, String message) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, message);
        i.setType("text/plain");
        context.startActivity(Intent.createChooser(i, "Share"));
    }

    public static void copyToClipboard(Context context, String copyText) {
        // Null or empty text copies nothing and shows no toast.
        if (!TextUtils.isEmpty(copyText)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copy Your Repeated Text", copyText);
            clipboard.setPrimaryClip(clip);
            // The toast shows the copy icon beside the success text. White is passed for both the
            // text color and the icon tint.
            AppUtils.createCustomToast(context, R.drawable.ic_copy, context.getString(R.string.copy_success),
                    Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg),
                    ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white),
                    PorterDuff.Mode.SRC_IN).show();

        }
    }

    public static String textToBinary(String text) {
        String binary = "";
        for (int i = 0; i < text.length(); i++) {
            // Each char gives its code in base 2 without leading zeros, and the loop below pads it
            // to 8 digits. For example, 'A' is 65, which gives "1000001" and then "01000001".
            // Codes above 255 keep all their digits.
            String charBinary = Integer.toBinaryString(text.charAt(i));
            for (int k = charBinary.length(); k < 8; k++) {
                charBinary = "0" + charBinary;
            }
            // Every group is followed by a space, including the last, so "AB" gives "01000001
            // 01000010 ".
            binary += charBinary + " ";
        }
        System.out.println(binary);
        return binary;
    }

    public static String decimalToHex(String decimal) {
        // Integer.parseInt throws NumberFormatException for text that is not a decimal int. A
        // negative value comes out as its 32-bit two's complement in lowercase hex.
        return Integer.toHexString(Integer.parseInt(decimal));
    }

    public static String binaryToText(String binary) {
        // The hex from binaryToHex is decoded pair by pair into chars, so each whole byte becomes
        // one char from 0 to 255.
        String hexa = binaryToHex(binary);
        return hexToText(hexa);
    }

    public static String decimalToText(String decimal) {
        String hexa = decimalToHex(decimal);
        // hexToText reads two digits per char, so an odd length gets a leading zero. "10" becomes
        // "a", then "0a", which is char 10; "16706" becomes "4142", which is "AB".
        if (hexa.length() % 2 != 0) hexa = "0" + hexa;
        return hexToText(hexa);
    }


    /**
     * Reads the input in groups of 8 characters, and characters past the last full group are
     * ignored. For example, "0100000101000010" gives "4142".
     */
    public static String binaryToHex(String binary) {
        String hexa = "";
        int length = binary.length() / 8;
        for (int i = 0; i < length; i++) {
            String bytes = binary.substring(i * 8, 8 + (i * 8));
            // A group holding any char other than 0 or 1, such as a space, makes Integer.parseInt
            // throw.
            int val = Integer.parseInt(bytes, 2);
            if (i == 0) {
                // %02x keeps each byte at two lowercase digits, so 5 gives "05" and the pairs line
                // up for hexToText.
                hexa = String.format("%02x", val);
            } else {
                hexa += String.format("%02x", val);
            }
        }
        return hexa;
    }

    public static String hexToText(String hexa) {
        String text = "";
        // The loop runs length / 2 times, so a trailing odd digit is ignored: "414" gives "A".
        for (int i = 0; i < hexa.length() / 2; i++) {
            int val = Integer.parseInt(hexa.substring(i * 2, 2 + (i * 2)), 16);
            text = text + (char) val;
        }
        return text;
    }

    /**
     * The rate button closes the dialog and then hands the click to clickListener. Not now only
     * closes it. The star starts the zoom animation while the dialog is being built.
     */
    public static void showRateDialog(final Context context, final View.OnClickListener clickListener) {
        final Dialog d = new Dialog(context);
        d.setContentView(R.layout.dialog_rate_app_fenvovan);
        // With the window background cleared, only the layout's own background is drawn.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageView ivStar = d.findViewById(R.id.ivstar);
        TextView tvRate = d.findViewById(R.id.tvRate);
        TextView tvNotNow = d.findViewById(R.id.tvNotNow);

        Animation shake = AnimationUtils.loadAnimation(context, R.anim.zoom);
        ivStar.startAnimation(shake); // starts animation

        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                clickListener.onClick(v);
            }
        });

        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        d.show();
    }

    /**
     * Restyles the platform's default toast view instead of inflating a layout. Padding and
     * background always apply. The icon is added only when that view is a LinearLayout holding
     * exactly one TextView.
     */
    public static Toast createCustomToast(Context context,
                                          int iconResId, CharSequence text, int duration,
                                          Drawable drawable, int textColor, int iconTint, PorterDuff.Mode mode) {
        Toast t = Toast.makeText(context, text, duration);
        View v = t.getView();

        int padding = (int) context.getResources().getDimension(R.dimen.mediumPadding);
        int paddingTB = (int) context.getResources().getDimension(R.dimen.tinyPadding);
        v.setPadding(padding, paddingTB, padding, paddingTB);
        v.setBackgroundDrawable(drawable);

        LinearLayout linearLayout = null;
        TextView textView = null;

        if (v instanceof LinearLayout) {
            linearLayout = (LinearLayout) v;

            if (linearLayout.getChildCount() == 1) {
                View child = linearLayout.getChildAt(0);
                if (child instanceof TextView)
                    textView = (TextView) child;
            }
        }

        if (linearLayout != null && textView != null) {
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
            textView.setTextColor(textColor);

            final float densityMultiplier = context.getResources().getDisplayMetrics().density;
            // Converts 25 dp and 15 dp to pixels, adding 0.5 to round to the nearest pixel. At
            // density 2.0 the icon is 50 px square with a 30 px right margin.
            int wrapContent = (int) (25.0f * densityMultiplier + 0.5f);
            int rightMargin = (int) (15.0f * densityMultiplier + 0.5f);
            LinearLayout.LayoutParams lp;
            lp = new LinearLayout.LayoutParams(wrapContent, wrapContent);
            lp.setMargins(0, 0, rightMargin, 0);
            lp.gravity = Gravity.CENTER_VERTICAL;

            ImageView imageView = new ImageView(context);
            imageView.setImageResource(iconResId);
            Animation rotateAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.object_rotate_reverse);
            imageView.startAnimation(rotateAnimation);
            imageView.setLayoutParams(lp);

            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Index 0 puts the icon before the text, and HORIZONTAL lays the two side by side.
            linearLayout.addView(imageView, 0);
        }

        return t;
    }
}
