// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), which no registry here
// serves: pdfView.fromBytes(bytes).onLoad(listener).load() writes the bytes to a temporary file, renders
// every page with android.graphics.pdf.PdfRenderer into a bitmap as wide as the view (on a background
// thread), then, on the main thread, shows the pages one under the other (scrolled by dragging) and
// calls the listener with the page count. A document that cannot be opened leaves the view empty and
// the listener uncalled.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Only drag scrolling exists: unlike AndroidPdfViewer there is no zoom, double tap or fling, and
 * no onError or other configurator options. Pages are rendered all at once with PdfRenderer rather
 * than by Pdfium in parts as they come into view.
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";

    private final List<Bitmap> pages = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF pageRect = new RectF();
    private int loads;
    private float scrollPx;
    private float lastTouchY;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    /** A document to show, with what to tell once it is shown. */
    public final class Configurator {

        private final byte[] bytes;
        private OnLoadCompleteListener onLoad;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(bytes, onLoad);
        }
    }

    private void load(final byte[] bytes, final OnLoadCompleteListener listener) {
        final int load = ++loads;
        // Before layout the stub renders at the screen width, whereas AndroidPdfViewer holds the
        // load until the view has a size.
        final int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        final File cacheDir = getContext().getCacheDir();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Bitmap> rendered = new ArrayList<>();
            int pageCount = -1;
            File file = null;
            try {
                file = File.createTempFile("pdfview", ".pdf", cacheDir);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                try (ParcelFileDescriptor descriptor =
                             ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                     PdfRenderer renderer = new PdfRenderer(descriptor)) {
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            if (page.getWidth() <= 0 || page.getHeight() <= 0) {
                                continue;
                            }
                            int height = Math.max(1, Math.round((float) page.getHeight() * width / page.getWidth()));
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            rendered.add(bitmap);
                        }
                    }
                    pageCount = renderer.getPageCount();
                }
            } catch (Exception | LinkageError e) {
                Log.e(TAG, "Cannot show the PDF", e);
            } finally {
                if (file != null) {
                    file.delete();
                }
            }
            final int count = pageCount;
            main.post(() -> {
                if (load != loads) {
                    return; // a newer document was asked for meanwhile
                }
                pages.clear();
                pages.addAll(rendered);
                scrollPx = 0f;
                invalidate();
                if (count >= 0 && listener != null) {
                    listener.loadComplete(count);
                }
            });
        }, "PDFView-render").start();
    }

    private float gap() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    /** Height of all pages scaled to the view's width, with a gap between pages. */
    private float contentHeight() {
        float height = 0f;
        for (Bitmap page : pages) {
            height += (float) page.getHeight() * getWidth() / page.getWidth() + gap();
        }
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = -scrollPx;
        for (Bitmap page : pages) {
            float height = (float) page.getHeight() * getWidth() / page.getWidth();
            if (top + height > 0 && top < getHeight()) {
                pageRect.set(0, top, getWidth(), top + height);
                canvas.drawBitmap(page, null, pageRect, paint);
            }
            top += height + gap();
        }
    }

    /** Dragging up and down scrolls through the pages. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float maxScroll = Math.max(0f, contentHeight() - getHeight());
                scrollPx = Math.max(0f, Math.min(maxScroll, scrollPx + lastTouchY - event.getY()));
                lastTouchY = event.getY();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
