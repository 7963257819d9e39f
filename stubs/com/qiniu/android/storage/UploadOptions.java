// Stand-in for Qiniu's upload options (com.qiniu.android.storage.UploadOptions): the app always
// passes null, so it holds nothing.
package com.qiniu.android.storage;

public class UploadOptions {
}
