/* Stand-in for the Baidu OCR SDK's OCRError: the error a token request or a recognition answers
 * with (an error code and a message). */
package com.baidu.ocr.sdk.exception;

public class OCRError extends RuntimeException {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
