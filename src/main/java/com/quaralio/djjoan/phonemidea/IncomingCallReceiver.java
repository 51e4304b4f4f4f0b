/*
 * Pauses the current song and the shared radio player when a call starts ringing, and restarts
 * them when the phone returns to idle. Each broadcast arrives in a separate receive, so static
 * flags carry the ringing-time pause over to the idle broadcast. Only playback that was running at
 * ring time is resumed.
 */
package com.quaralio.djjoan.phonemidea;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.utility.BufferData;

public class IncomingCallReceiver extends BroadcastReceiver {

    /**
     * Set to 1 only when ringing paused a playing song, and cleared when idle resumes it.
     */
    static int flowFlag;
    /**
     * Static like flowFlag, so the radio's pause mark set while ringing reaches the idle broadcast.
     */
    static int isRadioPlaying = 0;
    public IncomingCallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        // Ringing and idle are tested in separate ifs, so any other call state changes nothing.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            Log.d("mytag", "call ringing");

            //Audio.. Audio.. Audio...
            if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {
                flowFlag = 1;
                MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
            }

            //Radio..Radio..Radio...
            if(HomeActivity.radio_player!=null){
                Log.d("mtag"," here out ring - "+ HomeActivity.radio_player);
                if(HomeActivity.radio_player.isPlaying()){
                    Log.d("mtag","already playing");
                    // Marks the radio for restart at idle. A radio that was already paused stays
                    // unmarked.
                    isRadioPlaying = 1;
                    Log.d("mtag"," here in ring - "+ isRadioPlaying);

                    HomeActivity.radio_player.pause();
                    HomeActivity.iv_play_pause_radio.setSelected(false);
                    HomeActivity.iv_radio.setSelected(false);
                }else
                    Log.d("mtag","already paused");
            }

            String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        }

        if (TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            Log.d("mytag", "call idle");

            //Audio.. Audio.. Audio...
            if (MediaController.getInstance().getPlayingSongDetail() != null && MediaController.getInstance().isAudioPaused()) {
                Log.d("mytg","call idle flag -"+flowFlag);
                // Resumes only if ringing caused the pause, so a song the user paused stays
                // paused.
                if(flowFlag == 1) {
                    flowFlag = 0;
                    MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
                }
            }


            //Radio..Radio..Radio...
            HomeActivity.radio_player= BufferData.getInstance().getRadioPlayer();
            // Restarts the radio only if ringing paused it, and shows it playing again.
            if (HomeActivity.radio_player!=null && isRadioPlaying == 1)
            {
                HomeActivity.radio_player.start();
                HomeActivity.iv_play_pause_radio.setSelected(true);
                HomeActivity.iv_radio.setSelected(true);
                BufferData.getInstance().setRadioPlayer(HomeActivity.radio_player);
            }
            // Cleared whether or not a player was found, so a later idle broadcast does not
            // restart the radio.
            if(isRadioPlaying == 1){
                isRadioPlaying = 0;
                Log.d("mtag"," here in idle - "+ isRadioPlaying);

            }
        }
    }
}
