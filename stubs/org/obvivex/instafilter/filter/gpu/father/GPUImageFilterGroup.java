/*
 * Stand-in for the GL filter library's filter group (a chain of frame buffers): OpenGL does not
 * run here. The group applies its filters one after another on the CPU instead.
 */
package org.obvivex.instafilter.filter.gpu.father;

import android.graphics.Bitmap;

import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters;
    }

    public void addFilter(GPUImageFilter filter) {
        this.filters.add(filter);
    }

    public List<GPUImageFilter> getFilters() {
        return this.filters;
    }

    /**
     * Handed to every child; only the blend child uses it.
     */
    @Override
    public void setMix(float mix) {
        for (GPUImageFilter filter : this.filters) {
            filter.setMix(mix);
        }
    }

    /**
     * Each filter works on the previous one's result; the in-between bitmaps are recycled.
     */
    @Override
    public Bitmap applyTo(Bitmap source) {
        Bitmap current = source;
        for (GPUImageFilter filter : this.filters) {
            Bitmap next = filter.applyTo(current);
            if (current != source) {
                current.recycle();
            }
            current = next;
        }
        return current != source ? current : super.applyTo(source);
    }

    @Override
    public void destroy() {
        for (GPUImageFilter filter : this.filters) {
            filter.destroy();
        }
    }
}
