// Stand-in for Qiniu's upload answer (com.qiniu.android.http.ResponseInfo): the HTTP status of the
// upload to the stand-in server and, on failure, what went wrong.
package com.qiniu.android.http;

public class ResponseInfo {

    /** HTTP status the server answered, or -1 when no answer came. */
    public final int statusCode;
    /** Why the upload failed; null when it succeeded. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
