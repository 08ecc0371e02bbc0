// Stand-in for a GPUImage filter: no OpenGL here, so no shader runs.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLookupFilter extends GPUImageFilter {
}
