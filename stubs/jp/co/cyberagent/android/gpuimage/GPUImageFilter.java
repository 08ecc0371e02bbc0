// Stand-in for GPUImage's base filter, which passes the picture through unchanged.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
