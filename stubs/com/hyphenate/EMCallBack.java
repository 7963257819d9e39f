/* Stand-in for the Hyphenate chat SDK's EMCallBack: the answer of a login or logout. */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
