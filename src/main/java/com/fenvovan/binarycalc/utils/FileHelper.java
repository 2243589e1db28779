/*
 * Loads an image into a view with Glide, and writes, reads and deletes one text file named by
 * Constants.adDataFileName in the app's folder under /data/data. All three file methods build the
 * same path from the package name, so readFromFile returns what writeToFile stored. Errors are
 * printed, not thrown: a failed read gives an empty string and a failed write is dropped.
 */
package com.fenvovan.binarycalc.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

public class FileHelper {

    /**
     * The external storage root followed by a demo folder, with a trailing slash.
     */
    public static String demoDirectory = Environment.getExternalStorageDirectory() + "/demo/";

    public static void loadImage(ImageView imageView, String imageUrl, String imageText, TextView tvImageText, Activity activity) {
        // Both views must be non-null or nothing happens. Glide shows a thumbnail at 20% size
        // before the full image.
        if (tvImageText != null && imageView != null) {
            tvImageText.setText(imageText);
            try {
                Glide.with(activity).
                        load(imageUrl).
                        thumbnail(0.2f).
                        into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void writeToFile(Context context, String data) {
        try {
            String filePath = "/data/data/" + context.getApplicationContext().getPackageName() + "/"
                    + Constants.adDataFileName;
            // A FileWriter opened without append replaces any earlier content.
            FileWriter myOutWriter = new FileWriter(filePath);
            myOutWriter.write(data);

            myOutWriter.flush();
            myOutWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static String readFromFile(Context context) {
        String data = "";

        try {
            File in = new File("/data/data/" + context.getPackageName() + "/"
                    + Constants.adDataFileName);

            FileInputStream fis = new FileInputStream(in);

            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);

            fis.close();
            data = new String(buffer);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return data;
    }


    public static boolean deleteFile(Context context) {
        boolean deleted = false;
        File in = new File("/data/data/" + context.getPackageName() + "/" + Constants.adDataFileName);

        // Returns true when the file existed; a missing file gives false.
        if (in.exists()) {
            in.delete();
            deleted = true;
        }

        return deleted;
    }
}
