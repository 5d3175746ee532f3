/*
 * Package-private state holder: nativePtr and fileDescriptor are set by classes in this package,
 * and pageOffsets maps Integer keys to Long values in a compact ArrayMap. The constructor is
 * package-private too, so only this package creates instances. Bookmark nests through its children
 * list, Link holds bounds, page and title, and PageMeta has no members.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PdfDocument {
    long nativePtr;
    ParcelFileDescriptor fileDescriptor;
    final Map<Integer, Long> pageOffsets = new ArrayMap<>();

    public static class Bookmark {
        private List<Bookmark> children = new ArrayList();

        public List<Bookmark> getChildren() {
            return this.children;
        }
    }

    public static class Link {
        private RectF bounds;
        private Integer page;
        private String title;

        public Link(RectF bounds, Integer page, String title) {
            this.bounds = bounds;
            this.page = page;
            this.title = title;
        }

        public RectF getBounds() {
            return this.bounds;
        }

        /**
         * Integer rather than int, so a link may carry a null page.
         */
        public Integer getPage() {
            return this.page;
        }

        public String getTitle() {
            return this.title;
        }
    }

    public static class PageMeta {
    }

    PdfDocument() {
    }
}
