/*
 * Stands in for the Play services OnSuccessListener: receives a successful value.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener {
    void onSuccess(Object value);
}
