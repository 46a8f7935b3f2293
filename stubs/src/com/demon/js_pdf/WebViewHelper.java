// Stand-in for JsPDF (com.demon.js_pdf, not served here): only the members this app calls.
package com.demon.js_pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.demon.js_pdf.view.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Shows a PDF in a WebView: the file is fetched, its pages are drawn to images, and a page of those images is loaded. */
public final class WebViewHelper {

    private WebViewHelper() {
    }

    public static void WebViewSetting(WebView webView, ProgressListener listener) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (listener != null) listener.LoadProgress(newProgress);
            }
        });
    }

    public static void WebViewLoadPDF(WebView webView, String url) {
        File dir = new File(webView.getContext().getCacheDir(), "js_pdf");
        new Thread(() -> {
            StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\"></head>"
                    + "<body style=\"margin:0;background:#eeeeee\">");
            try {
                deleteAll(dir);
                dir.mkdirs();
                File pdf = new File(dir, "file.pdf");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(pdf)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY))) {
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        File png = new File(dir, i + ".png");
                        try (PdfRenderer.Page page = renderer.openPage(i); OutputStream out = new FileOutputStream(png)) {
                            // Each page is drawn at twice its size in points on a white
                            // background, since PdfRenderer leaves unpainted parts of a fresh
                            // bitmap transparent.
                            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            bitmap.recycle();
                        }
                        html.append("<img src=\"").append(png.getName()).append("\" style=\"width:100%;display:block;margin-bottom:4px\"/>");
                    }
                }
            } catch (Exception | LinkageError e) {
                // Any failure still loads a page: the failure message follows whatever page images
                // were already added.
                html.append("<p style=\"text-align:center\">PDF加载失败</p>");
            }
            String page = html.append("</body></html>").toString();
            webView.post(() -> webView.loadDataWithBaseURL("file://" + dir.getAbsolutePath() + "/", page, "text/html", "utf-8", null));
        }).start();
    }

    private static void deleteAll(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }
}
