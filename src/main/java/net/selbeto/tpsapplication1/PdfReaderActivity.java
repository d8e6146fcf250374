/*
 * Shows one page of a PDF at a fixed file path as a bitmap in an ImageView. The next and previous
 * buttons get PdfPageClickListener instances built with this activity and the codes 0 and 1.
 * renderPage reads the public pageIndex, clamps it to the file's page range, renders that page
 * into a fresh 500 by 1200 bitmap and displays it; onCreate renders page 0 first.
 */
package net.selbeto.tpsapplication1;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.ui.PdfPageClickListener;

import androidx.appcompat.app.AppCompatActivity;

import net.selbeto.tpsapplication1.databinding.ActivityPdfReaderBinding;

import java.io.File;
import java.io.IOException;

public class PdfReaderActivity extends AppCompatActivity {

  public ActivityPdfReaderBinding binding;

  public Button nextButton, previousButton;
  public ImageView pageImage;
  /**
   * Zero-based page to show; renderPage writes the clamped value back here.
   */
  public int pageIndex = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityPdfReaderBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setSupportActionBar(binding.toolbar);

    nextButton = (Button) findViewById(R.id.nextBtn);
    previousButton = (Button) findViewById(R.id.previousBtn);
    nextButton.setOnClickListener(new PdfPageClickListener(this, 0));
    previousButton.setOnClickListener(new PdfPageClickListener(this, 1));

    // Render the current page
    try {
      renderPage();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  // custom method to render a page
  public void renderPage() throws IOException {
    pageImage = (ImageView) findViewById(R.id.image);
    String path = "/sdcard/Download/416.pdf";
    final int modelWidth = 500;
    final int modelHeight = 1200;

    Toast.makeText(getBaseContext(), String.valueOf(modelHeight), Toast.LENGTH_LONG).show();
    Toast.makeText(getBaseContext(), path, Toast.LENGTH_LONG).show();
    File newFile = new File(path);
    // Clamping example: for a three-page file, -1 becomes 0 and 5 becomes 2.
    if (pageIndex < 0) {
      pageIndex = 0;
    }
    // ARGB_4444 uses two bytes per pixel, so this bitmap takes 500 x 1200 x 2 = 1,200,000 bytes on
    // every call.
    Bitmap newBitmap = Bitmap.createBitmap(modelWidth, modelHeight, Bitmap.Config.ARGB_4444);
    PdfRenderer newRenderer = new PdfRenderer(ParcelFileDescriptor.open(newFile, ParcelFileDescriptor.MODE_READ_ONLY));
    if (pageIndex >= newRenderer.getPageCount()) {
      pageIndex = newRenderer.getPageCount() - 1;
    }
    Toast.makeText(getBaseContext(), String.valueOf(pageIndex), Toast.LENGTH_LONG).show();
    Matrix newMatrix = pageImage.getImageMatrix();
    // The clip rectangle covers the whole bitmap, and the image view's current matrix is passed as
    // the transform and set back afterwards.
    Rect newRectangle = new Rect(0, 0, modelWidth, modelHeight);
    PdfRenderer.Page newPage = newRenderer.openPage(pageIndex);
    newPage.render(newBitmap, newRectangle, newMatrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
    pageImage.setImageMatrix(newMatrix);
    // Each call opens a new renderer and page and closes both (the renderer closes the descriptor).
    newPage.close();
    newRenderer.close();
    pageImage.setImageBitmap(newBitmap);
    pageImage.invalidate();

  }
}
