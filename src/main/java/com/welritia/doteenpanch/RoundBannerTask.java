/*
 * Announces the coming round on the playing screen, then schedules the next steps on the
 * activity's handler. Both texts show the one-based round number, replaced by final_round on the
 * last round. After 1.2 seconds infoText is hidden and animateCardThrow(1) runs; dealCards follows
 * at 3 seconds, both delays counted from this run.
 */
package com.welritia.doteenpanch;

import android.os.Handler;
import android.view.View;

import java.text.MessageFormat;

class RoundBannerTask implements Runnable {
		final Playing_Activity activity;

		RoundBannerTask(Playing_Activity a) {
			this.activity = a;
		}

		@Override
    public void run() {
			activity.infoText.setVisibility(View.VISIBLE);
			activity.infoText.setText(MessageFormat.format("Round {0}", activity.currentIndex + 1));

			activity.chipCountText.setVisibility(View.VISIBLE);
			activity.chipCountText.setText(MessageFormat.format("Round : {0}", activity.currentIndex + 1));

			// With currentIndex 2 and roundCount 3, final_round replaces Round 3 before anything
			// is drawn.
			if (activity.currentIndex == activity.roundCount - 1) {
				activity.infoText.setText(R.string.final_round);
				activity.chipCountText.setVisibility(View.VISIBLE);
				activity.chipCountText.setText(R.string.final_round);
			}

			Handler handler = activity.handler;
			// When handler is null neither step is scheduled.
			if (handler != null) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						activity.infoText.setVisibility(View.INVISIBLE);
						activity.animateCardThrow(1);
					}
				}, 1200);
			}

			Handler handler1 = activity.handler;
			if (handler1 != null) {
				handler1.postDelayed(new Runnable() {
					@Override
					public void run() {
						activity.dealCards();
					}
				}, 3000);
			}
		}
	}
