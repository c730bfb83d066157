package com.welritia.doteenpanch;

/*
 * Posted task that calls showScoreboard(true) on the playing activity.
 */
class ActivityRunnable implements Runnable {

    final Playing_Activity activity;

    ActivityRunnable(Playing_Activity s) {
        // Holds the activity strongly until the posted task runs.
        this.activity = s;
    }

    @Override
    public void run() {
        activity.showScoreboard(true);
    }
}
