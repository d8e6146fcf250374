package l6;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Text helpers shared by the screens (digit normalising, QR codes). An instance is the binding of
 * an included content layout that binds no views of its own.
 */
public final class AppLogger {
    /** Side of the QR code bitmap in pixels. */
    private static final int QR_SIZE = 400;

    public AppLogger() {
    }

    /**
     * Replaces Arabic-Indic and Eastern Arabic-Indic digits by ASCII digits, so dates and numbers
     * typed or formatted under an Arabic locale compare and travel as "0"-"9"; other characters
     * are kept.
     */
    public static String encode(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) ('0' + (c - '\u06F0'));
            }
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * A black-on-white QR code of the text.
     */
    public static Bitmap buildQrBitmap(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        // The sizes are read from the matrix rather than assumed to equal QR_SIZE.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row-major, so (x, y) is at y * width + x.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 stores the int colours exactly as given.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
