// Stand-in for MCompressor (com.chenxkang.mcompressor, not served here): only the members this app calls.
package com.chenxkang.mcompressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses an image file to JPEG. Files no larger than the threshold are returned as they are; larger ones are
 * re-encoded at the given quality and halved in size until they fit (at most a few times).
 */
public class MCompressor {
    private long thresholdBytes;
    private int quality = 80;
    private String filePath;

    public static MCompressor from() {
        return new MCompressor();
    }

    public MCompressor greaterThan(int size, CompressUnit unit) {
        thresholdBytes = size * unit.bytes;
        return this;
    }

    public MCompressor quality(int quality) {
        this.quality = quality;
        return this;
    }

    public MCompressor fromFilePath(String path) {
        filePath = path;
        return this;
    }

    public File compress() {
        File src = new File(filePath);
        if (src.length() <= thresholdBytes) return src;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) return src;
        try {
            File out = File.createTempFile("mcompressor", ".jpg");
            for (int i = 0; ; i++) {
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                }
                if (out.length() <= thresholdBytes || i == 4 || bitmap.getWidth() < 2 || bitmap.getHeight() < 2) break;
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                bitmap.recycle();
                bitmap = smaller;
            }
            return out;
        } catch (IOException e) {
            return src;
        } finally {
            bitmap.recycle();
        }
    }
}
