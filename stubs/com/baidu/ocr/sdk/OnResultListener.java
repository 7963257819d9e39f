/* Stand-in for the Baidu OCR SDK's OnResultListener: the answer of a token request or a
 * recognition, a result or an OCRError. */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
