/*
 * Callback HttpRequest invokes on the UI thread with the response body and the caller's state
 * object.
 */
package com.evmenix.appprocesos.Sync;

public interface IAsync {
    void EndAsync(String result, Object state);
}
