/*
 * Shows a dialog offering a new app version, sized to nine tenths of the stored screen width, with
 * a transparent window background. The version line is the new_version string with appVersion
 * appended directly; no separator is added here. The update button only passes the click to
 * clickListener and leaves the dialog open; the later button cancels it.
 */
package com.fenvovan.binarycalc.utils;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenvovan.binarycalc.R;
import com.fenvovan.binarycalc.utils.view.CustomTextView;

public class UpdateDialog {
    public static void showUpdateDialog(final Context context, String appVersion, final View.OnClickListener clickListener) {

        final Dialog dialog = new Dialog(context);

        //tell the Dialog to use dialog_app_update_available as its layout description
        dialog.setContentView(R.layout.dialog_app_update_available);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            layoutParams.width = ActionBar.LayoutParams.MATCH_PARENT;
            layoutParams.height = ActionBar.LayoutParams.WRAP_CONTENT;

            // The final width is the screen width minus a tenth, for example 1080 - 108 = 972 px.
            // It is 0 while the Constants sizes are 0.
            layoutParams.width = Constants.screenWidth - (Constants.screenWidth / 10);

            window.setAttributes(layoutParams);
        }

        CustomTextView tvAppVersion = dialog.findViewById(R.id.tvAppVersion);
        CustomTextView tvConfirm = dialog.findViewById(R.id.tvUpdateNow);
        CustomTextView tvLater = dialog.findViewById(R.id.tvLater);

        String innerText = context.getResources().getString(R.string.new_version);
        tvAppVersion.setText(innerText.concat(appVersion));

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });

        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel also runs any cancel listener. The dialog is left cancelable, so the back
                // button closes it too.
                dialog.cancel();
            }
        });

        dialog.show();
    }
}
