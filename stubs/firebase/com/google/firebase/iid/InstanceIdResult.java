// Stand-in for Firebase's InstanceIdResult (Firebase needs Google's servers): the device's token.
package com.google.firebase.iid;

/**
 * Has no getId(), which Firebase's InstanceIdResult has.
 */
public interface InstanceIdResult {
    String getToken();
}
