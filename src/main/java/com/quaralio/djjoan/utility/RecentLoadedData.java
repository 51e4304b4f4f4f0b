/*
 * Keeps a single Bundle in a lazily created process-wide singleton, so one screen can store loaded
 * data and another can read it back later.
 */
package com.quaralio.djjoan.utility;

import android.os.Bundle;

public class RecentLoadedData {

    private static RecentLoadedData ourInstance;

    private Bundle bundle;

    public static RecentLoadedData getInstance() {

        if (ourInstance == null) {
            ourInstance = new RecentLoadedData();
        }

        return ourInstance;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

}
