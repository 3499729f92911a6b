/*
 * Two-method listener for vgate load results; the Status given to onFailure can be null.
 */
package com.jalnelix.vap.vgate;

import com.jalnelix.vap.android.Status;

public interface Callback<T> {

    void onSuccess(T data);

    void onFailure(Status status);
}
