/*
 * Robolectric tests of the rate, update and permission dialogs and of the permission checks. Each
 * button's listener is recorded together with whether the dialog was still showing when it ran.
 * That shows whether a button dismisses the dialog before or after calling back.
 */
package com.fenvovan.binarycalc;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.fenvovan.binarycalc.activities.MainActivity;
import com.fenvovan.binarycalc.utils.AppUtils;
import com.fenvovan.binarycalc.utils.PermissionUtils;
import com.fenvovan.binarycalc.utils.UpdateDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a fresh instance per test, so calls starts empty in each.
     */
    MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
    List<String> calls = new ArrayList<>();

    /** Records the click with whether the latest dialog was still showing then. */
    View.OnClickListener rec(String name) {
        return v -> calls.add(name + ShadowDialog.getLatestDialog().isShowing());
    }

    static void click(Dialog d, int id) { d.findViewById(id).performClick(); }

    @Test public void rateDialog() {
        AppUtils.showRateDialog(act, rec("rate"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d, R.id.tvRate);
        // Rate dismisses the dialog before calling the listener, hence false.
        assertEquals("[ratefalse]", calls.toString());
        AppUtils.showRateDialog(act, rec("rate"));
        d = ShadowDialog.getLatestDialog();
        click(d, R.id.tvNotNow);
        assertFalse(d.isShowing());
        // Not now dismisses without calling the listener.
        assertEquals(1, calls.size());
    }

    @Test public void updateDialog() {
        UpdateDialog.showUpdateDialog(act, "2.0", rec("update"));
        Dialog d = ShadowDialog.getLatestDialog();
        // The version passed in is shown after a fixed prefix.
        assertEquals("New version: 2.0", ((TextView) d.findViewById(R.id.tvAppVersion)).getText().toString());
        click(d, R.id.tvUpdateNow);
        // Update now calls the listener while the dialog is still showing.
        assertEquals("[updatetrue]", calls.toString());
        d.setOnCancelListener(x -> calls.add("cancel"));
        click(d, R.id.tvLater);
        // Later cancels the dialog, which runs the cancel listener; the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertEquals("[updatetrue, cancel]", calls.toString());
    }

    @Test public void permissionDialogAndChecks() {
        for (int button : new int[]{R.id.tvAllow, R.id.tvSkip}) {
            PermissionUtils.showPermissionDialog(act, "perm", "why", rec("allow"), rec("skip"));
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("perm", ((TextView) d.findViewById(R.id.tvPermissionMsg)).getText().toString());
            assertEquals("why", ((TextView) d.findViewById(R.id.tvPurposePermissionMsg)).getText().toString());
            // The dialog cannot be cancelled, so only Allow or Skip closes it; both dismiss before
            // their listener runs.
            assertFalse(shadowOf(d).isCancelable());
            click(d, button);
        }
        assertEquals("[allowfalse, skipfalse]", calls.toString());

        String[] both = {CAMERA, RECORD_AUDIO};
        shadowOf(act.getApplication()).grantPermissions(both);
        // hasPermissions is true only when every listed permission is granted.
        assertTrue(PermissionUtils.hasPermissions(act, both));
        assertFalse(PermissionUtils.shouldShowRationale(act, both));
        shadowOf(act.getApplication()).denyPermissions(RECORD_AUDIO);
        assertFalse(PermissionUtils.hasPermissions(act, both));
        assertTrue(PermissionUtils.hasPermissions(act, new String[]{CAMERA}));
        // A denied permission alone does not make the rationale check true; it turns true once any
        // listed permission has the rationale flag set.
        assertFalse(PermissionUtils.shouldShowRationale(act, both));
        shadowOf(act.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        assertTrue(PermissionUtils.shouldShowRationale(act, both));

        PermissionUtils.requestPermissions(act, both, 7);
        // The request code passes through unchanged.
        assertEquals(7, shadowOf(act).getLastRequestedPermission().requestCode);
    }
}
