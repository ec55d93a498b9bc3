package com.brivitor.device.widget;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of the top banner's pages (PadListBannerLayout). The banner itself wraps its
 * position back to the first page after the last one, so this lays the pages out in a line.
 */
public class CycleLayoutManager extends LinearLayoutManager {

    public CycleLayoutManager() {
        // LinearLayoutManager does not use the context.
        super(null);
    }
}
