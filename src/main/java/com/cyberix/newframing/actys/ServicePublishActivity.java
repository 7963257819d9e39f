/*
 * Hosts a three-step publish screen as fragments in frgContent: image, video and select, shown one
 * at a time through setItem. The two header strips are coloured to mark the current step. onCreate
 * reads typeId and typeCode from the intent, builds or restores the fragments, and publishes them
 * in the static fragments array before showing step 0. The back icon checks the stored Title and
 * Content config values: if both are empty the screen finishes, otherwise a dialog offers exits,
 * two of which clear those values and the photo cache first. Camera results are forwarded to the
 * image fragment.
 */
package com.cyberix.newframing.actys;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatra.frame.core.app.AppUtil;
import com.pellatra.frame.core.db.service.FrmDBService;
import com.cyberix.framing.R;
import com.cyberix.framing.actys.FrameBaseActivity;
import com.cyberix.newframing.frgs.ServicePublishImageFragment;
import com.cyberix.newframing.frgs.ServicePublishSelectFragment;
import com.cyberix.newframing.frgs.ServicePublishVideoFragment;
import com.cyberix.photo.action.SelectPhotosAction;

import java.io.File;

/**
 * 服务信息发布
 */
public class ServicePublishActivity extends FrameBaseActivity implements View.OnClickListener {
    public FrameLayout frgContent;
    public LinearLayout linPublish;
    public LinearLayout linVideo;
    public ImageView ivback;

    /**
     * Copied from the intent extras of the same name in onCreate; each is null when its extra is
     * absent.
     */
    public String typeId;
    public String typeCode;
    /**
     * Static, and set in onCreate to the fragments of the most recently created instance. setItem
     * positions 0, 1 and 2 index this order: image, video, select.
     */
    public static Fragment[] fragments = {new ServicePublishImageFragment(), new ServicePublishVideoFragment(), new ServicePublishSelectFragment()};
    /**
     * This instance's own fragments, in the same order as fragments; setItem and onActivityResult
     * use this array, not the static one.
     */
    private Fragment[] frgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.servicepublish_activity);
        getNbBar().hide();

        Intent intent = getIntent();
        typeId = intent.getStringExtra("typeId");
        typeCode = intent.getStringExtra("typeCode");

        ivback = (ImageView) findViewById(R.id.ivback);
        ivback.setOnClickListener(this);
        frgContent = (FrameLayout) findViewById(com.epoint.resource.R.id.frgContent);
        linVideo = (LinearLayout) findViewById(R.id.linVideo);
        linPublish = (LinearLayout) findViewById(R.id.linPublish);
        // Fresh fragments are created first and then replaced by any that the FragmentManager
        // restored under the tags "frg0" to "frg2" given in setItem. After a recreation the old
        // instances are therefore reused instead of being added a second time.
        frgs = new Fragment[]{new ServicePublishImageFragment(), new ServicePublishVideoFragment(), new ServicePublishSelectFragment()};
        if (savedInstanceState != null) {
            for (int i = 0; i < frgs.length; i++) {
                Fragment restored = getFragmentManager().findFragmentByTag("frg" + i);
                if (restored != null) {
                    frgs[i] = restored;
                }
            }
        }
        fragments = frgs;
        // On a restore, setItem hides the restored fragments and shows step 0 again.
        setItem(0);
    }

    @Override
    public void onClick(View v) {
        if (v == ivback) {
            // Unsaved text is detected by both config values being empty strings; a null value
            // does not match "" and leads to the dialog.
            String title = FrmDBService.getConfigValue("Title");
            String nrContent = FrmDBService.getConfigValue("Content");
            if ("".equals(title) && "".equals(nrContent)) {
                finish();
            } else {
                showDialog();
            }
            // The recording is deleted as soon as the back icon is tapped, whether the screen
            // finishes at once or the dialog is still open.
            File myvoice = new File(AppUtil.getStoragePath() + "/record/myvoice.mp3");
            if (myvoice.exists()) {
                myvoice.delete();
            }
        }
    }

    public void setItem(int position) {
        // Header colours per step: 0 leaves both strips fram_bg, 1 marks linVideo only, and 2
        // marks both. position must be 0, 1 or 2; any other value skips the colouring and then
        // throws at frgs[position].
        if (position == 0) {
            linPublish.setBackgroundColor(getResources().getColor(R.color.fram_bg));
            linVideo.setBackgroundColor(getResources().getColor(R.color.fram_bg));
        } else if (position == 1) {
            linVideo.setBackgroundColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            linPublish.setBackgroundColor(getResources().getColor(R.color.fram_bg));
        } else if (position == 2) {
            linPublish.setBackgroundColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
            linVideo.setBackgroundColor(getResources().getColor(com.epoint.resource.R.color.daoqilan));
        }
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        // Hides every added fragment (restored ones have no view yet) so that only the chosen one
        // ends up shown.
        for (Fragment fragment : frgs
                ) {
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // The first visit adds the fragment with tag "frg" + position, the tag onCreate looks for
        // after recreation. Later visits only show it again, so its state survives switching
        // between steps.
        if (frgs[position].isAdded()) {
            transaction.show(frgs[position]);
        } else {
            transaction.add(com.epoint.resource.R.id.frgContent, frgs[position], "frg" + position);
        }
        // commit schedules the transaction, so the switch takes effect when the main thread runs
        // it, not when this method returns.
        transaction.commit();
    }

    /**
     * Offers three exits. tvSave only closes the dialog and finishes, leaving Title and Content
     * stored. tvNoSave and tvCancle both clear those values and the photo cache before finishing.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("");
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.farm_dialog_activity, null);
        builder.setView(v);
        final AlertDialog alertDialog = builder.create();

        TextView tvSave = (TextView) v.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        TextView tvNoSave = (TextView) v.findViewById(R.id.tvNoSave);
        tvNoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Empty values are what make a later back tap on this screen finish without
                // asking.
                FrmDBService.setConfigValue("Title", "");
                FrmDBService.setConfigValue("Content", "");
                SelectPhotosAction.clearCach();
                finish();
            }
        });
        TextView cancle = (TextView) v.findViewById(R.id.tvCancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                FrmDBService.setConfigValue("Title", "");
                FrmDBService.setConfigValue("Content", "");
                SelectPhotosAction.clearCach();
                finish();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image step starts the camera on this activity, so its answer is handed on to it.
        frgs[0].onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The photo cache is cleared on every destroy, including after tvSave and when a
        // configuration change recreates the activity.
        SelectPhotosAction.clearCach();
    }

}
