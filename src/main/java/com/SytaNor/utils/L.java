/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.SytaNor.utils;

import android.util.Log;

public class L {

    public static void e(String msg) {
        Log.e("SytaNor", msg);
    }
}
