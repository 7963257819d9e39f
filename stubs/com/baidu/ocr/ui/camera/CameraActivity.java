/* Stand-in for the Baidu OCR UI module's CameraActivity: there is no camera here. It answers at
 * once with RESULT_OK and the caller's extras "outputFilePath" and "contentType". When the JVM
 * system property camera.picture names a readable image file, that file is the photo taken: it is
 * copied to outputFilePath first. */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {

    private static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    private static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        String contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        if (outputFilePath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String picture = System.getProperty("camera.picture");
        if (picture != null && new File(picture).canRead()) {
            try {
                File output = new File(outputFilePath);
                if (output.getParentFile() != null) {
                    output.getParentFile().mkdirs();
                }
                Files.copy(new File(picture).toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra(KEY_OUTPUT_FILE_PATH, outputFilePath);
        data.putExtra(KEY_CONTENT_TYPE, contentType);
        setResult(RESULT_OK, data);
        finish();
    }
}
