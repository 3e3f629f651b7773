package com.zoho.zanalytics;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * A file sent with a bug report, shown in a single_attachment row.
 */
public class Attachment extends BaseObservable {

    private final String title;
    private final String fileSize;

    Attachment(String title, String fileSize) {
        this.title = title;
        this.fileSize = fileSize;
    }

    /**
     * Bindable so the single_attachment row can read it; title and size are fixed when the object
     * is built.
     */
    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getFileSize() {
        return fileSize;
    }
}
