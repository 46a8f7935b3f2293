// Stand-in for JsPDF (com.demon.js_pdf, not served here): only the members this app calls.
package com.demon.js_pdf.view;

public interface ProgressListener {
    void LoadProgress(int progress);
}
