/*
 * Checks, requests and explains runtime permissions. hasPermissions and shouldShowRationale both
 * check the given array with ContextCompat.checkSelfPermission. The request itself goes through
 * ActivityCompat, and the answer arrives in the activity's onRequestPermissionsResult with the
 * same code. The explanation dialog is kept in a static field so hideDialog can close it from
 * elsewhere, and each new call to showPermissionDialog replaces that field.
 */
package com.fenvovan.binarycalc.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvovan.binarycalc.R;
import com.fenvovan.binarycalc.utils.log.LogUtils;
import com.fenvovan.binarycalc.utils.view.CustomTextView;

public class PermissionUtils {
    static Dialog dialog;

    // Check that every given permission is granted
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array returns true, since nothing is denied.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static void requestPermissions(Activity context, String[] permissions, final int permissionCode) {
        ActivityCompat.requestPermissions(context, permissions, permissionCode);
    }

    public static void showPermissionDialog(Activity context, String permissionText, String purposeText, final View.OnClickListener
            allowClickListener, final View.OnClickListener skipClickListener) {
        // Replaces any dialog held before without dismissing it.
        dialog = new Dialog(context);

        //tell the Dialog to use dialog_external_permisions as its layout description
        dialog.setContentView(R.layout.dialog_external_permisions);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            layoutParams.width = ActionBar.LayoutParams.MATCH_PARENT;
            layoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT;

            // This width overrides MATCH_PARENT: the screen width from Constants minus a tenth,
            // for example 720 - 72 = 648 px.
            layoutParams.width = Constants.screenWidth - (Constants.screenWidth / 10);

            window.setAttributes(layoutParams);
        }

        TextView tvAllow = dialog.findViewById(R.id.tvAllow);
        TextView tvSkip = dialog.findViewById(R.id.tvSkip);

        CustomTextView tvTitle = dialog.findViewById(R.id.tvPermissionMsg);
        CustomTextView tvMsg = dialog.findViewById(R.id.tvPurposePermissionMsg);

        tvTitle.setText(permissionText);
        tvMsg.setText(purposeText);

        // Not cancelable, so back presses and outside taps do nothing; only allow or skip closes
        // it.
        dialog.setCancelable(false);

        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the caller's listener runs; the skip button below
                // does the same.
                dialog.dismiss();
                allowClickListener.onClick(view);
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                skipClickListener.onClick(view);
            }
        });
        dialog.show();
    }

    /**
     * Dismisses only a showing dialog, then clears the field even when the dialog was not showing.
     */
    public static void hideDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            LogUtils.debug("hideDialogWhenDeniedPermission", "dismiss");
            dialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getFirstDeniedPermission(Context context, String[] permissions) {
        // Stays empty when every permission is granted, and the caller reads empty as nothing
        // denied.
        String permission = "";
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(context, per) != PackageManager.PERMISSION_GRANTED) {
                permission = per;
                break;
            }
        }
        return permission;
    }

    /**
     * shouldShowRationale
     *
     * This method checks to see if we should provide rationale for a permission.
     */
    public static boolean shouldShowRationale(Activity context, String[] permissions) {
        boolean shouldShow = false;

        // Below Android M there are no runtime prompts, so false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = getFirstDeniedPermission(context, permissions);

            // Only the first denied permission is checked. When all are granted, the empty string
            // skips the check and false is returned.
            if (!TextUtils.isEmpty(permission) && context.shouldShowRequestPermissionRationale(permission)) {
                shouldShow = true;
            }
        }
        return shouldShow;
    }
}
